/*
 * Holds the long-running suspend blocks that activities launch in their own scopes. CoroutineTask
 * casts its target according to kind and runs a loop, and countdownLoop is the shared per-second
 * ticker of the code screens. Every loop is paced by delay and ends when the scope is cancelled,
 * because delay and isActive both observe cancellation. A kind not listed returns Unit at once.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.SecurityCheckActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The coroutine blocks that activities launch as `new CoroutineTask(activity, kind)`:
 * 2 the QR login request and poll loop (LoginQrcodeActivity), 3 the code countdown
 * (LoginSecurityActivity), 4 the home refresh loop (MainActivity), 17 the code countdown
 * (SecurityCheckActivity).
 */
class CoroutineTask(private val target: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            2 -> {
                // The target must be the activity matching kind; any other object makes the cast
                // throw ClassCastException.
                val activity = target as com.calbedex.gzapp.LoginQrcodeActivity
                val manager = activity.viewModelLazy.value as com.calbedex.gzapp.QrLoginManager
                // A new QR code, then a poll once a second until the manager says to stop (logged
                // in, refused, expired or failed).
                if (manager.requestLoginQrcode()) {
                    do {
                        // The wait comes before each poll, so the first poll runs one second after
                        // the QR request.
                        delay(1000L)
                    } while (manager.pollQrLogin(activity))
                }
            }
            3 -> {
                val activity = target as com.calbedex.gzapp.LoginSecurityActivity
                countdownLoop(activity.viewModel.remainingSeconds, activity.viewModel.retryAt)
            }
            4 -> {
                val activity = target as com.calbedex.gzapp.MainActivity
                val viewModel = activity.viewModel
                // A local flag, not view-model state, so it lasts only as long as this coroutine
                // and a new launch starts it at false.
                var gifted = false
                // Once a second: account, VIP time, line, connected time and GZservice.check.
                while (coroutineContext.isActive) {
                    viewModel.loadAccountInfo(activity)
                    // Once per resume, as soon as there is an account: the free-VIP gift, then the
                    // unbind warning and the server notice (Action kinds 4 and 5).
                    if (!gifted && viewModel.getUid().isNotEmpty()) {
                        gifted = true
                        // The lambda is handed to checkFreeVip, which decides when and whether it
                        // runs.
                        viewModel.checkFreeVip(activity) { Action(activity, 4).invoke() }
                    }
                    delay(1000L)
                }
            }
            17 -> {
                val activity = target as SecurityCheckActivity
                countdownLoop(activity.viewModel.remainingSeconds, activity.viewModel.retryAt)
            }
        }
        return Unit
    }
}

/**
 * The per-second loop of a code screen (bind email or phone, second login step, password reset,
 * security check): after each second the resend countdown goes down by one, never below 0, and a
 * wait time that has passed (positive and below syncTime) is cleared. It ends with the scope.
 */
internal suspend fun countdownLoop(countdown: MutableIntState, waitUntil: MutableLongState) {
    while (coroutineContext.isActive) {
        delay(1000L)
        // The guard holds the counter at 0: 1 becomes 0, and 0 stays 0 on every later tick.
        if (countdown.intValue > 0) {
            countdown.intValue = countdown.intValue - 1
        }
        // toLong throws NumberFormatException if syncTime returns text that is not a whole number.
        if (waitUntil.longValue > 0L && waitUntil.longValue < GZlib.syncCall("syncTime").toLong()) {
            waitUntil.longValue = 0L
        }
    }
}
