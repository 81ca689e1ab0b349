/*
 * Holds the state of the login and password-reset screens as public fields that screens and
 * activities read and write directly. Values the screens display are Compose snapshot states, so
 * writes from the activities' coroutines recompose them. Plain var fields keep values that the
 * screens don't observe, such as checked identities and sent-code ids. LoginViewModel's companion
 * fields are static. They outlive any single activity and carry a finish request, an identity or
 * an auto-login flag to the next LoginActivity.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/** The login screen (LoginActivity, SuspendBlock 18). */
class LoginViewModel : BaseViewModel() {
    /** The identity typed in; LoginActivity fills it with an identity handed over in pendingIdentity. */
    @JvmField
    val identityInput = mutableStateOf("")

    @JvmField
    val passwd = mutableStateOf("")

    /** The identity as checkLoginIdentity returned it. */
    @JvmField
    var identity = ""

    @JvmField
    val errorMessage = mutableStateOf("")

    @JvmField
    val autoLogin = mutableStateOf(false)

    companion object {
        /** Set once a login succeeded on another screen (QR, second factor): LoginActivity then closes. */
        @JvmField
        var finishRequested = false

        /** An identity handed to the next LoginActivity resume ("" = none), e.g. after a password reset. */
        @JvmField
        var pendingIdentity = ""

        // Static like the other companion fields, so it keeps its value across activity instances
        // until it is reset.
        @JvmField
        var pendingAutoLogin = false
    }
}

/** The second login step (LoginSecurityActivity, SuspendBlock 19, IdentityLoginJob). */
class SecurityViewModel : BaseViewModel() {
    @JvmField
    val identity = mutableStateOf("")

    @JvmField
    val password = mutableStateOf("")

    @JvmField
    val verifyCode = mutableStateOf("")

    @JvmField
    val errorMessage = mutableStateOf("")

    /** The id of the code sent ("" = none sent yet). */
    @JvmField
    var codeId = ""

    /** The resend countdown in seconds. */
    @JvmField
    val remainingSeconds = mutableIntStateOf(0)

    /** When a new code may be asked for after a "wait" reply (syncTime ms, 0 = now). */
    @JvmField
    val retryAt = mutableLongStateOf(0L)
}

/** Password reset, step 1 (ForgetPasswd1Activity, ForgetPasswdAction, ForgetPasswdRequest). */
class ForgetPasswd1ViewModel : BaseViewModel() {
    @JvmField
    val loginIdentity = mutableStateOf("")

    @JvmField
    val loginIdentityError = mutableStateOf("")

    /** The identity as checkLoginIdentity returned it ("" until checked). */
    @JvmField
    var identity = ""

    /** The id of the code sent ("" = none sent yet). */
    @JvmField
    var verifyId = ""

    @JvmField
    val verifyCode = mutableStateOf("")

    @JvmField
    val verifyCodeError = mutableStateOf("")

    /** When a new code may be asked for after a "wait" reply (syncTime ms, 0 = now). */
    @JvmField
    val resendAvailableAt = mutableLongStateOf(0L)

    /** The resend countdown in seconds. */
    @JvmField
    val countdown = mutableIntStateOf(0)
}

/** Password reset, step 2 (ForgetPasswd2Activity, SuspendBlock 12); the extras may be null. */
class ForgetPasswd2ViewModel : BaseViewModel() {
    /**
     * These are plain fields, not state: ForgetPasswd2Screen reads identity directly, so a later
     * change would not redraw the title.
     */
    @JvmField
    var identity: String? = null

    @JvmField
    var verifyId: String? = null

    @JvmField
    var verifyCode: String? = null

    /**
     * The only observed value here; the screen writes every edit into it.
     */
    @JvmField
    val passwd = mutableStateOf("")
}
