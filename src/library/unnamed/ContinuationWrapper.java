/*
 * Resumes a suspending operation owned by a SuspendingSource by calling back into its run method
 * with this object as state.
 */
package unnamed;

public final class ContinuationWrapper extends SuspendContinuation {
	public int state;
	public final SuspendingSource owner;
	public Object result;
	public PendingValue label;
	public Object lastInput;

	public ContinuationWrapper(SuspendingSource source, SuspendContinuation continuation) {
		super(continuation);
		this.owner = source;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.lastInput = obj;
		// Only the top bit is set and the lower bits are kept, so state 1 becomes
		// Integer.MIN_VALUE | 1 before run reads it.
		this.state |= Integer.MIN_VALUE;
		return this.owner.run(this);
	}
}
