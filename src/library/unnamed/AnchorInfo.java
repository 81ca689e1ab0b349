/*
 * Immutable value holding a direction, an offset and a selectable id, with equality and hashing
 * over all three fields.
 */
package unnamed;

public final class AnchorInfo {
    public final AnchorDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(AnchorDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) obj;
        return this.direction == anchorInfo.direction && this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme; the long id is folded by
        // XORing its high and low 32-bit halves, so an id of 0x100000001 contributes 0.
        int hashCode = ((this.direction.hashCode() * 31) + this.offset) * 31;
        long selectableId = this.selectableId;
        return hashCode + ((int) (selectableId ^ (selectableId >>> 32)));
    }

    @Override
    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
