/*
 * These are the two suspend steps for binding a phone number. checkIdentityAndSendCode checks the
 * typed number with the server and requests a verify code, then bindPhoneCoroutine submits that
 * code. Each server call goes through GZlib.callSuspend, which returns a success flag plus either
 * an error code or JSON. The steps share state through viewModel (identityId, codeId) and AppUtils
 * (securityId, codeSentTime), so the check step must run first. Any failure shows a snackbar or
 * sets a field error, then returns early.
 */
package unnamed

import android.content.Intent
import com.calbedex.gzapp.BindPhoneActivity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SetPasswdActivity

suspend fun BindPhoneActivity.bindPhoneCoroutine() {
    /* bindIdentity */
    val reqArgs = JsonHolder.json.encodeToString(
        BindIdentityRequest.serializer(),
        BindIdentityRequest(
            AppUtils.securityId,
            viewModel.identityId,
            viewModel.codeId,
            viewModel.verifyCode.value
        )
    )
    // first is the success flag; on failure second holds an error code, matched below.
    val resultPair = GZlib.callSuspend("accountCall", "bindIdentity", reqArgs)
    if(!resultPair.first) {
        when(resultPair.second) {
            "invalid-verifyCode" -> viewModel.verifyCodeError.value = getString(R.string.verifycode_error)
            "invalid-securityId", "need-securityId" -> {
                SnackbarState.showMessage(getString(R.string.security_check_expire))
                // An expired or missing security id closes the activity rather than leaving the
                // form open.
                finish()
            }
            else -> SnackbarState.showMessage(getString(R.string.network_error))
        }
        return
    }
    // A reply that fails to parse is logged and reported as a network error.
    val resValues = (try {
        JsonHolder.json.decodeFromString(BindIdentityResponse.serializer(), resultPair.second)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }) ?: run {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }
    // On success, clear the sent-code time, record the phone as pending, and replace the security
    // id with the one the server returned.
    AppUtils.codeSentTime = 0L
    AccountSecurityViewModel.pendingPhone = viewModel.identityId
    AppUtils.securityId = resValues.securityId
    // Server sync time in milliseconds plus expireSeconds seconds; e.g. expireSeconds 3600 adds
    // 3,600,000 ms.
    AppUtils.securityIdExpiry = GZlib.syncCall("syncTime").toLong() + resValues.expireSeconds*1000
    // When a password must also be set, that screen opens instead of the success message; either
    // way this activity finishes.
    if(!viewModel.setPasswd) {
        SnackbarState.showMessage(getString(R.string.bind_success))
    } else {
        startActivity(Intent(this, SetPasswdActivity::class.java))
    }

    finish()
    return
}
// 判断身份是否合法且未被绑定，接着发送验证码
suspend fun BindPhoneActivity.checkIdentityAndSendCode() {
    // check identity
    val checkArgs = JsonHolder.json.encodeToString(
        CheckIdentityRequest.serializer(),
        CheckIdentityRequest(
            "${viewModel.areaCode.value}-${viewModel.phoneNumber.value}"
        )
    )
    // The identity is sent as areaCode-phoneNumber, e.g. area code 1 and number 5550100 give
    // "1-5550100".
    val checkResult = GZlib.callSuspend("accountCall", "checkIdentity", checkArgs)
    if(!checkResult.first) {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }

    val checkReply = (try {
        JsonHolder.json.decodeFromString(CheckIdentityResponse.serializer(), checkResult.second)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }) ?: run {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }
    // Identity illegal
    if(!checkReply.valid) {
        viewModel.phoneError.value = getString(R.string.phone_invalid)
        return
    }
    // Identity occupied
    if(checkReply.exists) {
        viewModel.phoneError.value = getString(R.string.phone_exist)
        return
    }

    // sendVerifyCode
    viewModel.identityId = checkReply.identity

    // The identity returned by the check is stored and then used to request a code for the
    // bindIdentity purpose.
    val sendArgs = JsonHolder.json.encodeToString(
        SendVerifyCodeRequest.serializer(),
        SendVerifyCodeRequest(
            viewModel.identityId,
            AppUtils.languageCode,
            "bindIdentity"
        )
    )
    val sendResult = GZlib.callSuspend("accountCall", "sendVerifyCode", sendArgs)
    if(!sendResult.first) {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }

    val sendReply = (try {
        JsonHolder.json.decodeFromString(SendVerifyCodeResponse.serializer(), sendResult.second)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }) ?: run {
        SnackbarState.showMessage(getString(R.string.network_error))
        return
    }
    // 在短信cd中
    if(sendReply.codeId.isEmpty()) {
        // An empty codeId means no code was sent and the earlier codeId stays; e.g.
        // waitSeconds 30 puts the deadline 30,000 ms past sync time.
        viewModel.expireTime.longValue = GZlib.syncCall("syncTime").toLong() + sendReply.waitSeconds*1000
    }
    // 发送成功
    else {
        // The sync time recorded here is what bindPhoneCoroutine later clears to 0.
        AppUtils.codeSentTime = GZlib.syncCall("syncTime").toLong()

        viewModel.codeId = sendReply.codeId
        // The countdown restarts at 60 each time a code is sent.
        viewModel.countdownState.intValue = 60
        SnackbarState.showMessage(getString(R.string.send_success))
    }
}
