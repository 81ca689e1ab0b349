/*
 * Composer operation that hands a resolved movable-content state to its composition. It reads its
 * four object arguments by index: 0 is the content reference, 1 the composition and 2 the state.
 */
package unnamed;

public final class ReplaceMovableContent extends ComposerOperation {
    public static final ReplaceMovableContent INSTANCE = new ReplaceMovableContent(0, 4, 1);

    @Override
    public final void execute(OperationArguments arguments, NodeApplier applier, SlotWriterRef slots, RememberTracker rememberTracker, OperationErrorContext errorContext) {
        MovableContentStateRef state = (MovableContentStateRef) arguments.getObject(2);
        arguments.getObject(3);
        CompositionImpl composition = (CompositionImpl) arguments.getObject(1);
        MovableContentRef reference = (MovableContentRef) arguments.getObject(0);
        // The error is reported only when the state could not be resolved; a resolved state is
        // passed to the composition.
        if (state == null) {
            ComposeErrors.reportError("Could not resolve state for movable content");
            ErrorUtil.unreachable();
        }
        // This step runs only after the null check above, so the composition always receives a
        // non-null state.
        composition.updateMovableContentState(state);
    }

    /**
     * The singleton uses zero int slots, four object slots and flags 1.
     */
    public ReplaceMovableContent(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
