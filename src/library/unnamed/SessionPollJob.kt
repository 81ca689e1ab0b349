/*
 * Dispatches on mode to one suspending session action: a single poll (0), collecting repository
 * updates once startup completes (1), or, for any other value, a readiness check.
 */
package unnamed

/**
 * 会话相关的挂起任务，通过 [mode] 选择执行路径。
 */
internal class SessionPollJob(val mode: Int, val session: SessionManager) {
    suspend fun run(): Any? = when (mode) {
        0 -> pollOnce()
        1 -> streamSession()
        else -> checkSession()
    }

    suspend fun pollOnce() = session.pollOnce()

    suspend fun streamSession() {
        val startup = session.startup
        (startup.task as StartupTask).awaitDone()
        session.repository().updates.withCapacity(-1).collect(SessionCollector(3, session))
    }

    suspend fun checkSession(): Any {
        val status = session.status
        if (status.current() is ReadyResult) return status.current()
        // A refresh failure is returned as ErrorResult(-1, e) instead of propagating, so load runs
        // only after refresh succeeds.
        try {
            session.refresh()
        } catch (e: Throwable) {
            return ErrorResult(-1, e)
        }
        return session.load(false)
    }
}
