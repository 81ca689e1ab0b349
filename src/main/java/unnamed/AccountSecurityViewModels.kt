/*
 * Holds the state of the account-security screens in Compose state objects, so a screen recomposes
 * when an activity or action writes a new value. Fields that drive the UI are mutable states
 * exposed with JvmField, so Java code reaches them as plain fields. Ids, flags and tokens that
 * only pass between the steps of a flow are plain vars, and changing them never triggers
 * recomposition.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// View models of the account-security screens (AccountSecurity, SecurityCheck, BindEmail,
// BindPhone, SetPasswd, Device, DeleteAccount activities).

class AccountSecurityViewModel : BaseViewModel() {
    @JvmField val uidState = mutableStateOf("")
    @JvmField val phoneState = mutableStateOf("")
    @JvmField val emailState = mutableStateOf("")
    @JvmField val devCountState = mutableIntStateOf(0)

    /**
     * Read-only shortcuts to the current values; reading one inside a composable subscribes it
     * just as reading the state does.
     */
    val phone: String get() = phoneState.value
    val email: String get() = emailState.value

    companion object {
        /** The phone or email just bound; AccountSecurityActivity.onResume shows it once. */
        @JvmField var pendingPhone = ""
        @JvmField var pendingEmail = ""
    }
}

class SecurityCheckViewModel : BaseViewModel() {
    @JvmField val email = mutableStateOf("")
    @JvmField val phone = mutableStateOf("")
    /** The account checked: the email, or the phone when there is no email. */
    @JvmField val emailInput = mutableStateOf("")
    @JvmField val passwordInput = mutableStateOf("")
    @JvmField val codeInput = mutableStateOf("")
    /** Seconds left before another code can be asked for. */
    @JvmField val remainingSeconds = mutableIntStateOf(0)
    /** When the library asks to wait, the time a code can be sent again; 0 otherwise. */
    @JvmField val retryAt = mutableLongStateOf(0L)
    /** The codeId of the code sent. */
    @JvmField var codeId = ""
}

class BindEmailViewModel : BaseViewModel() {
    @JvmField var setPasswd = false
    /**
     * Delegated with by, so email reads and writes the string directly, while the other states
     * here are reached through value.
     */
    var email by mutableStateOf("")
    @JvmField val emailError = mutableStateOf("")
    @JvmField val verifyCode = mutableStateOf("")
    @JvmField var verifyCodeId = ""
    @JvmField val codeError = mutableStateOf("")
    @JvmField val countdownState = mutableIntStateOf(0)
    @JvmField val expireTime = mutableLongStateOf(0L)
}

class BindPhoneViewModel : BaseViewModel() {
    @JvmField var setPasswd = false
    /**
     * The phone screen shows the same text as the hint, so the hint is visible only after the user
     * empties the field.
     */
    @JvmField val areaCode = mutableStateOf("+86")
    @JvmField val phoneNumber = mutableStateOf("")
    @JvmField val phoneError = mutableStateOf("")
    @JvmField var identityId = ""
    @JvmField var codeId = ""
    @JvmField val verifyCode = mutableStateOf("")
    @JvmField val verifyCodeError = mutableStateOf("")
    @JvmField val countdownState = mutableIntStateOf(0)
    @JvmField val expireTime = mutableLongStateOf(0L)
}

class SetPasswdViewModel : BaseViewModel() {
    @JvmField val passwd = mutableStateOf("")
}

class DeviceViewModel : BaseViewModel() {
    @JvmField var isManager = false
    @JvmField var devno = ""
    /**
     * The device list redraws only when a new array is assigned, because setting an element inside
     * the array leaves the state unchanged.
     */
    @JvmField val devices = mutableStateOf(emptyArray<DeviceItem>())
}

class DeleteAccountViewModel : BaseViewModel() {
    @JvmField var phone = ""
    @JvmField var email = ""
    /** The deletion token of requireDelete. */
    @JvmField var deleteToken = ""
}
