/*
 * Bundles two-argument functions in one class, selected by the kind fixed at construction and
 * exposed as six shared instances. Kinds 0-2 return their first argument, kind 3 merges two
 * LabeledAction values field by field, and kind 4 prefers a non-null first argument. Any other
 * kind compares two AccessibilityNode values by their ORDER_INDEX property.
 */
package unnamed;

public final class PropertyMerger extends FunctionBase implements ComposeSlot2 {
    public static final PropertyMerger FLOAT_FIRST = new PropertyMerger(2, 0); // x, y -> x
    public static final PropertyMerger STRING_FIRST = new PropertyMerger(2, 1); // a, b -> a
    public static final PropertyMerger BOOLEAN_FIRST = new PropertyMerger(2, 2); // a, b -> a
    public static final PropertyMerger PAIR_MERGER = new PropertyMerger(2, 3); // merge two pairs
    public static final PropertyMerger NON_NULL_FIRST = new PropertyMerger(2, 4); // a, b -> a ?: b
    public static final PropertyMerger FLOAT_COMPARATOR = new PropertyMerger(2, 5); // compare two floats

    public final int kind;

    public PropertyMerger(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                // The second argument is converted but not used; the result is always the first.
                Float leftValue = (Float) first; float rightFloat = ((Number) second).floatValue();
                return leftValue; }
            case 1: {
                String s1 = (String) first; String s2 = (String) second;
                return s1; }
            case 2: {
                Boolean val1 = (Boolean) first; boolean val2 = (Boolean) second;
                return val1; }
            case 3: {
                LabeledAction leftAction = (LabeledAction) first;
                LabeledAction rightAction = (LabeledAction) second;
                // Each field takes the left action's value when present and falls back to the
                // right one's, so a null left action yields the right action's label and handler.
                String label = leftAction == null ? null : leftAction.label; if (label == null) label = rightAction.label;
                ActionHandler action = leftAction == null ? null : leftAction.action; if (action == null) action = rightAction.action;
                return new LabeledAction(label, action);
            }
            case 4: {
                if (first != null) {
                    return first;
                } else {
                    return second;
                }
            }
            default: { // compare two floats, missing values count as 0
                AccessibilityNode leftNode = (AccessibilityNode) first;
                AccessibilityNode rightNode = (AccessibilityNode) second;
                // Float.compare returns a negative, zero or positive int, so a node without
                // ORDER_INDEX sorts as index 0. Indexes 2 and absent give a positive result.
                Object zero = 0.0F;
                Object leftRaw = leftNode.config.properties.get(PropertyKeys.ORDER_INDEX);
                float res1 = ((Number) (leftRaw == null ? zero : leftRaw)).floatValue();
                Object rightRaw = rightNode.config.properties.get(PropertyKeys.ORDER_INDEX);
                float res2 = ((Number) (rightRaw != null ? rightRaw : zero)).floatValue();
                return Float.compare(res1, res2);
            }
        }
    }
}
