/*
 * Holds two ints packed into one long, with the first in the high 32 bits. Equality, hashing and
 * the "(first, second)" text form are all computed from that single long.
 */
package unnamed;

public final class PackedIntPair {
    public final long packed;

    public PackedIntPair(long packed) {
        this.packed = packed;
    }

    /** Packs two ints into a long, the first one in the high 32 bits. */
    public static long pack(int left, int right) {
        // Masking right keeps its sign bits out of the high half. For example, pack(1, -1) gives
        // 0x00000001FFFFFFFF; without the mask the result would be -1.
        return right & 0xFFFFFFFFL | (long) left << 32;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PackedIntPair) {
            long other = ((PackedIntPair) o).packed;
            if (this.packed == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long packed = this.packed;
        // Folds the high half onto the low half, the same way Long.hashCode does.
        return (int) (packed ^ packed >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("(");
        long packed = this.packed;
        // The arithmetic shift and int cast recover the signed first value, and the mask recovers
        // the second.
        return p62.y(builder.append((int) (packed >> 32)).append(", "), (int) (packed & 0xFFFFFFFFL), ')');
    }
}
