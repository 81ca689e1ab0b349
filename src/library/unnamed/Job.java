/*
 * Declares a job's lifecycle contract: starting, joining, cancellation, completion handlers, child
 * attachment and a join clause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Job extends ContextElement {

    public abstract CompletionHandle invokeOnCompletion(UnaryFunction handler);

    public abstract Object join(SuspendContinuation continuation);

    /**
     * This overload takes flags for whether the handler fires on cancelling and whether it may run
     * immediately.
     */
    public abstract CompletionHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionListener handler);

    public abstract boolean isActive();

    public abstract void cancel(CancellationException cancellationException);

    public abstract boolean isCancelled();

    public abstract ChildLink attachChild(AttachableChild child);

    public abstract CancellationException getCancellationException();

    public abstract boolean start();

    public abstract JoinClause getOnJoin();

}
