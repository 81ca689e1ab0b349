package unnamed

/**
 * The coroutine blocks that activities launch as `new CoroutineTask(activity, null, kind)`:
 * 2 the QR login request and poll loop (LoginQrcodeActivity), 3 the code countdown
 * (LoginSecurityActivity), 4 the home refresh loop (MainActivity), 17 the code countdown
 * (SecurityCheckActivity).
 */
class CoroutineTask(private val target: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            2 -> {
                // E: LoginQrcodeActivity
            }
            3 -> {
                // E: LoginSecurityActivity
            }
            4 -> {
                // B: MainActivity
            }
            17 -> {
                // I: SecurityCheckActivity
            }
        }
        return Unit
    }
}
