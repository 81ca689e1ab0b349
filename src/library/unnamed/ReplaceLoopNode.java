/*
 * Composer operation that calls applier.moveUp as many times as its first int argument says.
 */
package unnamed;

public final class ReplaceLoopNode extends ComposerOperation {
    public static final ReplaceLoopNode INSTANCE = new ReplaceLoopNode(1, 0, 2);

    @Override
    public final void execute(OperationArguments arguments, NodeApplier applier, SlotWriterRef slots, RememberTracker rememberTracker, OperationErrorContext errorContext) {
        int count = arguments.getInt(0);
        // A count of 0 or below calls moveUp zero times.
        for (int i = 0; i < count; i++) {
            applier.moveUp();
        }
    }

    /**
     * The singleton uses one int slot, zero object slots and flags 2.
     */
    public ReplaceLoopNode(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
