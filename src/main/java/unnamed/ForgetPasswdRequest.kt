/*
 * Drives the first password-reset screen against GZlib's accountCall service. checkLoginIdentity
 * validates the typed identity and, when the account exists, requests a code for scene
 * resetPasswd, keeping the returned identity and code id in the view model. submitVerifyCode later
 * sends these back with the typed code and, on success, opens ForgetPasswd2Activity and finishes.
 * Failures land in the view model's error fields or as network_error snackbars.
 */
package unnamed

import android.content.Intent
import com.calbedex.gzapp.ForgetPasswd1Activity
import com.calbedex.gzapp.ForgetPasswd2Activity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/** The ForgetPasswdAction blocks: 0 submits the code (submitVerifyCode), 1 checks the identity and asks for a code. */
class ForgetPasswdRequest(private val activity: ForgetPasswd1Activity, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind other than 0 runs the identity check.
        if (kind == 0) activity.submitVerifyCode() else activity.checkLoginIdentity()
        return Unit
    }
}

/**
 * Makes two calls in order; sendVerifyCode runs only after a successful, decodable check that
 * reports a valid and existing identity.
 */
suspend fun ForgetPasswd1Activity.checkLoginIdentity() {
        val req = CheckIdentityRequest(identity = viewModel.loginIdentity.value)
        val reqStr = JsonHolder.json.encodeToString(req)
        val result = GZlib.callSuspend("accountCall", "checkLoginIdentity", reqStr)

        if (result.first) {
            // A payload that fails to decode is logged and then reported like a failed call.
            val res = try { JsonHolder.json.decodeFromString<CheckIdentityResponse>(result.second) } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (res == null) {
                SnackbarState.showMessage(getString(R.string.network_error))
                return
            }

            // A failed check means the identity was rejected as invalid. Only a successful check
            // says whether the account exists.
            if (!res.valid) {
                viewModel.loginIdentityError.value = getString(R.string.identity_invalid)
            }else if (!res.exists) {
                viewModel.loginIdentityError.value = getString(R.string.identity_not_exist)
            } else {
                // The identity returned by the check, not the typed text, is used for the code
                // request and passed to the next screen.
                viewModel.identity = res.identity

                //发送验证码
                val verifyReq = SendVerifyCodeRequest(identity = viewModel.identity, language = AppUtils.languageCode, scene = "resetPasswd")
                val verifyReqStr = JsonHolder.json.encodeToString(verifyReq)
                val sendResult = GZlib.callSuspend("accountCall", "sendVerifyCode", verifyReqStr)
                // A failed send stops here without touching countdown or verifyId, so the values
                // from an earlier send are kept.
                if (!sendResult.first) {
                    SnackbarState.showMessage(getString(R.string.network_error))
                    return
                }

                val verifyRes = try { JsonHolder.json.decodeFromString<SendVerifyCodeResponse>(sendResult.second) } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (verifyRes == null) {
                    SnackbarState.showMessage(getString(R.string.network_error))
                    return
                }

                // An empty code means none was issued. Resend unlocks waitSeconds * 1000 after
                // server time, e.g. syncTime 1000000 and waitSeconds 60 give 1060000.
                if (verifyRes.codeId.isEmpty()) {
                    // Only resendAvailableAt is set in this branch; the countdown is left as it
                    // was.
                    viewModel.resendAvailableAt.longValue = GZlib.syncCall("syncTime").toLong() + verifyRes.waitSeconds * 1000
                } else {
                    // A non-empty code becomes the verifyId that is sent back with the user's
                    // code.
                    AppUtils.codeSentTime = GZlib.syncCall("syncTime").toLong()
                    viewModel.verifyId = verifyRes.codeId
                    // Every successful send restarts the countdown at 60, overwriting any value
                    // left from an earlier send.
                    viewModel.countdown.intValue = 60
                    SnackbarState.showMessage(getString(R.string.send_success))
                }
            }
        } else {
            SnackbarState.showMessage(getString(R.string.network_error))
        }
}

/**
 * Sends the stored identity and verifyId, both set by a successful checkLoginIdentity, together
 * with the typed code, so this must follow a code send.
 */
suspend fun ForgetPasswd1Activity.submitVerifyCode() {
        val req = CheckVerifyCodeReq(identity = viewModel.identity, verifyId = viewModel.verifyId, verifyCode = viewModel.verifyCode.value)
        val reqStr = JsonHolder.json.encodeToString(req)
        val result = GZlib.callSuspend("accountCall", "checkVerifyCode", reqStr)
        if (result.first) {
            // The identity, verifyId and typed code are handed on as string extras, and finish
            // drops this screen so that going back does not return to it.
            val intent = Intent(this, ForgetPasswd2Activity::class.java)
            intent.putExtra("identity", viewModel.identity)
            intent.putExtra("verifyId", viewModel.verifyId)
            intent.putExtra("verifyCode", viewModel.verifyCode.value)
            startActivity(intent)
            finish()
        } else {
            // Only this exact failure payload marks a wrong code. Any other failure is shown as a
            // network error.
            if (result.second == "invalid-verifyCode") {
                viewModel.verifyCodeError.value = getString(R.string.verifycode_error)
            } else {
                SnackbarState.showMessage(getString(R.string.network_error))
            }
        }
}
