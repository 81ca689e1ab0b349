/*
 * Holds an immutable mouse-wheel scroll amount with its timestamp and an apply-immediately flag.
 * merge folds two deltas into one, and equals, hashCode and toString all read value through
 * OffsetOps.
 */
package unnamed;

public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    /**
     * Adds the values through OffsetOps.plus and keeps the later timestamp, so times 100 and 250
     * give 250; the flag always comes from this delta and never from other.
     */
    public final MouseWheelScrollDelta merge(MouseWheelScrollDelta other) {
        return new MouseWheelScrollDelta(OffsetOps.plus(this.value, other.value), Math.max(this.timeMillis, other.timeMillis), this.shouldApplyImmediately);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta other = (MouseWheelScrollDelta) obj;
        // value is compared with OffsetOps.isEqual rather than ==, matching how hashCode hashes
        // it.
        return OffsetOps.isEqual(this.value, other.value) && this.timeMillis == other.timeMillis && this.shouldApplyImmediately == other.shouldApplyImmediately;
    }

    /**
     * Follows the usual 31-multiplier pattern: the time folds its high 32 bits into the low ones,
     * and the flag uses Boolean's 1231 and 1237, so equal deltas hash alike.
     */
    public final int hashCode() {
        int hash = OffsetOps.hash(this.value) * 31;
        long time = this.timeMillis;
        return ((hash + ((int) (time ^ (time >>> 32)))) * 31) + (this.shouldApplyImmediately ? 1231 : 1237);
    }

    public final String toString() {
        return "MouseWheelScrollDelta(value=" + OffsetOps.describe(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ")";
    }
}
