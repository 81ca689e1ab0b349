/*
 * Sends the bind-email screen's account requests as JSON through GZlib. It turns each reply into
 * view-model errors, snackbar messages or navigation. bindIdentity submits the email with the code
 * id and code; on a parsed success it replaces the stored security id and its expiry.
 * checkIdentity validates the email, rejects one that already exists, then asks for a verify code.
 * A failed call or an unparsable reply shows the network error, except for the named bind errors.
 */
package unnamed

import android.content.Intent
import com.calbedex.gzapp.BindEmailActivity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SetPasswdActivity

/**
 * Runs the account calls of the bind-email screen: case 0 binds the identity,
 * any other case checks the entered email and sends a verify code.
 */
class BindEmailCoroutine(
    val activity: BindEmailActivity,
    val caseIndex: Int
) {
    suspend fun run() {
        if (caseIndex == 0) {
            bindIdentity()
        } else {
            checkIdentity()
        }
    }

    private suspend fun bindIdentity() {
        // verifyCodeId is the id that checkIdentity stored after a send that returned a non-empty
        // codeId.
        val req = BindIdentityRequest(
            AppUtils.securityId,
            activity.viewModel.email,
            activity.viewModel.verifyCodeId,
            activity.viewModel.verifyCode.value
        )
        val reqStr = JsonHolder.json.encodeToString(BindIdentityRequest.serializer(), req)
        val (bound, bindJson) = GZlib.callSuspend("accountCall", "bindIdentity", reqStr)
        if (!bound) {
            // On failure the second value is matched as an error code, not parsed as JSON. A
            // missing or invalid security id closes the screen.
            when (bindJson) {
                "invalid-verifyCode" -> {
                    activity.viewModel.codeError.value = activity.getString(R.string.verifycode_error)
                }

                "need-securityId", "invalid-securityId" -> {
                    SnackbarState.showMessage(activity.getString(R.string.security_check_expire))
                    activity.finish()
                }

                else -> {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                }
            }
        } else {
            // A parse failure is printed and then handled like a network error. The stored session
            // is left unchanged.
            val res = try {
                JsonHolder.json.decodeFromString(BindIdentityResponse.serializer(), bindJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (res == null) {
                SnackbarState.showMessage(activity.getString(R.string.network_error))
            } else {
                // The new session state replaces the old one only after a parsed success.
                // securityIdExpiry is the synced time plus expireSeconds in ms, e.g. 300 s gives now
                // + 300000.
                AppUtils.codeSentTime = 0
                AccountSecurityViewModel.pendingEmail = activity.viewModel.email
                AppUtils.securityId = res.securityId
                AppUtils.securityIdExpiry = GZlib.syncCall("syncTime").toLong() + res.expireSeconds * 1000
                // Both branches finish this screen. The password screen is started first when
                // setPasswd is set.
                if (!activity.viewModel.setPasswd) {
                    SnackbarState.showMessage(activity.getString(R.string.bind_success))
                } else {
                    activity.startActivity(Intent(activity, SetPasswdActivity::class.java))
                }
                activity.finish()
            }
        }
    }

    private suspend fun checkIdentity() {
        val req = CheckIdentityRequest(activity.viewModel.email)
        val reqStr = JsonHolder.json.encodeToString(CheckIdentityRequest.serializer(), req)
        val (checked, checkJson) = GZlib.callSuspend("accountCall", "checkIdentity", reqStr)
        // A failed check call shows only the network error, and its reply text is not examined.
        if (!checked) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        }
        val check = try {
            JsonHolder.json.decodeFromString(CheckIdentityResponse.serializer(), checkJson)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (check == null) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        } else {
            // The valid flag is tested before exists, so an invalid email shows only the invalid
            // message.
            if (!check.valid) {
                activity.viewModel.emailError.value = activity.getString(R.string.email_invalid)
                return
            } else if (check.exists) {
                activity.viewModel.emailError.value = activity.getString(R.string.email_exist)
                return
            }
            // The identity returned by the server replaces the typed email. The code is sent to
            // that form, and bindIdentity later submits it.
            activity.viewModel.email = check.identity
            val sendReq = SendVerifyCodeRequest(activity.viewModel.email, AppUtils.languageCode, "bindIdentity")
            val sendReqStr = JsonHolder.json.encodeToString(SendVerifyCodeRequest.serializer(), sendReq)
            val (sent, sendJson) = GZlib.callSuspend("accountCall", "sendVerifyCode", sendReqStr)
            if (!sent) {
                SnackbarState.showMessage(activity.getString(R.string.network_error))
            } else {
                val send = try {
                    JsonHolder.json.decodeFromString(SendVerifyCodeResponse.serializer(), sendJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (send == null) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                } else {
                    // An empty codeId means no code was issued, and expireTime is set from
                    // waitSeconds instead. For example, waitSeconds 30 gives synced now plus 30000
                    // ms.
                    if (send.codeId.isEmpty()) {
                        activity.viewModel.expireTime.longValue =
                            GZlib.syncCall("syncTime").toLong() + send.waitSeconds * 1000
                    } else {
                        // codeSentTime holds the synced send time, and bindIdentity sets it back
                        // to 0 after a successful bind.
                        AppUtils.codeSentTime = GZlib.syncCall("syncTime").toLong()
                        activity.viewModel.verifyCodeId = send.codeId
                        // Each successful send restarts the countdown at 60 and stores the new
                        // code id for the bind request.
                        activity.viewModel.countdownState.intValue = 60
                        SnackbarState.showMessage(activity.getString(R.string.send_success))
                    }
                }
            }
        }
    }
}
