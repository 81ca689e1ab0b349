/*
 * Keeps a map of alignment-line positions for one f7 owner, together with three dirty flags and a
 * cached query owner. type picks the data source: 0 reads each coordinator directly, and any other
 * value reads through the object returned by its F0(). recalculate clears the map and refills it
 * from an e7 block run on the owner plus the owner's own lines. resolveAndStore merges one line
 * found on an inner coordinator. onChanged and updateQueryOwner work up the chain of f() parents,
 * reaching each parent's instance through c().
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LayoutAlignmentLines {
    public final int type;
    public final f7 owner;
    public boolean parentLayoutDirty;
    public boolean drawDirty;
    public boolean layoutDirty;
    public boolean needsRecalculation;
    public final HashMap values;
    public f7 cachedParent;

    public LayoutAlignmentLines(f7 owner, int type) {
        this.type = type;
        this.owner = owner;
        // Starts true. Only recalculate sets it false, and onChanged sets it back to true.
        needsRecalculation = true;
        values = new HashMap<>();
    }

    /**
     * updateQueryOwner treats a node as a candidate owner exactly when one of these three flags is
     * set.
     */
    public final boolean anyDirty() {
        return parentLayoutDirty || drawDirty || layoutDirty;
    }

    public final boolean hasQueryOwner() {
        updateQueryOwner();
        return cachedParent != null;
    }

    /**
     * Recurses up the parent chain. Each level sets needsRecalculation, makes the requests its own
     * set flags call for, then calls onChanged on the parent's lines. The root has no parent, so
     * it only sets needsRecalculation and its flags trigger no request.
     */
    public final void onChanged() {
        needsRecalculation = true;
        f7 layoutNode = owner;
        f7 parentLayout = layoutNode.f();
        if ((parentLayout == null)) {
            return;
        }
        if (parentLayoutDirty) {
            parentLayout.requestLayout();
        }
        if (drawDirty) {
            layoutNode.K();
        }
        if (layoutDirty) {
            layoutNode.requestLayout();
        }
        parentLayout.c().onChanged();
    }

    /**
     * values is cleared first so lines that are no longer reported drop out. The e7 block runs
     * before the owner's own map is merged, and putAll lets the owner's entry replace any earlier
     * one for the same line.
     */
    public final void recalculate() {
        values.clear();
        e7 resolveBlock = new e7(0, this);
        f7 layoutNode = owner;
        layoutNode.z(resolveBlock);
        values.putAll(alignmentLinesOf(layoutNode.d()));
        needsRecalculation = false;
    }

    /**
     * If any of this node's flags is set, the result is its own owner. Otherwise it is the
     * parent's cached owner when that owner is dirty. Failing that, if the previous cached owner
     * is clean, that owner's parent is refreshed and its cached owner taken, or null if there is
     * no parent. With no parent, or a previous owner that is null or dirty, cachedParent is left
     * unchanged.
     */
    public final void updateQueryOwner() {
        boolean dirty = anyDirty();
        f7 layout = owner;
        if (!dirty) {
            f7 parent = layout.f();
            if (parent == null) {
                return;
            }
            layout = parent.c().cachedParent;
            if (layout == null || !layout.c().anyDirty()) {
                f7 layout2 = cachedParent;
                if (layout2 == null || layout2.c().anyDirty()) {
                    return;
                }
                f7 layout3 = layout2.f();
                if (layout3 != null) {
                    LayoutAlignmentLines lines = layout3.c();
                    if (lines != null) {
                        lines.updateQueryOwner();
                    }
                }
                f7 layout4 = layout2.f();
                if (layout4 != null) {
                    LayoutAlignmentLines lines2 = layout4.c();
                    if (lines2 != null) {
                        layout = lines2.cachedParent;
                    } else {
                        layout = null;
                    }
                } else {
                    layout = null;
                }
            }
        }

        cachedParent = layout;
    }

    /**
     * Type 0 reads coordinator.p0().c(). Other types require F0() to be non-null, or getClass()
     * throws.
     */
    public final Map alignmentLinesOf(eh2 coordinator) {
        switch (type) {
            case 0: {
                return coordinator.p0().c();
            }
            default: {
                b62 lookahead = coordinator.F0();
                lookahead.getClass();
                return lookahead.p0().c();
            }
        }
    }

    /**
     * Same type split as alignmentLinesOf, with k0 giving the line's position on the chosen
     * object.
     */
    public final int positionOf(eh2 coordinator, a7 alignmentLine) {
        switch (type) {
            case 0: {
                return coordinator.k0(alignmentLine);
            }
            default: {
                z52 lookahead = coordinator.F0();
                lookahead.getClass();
                return lookahead.k0(alignmentLine);
            }
        }
    }

    // Walks up the coordinator chain to the owner's inner coordinator, translating the line position
    // on the way, then merges the rounded result into the stored values.
    public static final void resolveAndStore(LayoutAlignmentLines layoutAlignmentLines, a7 alignmentLine, int value, eh2 coordinator) {
        HashMap values = layoutAlignmentLines.values;
        float start = value;
        // The start value is packed into both halves, x in the high 32 bits and y in the low. For
        // example, value = 10 puts 0x41200000 in each half.
        long startX = Float.floatToRawIntBits(start);
        long startY = Float.floatToRawIntBits(start);
        long high = startX << 32;
        long low = startY & 0xffffffffL;
        while (true) {
            long position = high | low;
            while (true) {
                switch (layoutAlignmentLines.type) {
                    case 0: {
                        fn2 wrapped = coordinator.M0;
                        if (wrapped != null) {
                            position = wrapped.k(false, position);
                        }
                        position = qs1.o(position, coordinator.A0);
                        break;
                    }
                    default: {
                        b62 lookahead = coordinator.F0();
                        lookahead.getClass();
                        long offset = lookahead.q0;
                        // Each 32-bit half of q0 is read as an int and widened to float before its
                        // bits are packed. For example, halves 3 and 5 become 3.0f and 5.0f.
                        long offsetX = Float.floatToRawIntBits((int) (offset >> 32));
                        position = ri2.f(Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL | offsetX << 32, position);
                        break;
                    }
                }
                // getClass() throws if the chain runs out before reaching owner.d().
                coordinator = coordinator.r0;
                coordinator.getClass();
                // The owner's own coordinator is never transformed; reaching it ends the walk.
                if (!coordinator.equals(layoutAlignmentLines.owner.d())) {
                    // If an intermediate coordinator has its own value for the line, the position
                    // restarts from that value in both halves and the walk continues upward from
                    // there. Otherwise the already translated position carries on.
                    if (layoutAlignmentLines.alignmentLinesOf(coordinator).containsKey(alignmentLine)) {
                        float linePosition = layoutAlignmentLines.positionOf(coordinator, alignmentLine);
                        long lineX = Float.floatToRawIntBits(linePosition);
                        long lineY = Float.floatToRawIntBits(linePosition);
                        high = lineX << 32;
                        low = lineY & 0xffffffffL;
                        break;
                    }
                    continue;
                }
                // gj1 lines take the low (y) half and all other lines the high (x) half. Under
                // Math.round, 10.6 becomes 11 and 10.4 becomes 10.
                int rounded = Math.round(alignmentLine instanceof gj1 ? Float.intBitsToFloat((int) (position & 0xffffffffL))
                        : Float.intBitsToFloat((int) (position >> 32)));
                // An existing entry is combined with the new value through the line's a function
                // instead of being overwritten.
                if (values.containsKey(alignmentLine)) {
                    int previous = ((Number) a82.M(alignmentLine, values)).intValue();
                    gj1 defaultLine = d7.a;
                    rounded = ((Number) alignmentLine.a.invoke(previous, rounded)).intValue();
                }
                values.put(alignmentLine, rounded);
                return;
            }
        }
    }
}
