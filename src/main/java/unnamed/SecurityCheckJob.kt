/*
 * Two suspend extensions on SecurityCheckActivity share its viewModel. sendSecurityCode stores the
 * codeId and starts a countdown; securityCheck later sends that codeId back with the typed code,
 * so a code check relies on an earlier send in the same screen. Both call the library through
 * GZlib.callSuspend and decode the JSON reply. They report failures as snackbar messages rather
 * than throwing. Times come from GZlib's syncTime call and are in its units, with seconds scaled
 * by 1000.
 */
package unnamed

import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SecurityCheckActivity

// The calls of the security-check screen: send a code to the account, then check the password or
// the code. Success keeps the securityId in AppUtils.securityId until AppUtils.securityIdExpiry.

/** Sends a code to the account checked (scene "securityCheck"). */
suspend fun SecurityCheckActivity.sendSecurityCode() {
    val request = SendVerifyCodeRequest(viewModel.emailInput.value, AppUtils.languageCode, "securityCheck")
    val (ok, body) = GZlib.callSuspend(
        "accountCall", "sendVerifyCode", JsonHolder.json.encodeToString(SendVerifyCodeRequest.serializer(), request)
    )
    // A failed call and a reply that does not parse both end as null, and so as the same
    // network_error message.
    val res = if (!ok) null else try {
        JsonHolder.json.decodeFromString(SendVerifyCodeResponse.serializer(), body)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (res == null) {
        SnackbarState.showMessage(getString(R.string.network_error))
    } else if (res.codeId.isEmpty()) {
        // No code was sent: another can be asked for after waitSeconds.
        viewModel.retryAt.longValue = GZlib.syncCall("syncTime").toLong() + res.waitSeconds * 1000
    } else {
        AppUtils.codeSentTime = GZlib.syncCall("syncTime").toLong()
        viewModel.codeId = res.codeId
        // The countdown starts at 60 whatever waitSeconds the reply carried.
        viewModel.remainingSeconds.intValue = 60
        SnackbarState.showMessage(getString(R.string.send_success))
    }
}

/** Checks the code when one was typed, the password otherwise; on success closes the screen. */
suspend fun SecurityCheckActivity.securityCheck() {
    // A typed code takes priority: if both a code and a password are filled in, the password is
    // not sent.
    val byCode = viewModel.codeInput.value.isNotEmpty()
    val request = SecurityCheckRequest(
        viewModel.emailInput.value,
        if (byCode) viewModel.codeId else "",
        if (byCode) viewModel.codeInput.value else viewModel.passwordInput.value
    )
    // On the password path the codeId slot is empty and the password takes the code's slot.
    val (ok, body) = GZlib.callSuspend(
        "accountCall", "securityCheck", JsonHolder.json.encodeToString(SecurityCheckRequest.Companion.serializer(), request)
    )
    // On failure body carries the error text, matched against two known values; anything else
    // reads as a network error.
    if (!ok) {
        SnackbarState.showMessage(
            getString(
                when (body) {
                    "invalid-passwd" -> R.string.account_passwd_error
                    "invalid-verifyCode" -> R.string.verifycode_error
                    else -> R.string.network_error
                }
            )
        )
        return
    }
    val res = try {
        JsonHolder.json.decodeFromString(BindIdentityResponse.serializer(), body)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (res == null) {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }
    AppUtils.securityId = res.securityId
    // expireSeconds 300 on a syncTime of 1,000,000 sets the expiry to 1,300,000.
    AppUtils.securityIdExpiry = GZlib.syncCall("syncTime").toLong() + res.expireSeconds * 1000
    finish()
}
