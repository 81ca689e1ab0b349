/*
 * Sends the user's answer to a login request read from a QR code. invoke launches a coroutine in
 * the activity's lifecycleScope, encodes the scanned qrcode with an accept flag and calls
 * confirmLoginQrcode through GZlib. Only a failure gives feedback, as a snackbar message.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.MainActivity
import com.calbedex.gzapp.R
import kotlinx.coroutines.launch

/** The buttons of the scanned-login dialog (QrScanJob): 1 (the ok button) accepts the login the QR code asks for, 0 (the cancel button) refuses it. */
class ScanLoginConfirmAction(private val activity: MainActivity, private val info: ScanLoginInfo, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // Any kind other than 1 encodes false, so it refuses the login just as 0 does.
            val body = JsonHolder.json.encodeToString(ScanLoginConfirmRequest.serializer(), ScanLoginConfirmRequest(info.qrcode, kind == 1))
            // On failure the second value holds the error text, which is compared with
            // invalid-status below.
            val (ok, error) = GZlib.callSuspend("accountCall", "confirmLoginQrcode", body)
            if (!ok) {
                // The same messages as the scan itself: a stale code is told apart from the rest.
                SnackbarState.showMessage(activity.getString(if (error == "invalid-status") R.string.qrcode_expire2 else R.string.network_error))
            }
        }
    }
}
