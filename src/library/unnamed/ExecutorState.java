/*
 * Names six executor states, from shut down to pending work.
 */
package unnamed;

public enum ExecutorState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}
