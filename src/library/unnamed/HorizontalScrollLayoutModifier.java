/*
 * Lays out single-line text content that may be wider than its slot. During measure the child may
 * get unbounded width, while the node itself reports at most the incoming maxWidth. Placement is
 * handed to a PlacementLambda that holds this modifier, so the scroller position and cursor offset
 * stay reachable during placement. The four fields define equality and hashing, so an equal
 * modifier replaces this one with no visible change. Intrinsic sizes are delegated to
 * IntrinsicsHelper.
 */
package unnamed;

public final class HorizontalScrollLayoutModifier implements MeasuringModifier {
    public final ScrollerPositionState scrollerPosition;

    public final int cursorOffset;

    public final TransformedTextValue transformedText;

    public final Action2 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(ScrollerPositionState scrollerPosition, int cursorOffset, TransformedTextValue transformedText, Action2 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        return IntrinsicsHelper.minWidth(this, scope, measurable, height);
    }

    @Override
    public final MeasureResultValue measure(final MeasureScopeValue scope, MeasurableItem measurable, long constraints) {
        // lift the width limit when the content is wider than the available space
        final PlaceableItem placeable = measurable.measure(measurable.maxIntrinsicWidth(ConstraintsUtils.maxHeight(constraints)) < ConstraintsUtils.maxWidth(constraints) ? constraints : ConstraintsUtils.copy(constraints, 0, Integer.MAX_VALUE, 0, 0, 13));
        // The node never reports more than maxWidth. With maxWidth 200 and a child max intrinsic
        // width of 350, the child is measured unbounded, becomes 350 wide, and the layout is 200
        // wide. Because the test is strict, a child of exactly 200 also takes the unbounded path.
        final int min = Math.min(placeable.width, ConstraintsUtils.maxWidth(constraints));
        int height = placeable.height;
        // Placement is deferred: layout receives this lambda along with the clipped width and the
        // child's own height.
        PlacementLambda layer = new PlacementLambda(this, scope, placeable, min, 1);
        return scope.layout(min, height, EmptyMapHolder.INSTANCE, layer);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        return IntrinsicsHelper.minHeight(this, scope, measurable, width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        return IntrinsicsHelper.maxWidth(this, scope, measurable, height);
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        // Chains this modifier first, followed by other.
        return CommonUtils.combineModifiers(this, other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalScrollLayoutModifier)) {
            return false;
        }
        HorizontalScrollLayoutModifier modifier = (HorizontalScrollLayoutModifier) obj;
        // scrollerPosition must be the very same instance, while cursorOffset, transformedText and
        // the provider compare by value.
        if (this.scrollerPosition != modifier.scrollerPosition) {
            return false;
        }
        if (this.cursorOffset != modifier.cursorOffset) {
            return false;
        }
        if (!this.transformedText.equals(modifier.transformedText)) {
            return false;
        }
        if (StringEqualityKt.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider)) {
            return true;
        }
        return false;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        return IntrinsicsHelper.maxHeight(this, scope, measurable, width);
    }

    @Override
    public final boolean matches(Callback1 predicate) {
        // Answers for this single element only; the predicate's Boolean is unboxed, so it must not
        // return null.
        return (Boolean) predicate.invoke(this);
    }

    @Override
    public final Object foldIn(Object initial, ComposeSlot2 operation) {
        // A single element folds once, applying operation to initial and this.
        return operation.invoke(initial, this);
    }

    public final int hashCode() {
        // Equals ((p*31 + cursorOffset)*31 + t)*31 + r, where p, t and r are the hashes of
        // scrollerPosition, transformedText and the provider. For example, hashes 1, 2 and 3 with
        // offset 0 give (961 + 2)*31 + 3 = 29856.
        return (this.transformedText.hashCode() + ((this.scrollerPosition.hashCode() * 31) + this.cursorOffset) * 31) * 31 + this.textLayoutResultProvider.hashCode();
    }

    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
