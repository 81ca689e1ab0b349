/*
 * Logs in with the identity, password, code id and verification code held in the activity's view
 * model. run sends them as accountCall/identityLogin2 and decodes a LoginResponse. Depending on
 * the outcome, it shows an inline error, shows a message, or finishes the activity. On success,
 * stopService is called, the shared login flags are reset and the activity closes.
 */
package com.calbedex.gzapp

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AppUtils
import unnamed.AsyncCallback
import unnamed.IdentityLoginRequest
import unnamed.JsonHolder
import unnamed.LoginResponse
import unnamed.LoginViewModel
import unnamed.SnackbarState

class IdentityLoginJob(private val activity: LoginSecurityActivity) {

    suspend fun run() {
        val jsonReq = JsonHolder.json.encodeToString(
            IdentityLoginRequest(
                activity.viewModel.identity.value,
                activity.viewModel.password.value,
                activity.viewModel.codeId,
                activity.viewModel.verifyCode.value
            )
        )
        val (ok, jsonResp) = GZlib.callSuspend("accountCall", "identityLogin2", jsonReq)
        if (!ok) {
            // When the call fails, jsonResp carries an error code instead of JSON. With a bad
            // verification code the screen stays open and shows an inline error. A wrong password
            // or unknown user shows a message and closes the activity. Any other code counts as a
            // network error.
            when (jsonResp) {
                "invalid-verifyCode"  -> {activity.viewModel.errorMessage.value = activity.getString(R.string.verifycode_error)}
                "invalid-passwd",
                "user-not-found"      -> {SnackbarState.showMessage(activity.getString(R.string.account_passwd_error)); activity.finish()}
                else                  -> SnackbarState.showMessage(activity.getString(R.string.network_error))
            }
            return
        }

        val resp = try {
            JsonHolder.json.decodeFromString<LoginResponse>(jsonResp)
        } catch (e: Exception) {
            e.printStackTrace(); null
        } ?: run {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        }

        if (resp.token.isEmpty()) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        }

        // AppUtils.codeSentTime is reset to 0 and LoginViewModel.finishRequested is set before the
        // activity finishes.
        GZlib.asyncCall("stopService", "", "", AsyncCallback())
        AppUtils.codeSentTime = 0L
        LoginViewModel.finishRequested = true
        activity.finish()
    }
}
