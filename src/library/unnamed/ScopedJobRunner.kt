/*
 * Runs an animation through the holder's runner, resumes waiters on success, and on every exit
 * clears the running and busy flags and cancels leftover waiters.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.job

suspend fun runScopedJob(
    scope: CoroutineScopeHolder,
    holder: JobOwner,
    animatable: FloatAnimatable,
    value: Easing,
    period: Long
) {
    val waiters = holder.waiters
    var cancellation: CancellationException? = null
    val rawJob = scope.coroutineContext.job
    try {
        holder.isRunning = true
        holder.runner.execute(Priority.Default) {
            runAnimation(animatable, holder, value, period, rawJob)
        }
        waiters.resumeAll()
    }catch (e: CancellationException) {
        // The cause is kept for the finally block and rethrown so cancellation still propagates.
        cancellation = e
        throw e
    } finally {
        holder.isRunning = false
        // Waiters still pending are cancelled with the cancellation cause, if there was one
        waiters.cancelAll(cancellation)
        holder.isBusy = false
    }
}
