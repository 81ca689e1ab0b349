/*
 * Builds the Compose screens for account security: an overview of uid, phone, email, password,
 * devices and deletion, plus the screens for re-checking identity, binding an email or phone,
 * setting a password, managing devices and deleting the account. Each screen casts LocalContext to
 * its own activity, reads Compose state from that activity's view model and writes user input
 * straight back into it. Clicks that need work are launched in the activity's lifecycleScope or
 * handed to action objects carrying a kind code. All screens share AccountPage for layout,
 * InputRow and AccountInput for fields, and CodeRow and CodeMessage for the code flow.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.calbedex.gzapp.AccountSecurityActivity
import com.calbedex.gzapp.BindEmailActivity
import com.calbedex.gzapp.BindPhoneActivity
import com.calbedex.gzapp.DeleteAccountActivity
import com.calbedex.gzapp.DeviceActivity
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SecurityCheckActivity
import com.calbedex.gzapp.SetPasswdActivity
import kotlinx.coroutines.launch

// The account-security screens. The holders the activities pass to setContent
// (accountSecurityScreen, SecurityCheckScreen.INSTANCE, BindEmailScreens.bindEmailScreen,
// BindPhoneScreens.bindPhoneScreen, SetPasswdScreen.INSTANCE, DeviceScreens.deviceScreen,
// DeleteAccountScreens.deleteAccountScreen) show these.

/** The content of AccountSecurityActivity. */
@JvmField
val accountSecurityScreen: @Composable () -> Unit = { AccountSecurityScreen() }

/**
 * Colours shared by every screen here; Primary also marks a focused divider, the get-code link and
 * the main button.
 */
private val Primary = Color(0xFF1E6FD9)
private val Outline = Color(0xFFDDDDDD)
private val ErrorRed = Color(0xFFE53935)
private val TextMain = Color(0xFF222222)
private val TextSub = Color(0xFF888888)

/** A text field with a hint, at most [limit] characters (digits only when [numeric]). */
@Composable
private fun AccountInput(
    text: String, hint: String, limit: Int, modifier: Modifier = Modifier,
    numeric: Boolean = false, masked: Boolean = false, onValueChange: (String) -> Unit,
) {
    // An edit that breaks a rule is dropped whole, not trimmed. With limit 6 and numeric, pasting
    // "12a3456" filters to "123456", which has length 6 and is accepted. "1234567" has length 7,
    // so onValueChange is not called, and the controlled field keeps its old text.
    BasicTextField(
        value = text,
        onValueChange = { value ->
            val filtered = if (numeric) value.filter { it.isDigit() } else value
            if (filtered.length <= limit) onValueChange(filtered)
        },
        modifier = modifier,
        textStyle = TextStyle(fontSize = 18.sp, color = TextMain),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
        decorationBox = { inner ->
            Box {
                // The hint is drawn under the inner field only while text is empty, so it
                // disappears as soon as the first accepted character reaches the state.
                if (text.isEmpty()) Text(hint, fontSize = 18.sp, color = TextSub)
                inner()
            }
        },
    )
}

/** The page of every screen here: back icon, title, the content, the global overlays last. */
@Composable
private fun AccountPage(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The overlays sit outside the scrolling Column as the Box's last child, so they stay fixed
    // above the page while the content scrolls.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Spacer(Modifier.height(60.dp))
            Image(
                painterResource(R.drawable.icon_back), null,
                Modifier.padding(start = 28.dp).size(24.dp).clickable(onClick = onBack)
            )
            // verticalScroll comes before padding, so the 48 dp side padding lies inside the
            // scrolling area; the 60 dp spacer after the content leaves room below the last
            // control at the end of the scroll.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 48.dp)) {
                Text(
                    title, Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 40.dp),
                    fontSize = 24.sp, fontWeight = FontWeight.Bold, color = TextMain, textAlign = TextAlign.Center
                )
                content()
                Spacer(Modifier.height(60.dp))
            }
        }
        SnackbarOverlays()
    }
}

/** An input row with the divider under it: the primary colour while focused. */
@Composable
private fun InputRow(content: @Composable RowScope.(Modifier) -> Unit) {
    // Focus is kept per row in remembered state. The modifier handed to content must be applied to
    // the focusable field, or focused never becomes true and the divider stays Outline.
    // BindPhoneScreen applies it to both of its fields, so they share one flag.
    var focused by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        content(Modifier.onFocusChanged { focused = it.isFocused })
    }
    HorizontalDivider(Modifier.padding(top = 12.dp, bottom = 6.dp), 1.dp, if (focused) Primary else Outline)
}

@Composable
private fun ErrorText(text: String) {
    Text(text, fontSize = 13.sp, color = ErrorRed)
}

@Composable
private fun MainButton(text: String, onClick: () -> Unit) {
    Button(
        onClick, Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(containerColor = Primary)
    ) { Text(text, fontSize = 17.sp, color = Color.White) }
}

/** The code field with its get-code link, or the seconds left while the countdown runs. */
@Composable
private fun CodeRow(code: String, countdown: Int, onCode: (String) -> Unit, onGetCode: () -> Unit) {
    // The code field takes at most 6 digits. While countdown is above 0, a seconds label replaces
    // the link, so no new code can be requested until the view model's countdown reaches 0.
    InputRow { focus ->
        AccountInput(code, stringResource(R.string.iput_verifycode), 6, focus.weight(1f), numeric = true, onValueChange = onCode)
        if (countdown > 0) {
            Text(stringResource(R.string.second_count, countdown), fontSize = 14.sp, color = TextSub)
        } else {
            Text(stringResource(R.string.get_verifycode), Modifier.clickable(onClick = onGetCode), fontSize = 15.sp, color = Primary)
        }
    }
}

/** Under the code field: the wait time when sending is busy, else the code error. */
@Composable
private fun CodeMessage(busyUntil: Long, error: String) {
    // A busy time takes precedence: any non-zero busyUntil hides the error, and with busyUntil 0
    // and an empty error nothing is shown. The time is formatted by AppUtils.formatRelativeTime
    // with the today string and true, then inserted into the busy message.
    if (busyUntil > 0L) {
        ErrorText(stringResource(R.string.send_verifycode_busy, AppUtils.formatRelativeTime(busyUntil, stringResource(R.string.today), true)))
    } else if (error != "") {
        ErrorText(error)
    }
}

/** "By binding you agree to" + the service and privacy links. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AgreementRow(onService: () -> Unit, onPrivacy: () -> Unit) {
    // FlowRow wraps the four texts onto further lines when they do not fit, keeping each line
    // centred with 4 dp gaps; only the service and privacy texts take taps.
    FlowRow(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)) {
        Text(stringResource(R.string.agree_info2), fontSize = 13.sp, color = TextSub)
        Text(stringResource(R.string.agree_service), Modifier.padding(horizontal = 4.dp).clickable(onClick = onService), fontSize = 13.sp, color = Primary)
        Text(stringResource(R.string.agree_and), fontSize = 13.sp, color = TextSub)
        Text(stringResource(R.string.agree_privacy), Modifier.padding(horizontal = 4.dp).clickable(onClick = onPrivacy), fontSize = 13.sp, color = Primary)
    }
}

/** A row of the overview: label on the left, value on the right; the whole row is the button. */
@Composable
private fun OverviewRow(label: String, value: String, onClick: (() -> Unit)?) {
    // With a null onClick the row gets no clickable modifier at all, so it shows no ripple and
    // ignores taps. The modifier is applied before the padding, so the padded area is part of the
    // touch target too.
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.weight(1f), fontSize = 16.sp, color = TextMain)
        Text(value, fontSize = 15.sp, color = TextSub)
    }
    HorizontalDivider(thickness = 1.dp, color = Outline)
}

/** Account and security: uid, phone, email, password, devices and account deletion. */
@Composable
fun AccountSecurityScreen() {
    // Changing the phone, the email or the password first goes through
    // activity.requireSecurityCheck, which receives the opening step as a lambda; devices and
    // deletion start their activities directly.
    val activity = LocalContext.current as AccountSecurityActivity
    val viewModel = activity.viewModel
    // Read here because stringResource is composable, and the ifEmpty blocks below are not
    // composable contexts.
    val unbound = stringResource(R.string.unbound)
    AccountPage(stringResource(R.string.account_security), activity::finish) {
        OverviewRow(stringResource(R.string.uid), viewModel.uidState.value, null)
        OverviewRow(stringResource(R.string.phone), viewModel.phoneState.value.ifEmpty { unbound }) {
            activity.requireSecurityCheck { activity.openBindPhone() }
        }
        OverviewRow(stringResource(R.string.email), viewModel.emailState.value.ifEmpty { unbound }) {
            activity.requireSecurityCheck { activity.openBindEmail() }
        }
        OverviewRow(stringResource(R.string.login_passwd), stringResource(R.string.set)) {
            activity.requireSecurityCheck { activity.startActivity(Intent(activity, SetPasswdActivity::class.java)) }
        }
        OverviewRow(stringResource(R.string.device_manage), viewModel.devCountState.intValue.toString()) {
            activity.startActivity(Intent(activity, DeviceActivity::class.java))
        }
        OverviewRow(stringResource(R.string.delete_account), "") {
            activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
        }
    }
}

/** Re-verifies the account (password or code) before a sensitive change. */
@Composable
fun SecurityCheckScreenContent() {
    // The checked account is plain text rather than an input, so it gets a fixed Outline divider
    // instead of InputRow. The password is masked and capped at 32 characters.
    val activity = LocalContext.current as SecurityCheckActivity
    val viewModel = activity.viewModel
    AccountPage(stringResource(R.string.security_check), activity::finish) {
        Text(viewModel.emailInput.value, fontSize = 18.sp, color = TextMain)
        HorizontalDivider(Modifier.padding(top = 12.dp, bottom = 6.dp), 1.dp, Outline)
        Spacer(Modifier.height(18.dp))
        InputRow { focus ->
            AccountInput(viewModel.passwordInput.value, stringResource(R.string.iput_passwd), 32, focus.fillMaxWidth(), masked = true) {
                viewModel.passwordInput.value = it
            }
        }
        Spacer(Modifier.height(18.dp))
        // Both get-code and next launch suspend calls of the activity in lifecycleScope, so they
        // are cancelled if the activity is destroyed. CodeMessage is always given an empty error
        // here, so only the busy time can appear.
        CodeRow(viewModel.codeInput.value, viewModel.remainingSeconds.intValue, { viewModel.codeInput.value = it }) {
            activity.lifecycleScope.launch { activity.sendSecurityCode() }
        }
        CodeMessage(viewModel.retryAt.longValue, "")
        Spacer(Modifier.height(30.dp))
        MainButton(stringResource(R.string.next_step)) { activity.lifecycleScope.launch { activity.securityCheck() } }
    }
}

/** Binds or changes the email (AppUtils.BindEmailContent). */
@Composable
fun BindEmailScreen() {
    val activity = LocalContext.current as BindEmailActivity
    val viewModel = activity.viewModel
    // Clicks are BindEmailAction objects keyed by kind; here submit is kind 0 and the service link
    // kind 4. Editing the email (up to 64 characters) or the code clears that field's own error,
    // so a stale message vanishes as the user types.
    AccountPage(stringResource(R.string.bind_email), BindEmailAction(activity, 2)) {
        InputRow { focus ->
            AccountInput(viewModel.email, stringResource(R.string.iput_email), 64, focus.fillMaxWidth()) { viewModel.email = it; viewModel.emailError.value = "" }
        }
        if (viewModel.emailError.value != "") ErrorText(viewModel.emailError.value)
        Spacer(Modifier.height(18.dp))
        CodeRow(viewModel.verifyCode.value, viewModel.countdownState.intValue, { viewModel.verifyCode.value = it; viewModel.codeError.value = "" }, BindEmailAction(activity, 3))
        CodeMessage(viewModel.expireTime.longValue, viewModel.codeError.value)
        Spacer(Modifier.height(30.dp))
        MainButton(stringResource(R.string.ok), BindEmailAction(activity, 0))
        AgreementRow(BindEmailAction(activity, 4), BindEmailAction(activity, 1))
    }
}

/** Binds or changes the phone: area code and number. */
@Composable
fun BindPhoneScreen() {
    val activity = LocalContext.current as BindPhoneActivity
    val viewModel = activity.viewModel
    // The area code takes any 5 characters, while the number takes digits only, up to 15. Typing
    // in the number clears phoneError, but editing the area code does not. Unlike on the email
    // screen, submit is kind 4 and the service link kind 0.
    AccountPage(stringResource(R.string.bind_phone), BindPhoneAction(activity, 2)) {
        InputRow { focus ->
            AccountInput(viewModel.areaCode.value, "+86", 5, focus.width(64.dp)) { viewModel.areaCode.value = it }
            AccountInput(viewModel.phoneNumber.value, stringResource(R.string.iput_phone), 15, focus.weight(1f), numeric = true) {
                viewModel.phoneNumber.value = it
                viewModel.phoneError.value = ""
            }
        }
        if (viewModel.phoneError.value != "") ErrorText(viewModel.phoneError.value)
        Spacer(Modifier.height(18.dp))
        CodeRow(viewModel.verifyCode.value, viewModel.countdownState.intValue, { viewModel.verifyCode.value = it; viewModel.verifyCodeError.value = "" }, BindPhoneAction(activity, 3))
        CodeMessage(viewModel.expireTime.longValue, viewModel.verifyCodeError.value)
        Spacer(Modifier.height(30.dp))
        MainButton(stringResource(R.string.ok), BindPhoneAction(activity, 4))
        AgreementRow(BindPhoneAction(activity, 0), BindPhoneAction(activity, 1))
    }
}

/** Sets the password with the current securityId (SuspendBlock's set-password block). */
@Composable
fun SetPasswdScreenContent() {
    val activity = LocalContext.current as SetPasswdActivity
    val viewModel = activity.viewModel
    AccountPage(stringResource(R.string.set_passwd), activity::finish) {
        InputRow { focus ->
            AccountInput(viewModel.passwd.value, stringResource(R.string.iput_new_passwd), 32, focus.fillMaxWidth(), masked = true) {
                viewModel.passwd.value = it
            }
        }
        Spacer(Modifier.height(30.dp))
        MainButton(stringResource(R.string.set)) {
            // The set button builds a SuspendBlock with kind 29 and invokes it with the launched
            // coroutine's scope as its argument; the password is masked and capped at 32
            // characters.
            activity.lifecycleScope.launch { SuspendBlock(activity, 29).invoke(this) }
        }
    }
}

/** The devices of the account; this device is marked, the others can be removed. */
@Composable
fun DeviceScreen() {
    val activity = LocalContext.current as DeviceActivity
    // viewModelLazy must produce a DeviceViewModel, or this cast throws ClassCastException.
    val viewModel = activity.viewModelLazy.value as DeviceViewModel
    AccountPage(stringResource(R.string.device_manage), activity::finish) {
        // Rows are rebuilt from devices.value whenever it is replaced. The row whose id equals
        // devno gets the this-device label instead of a delete link, so the current device cannot
        // be removed from this screen. Other rows run a TapAction of kind 14 with a DeviceRequest
        // for their id.
        for (device in viewModel.devices.value) {
            Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(device.id, Modifier.weight(1f), fontSize = 16.sp, color = TextMain)
                if (device.id == viewModel.devno) {
                    Text(stringResource(R.string.this_device), fontSize = 14.sp, color = TextSub)
                } else {
                    Text(
                        stringResource(R.string.delete),
                        Modifier.clickable { TapAction(14, activity, DeviceRequest(device.id)).invoke() },
                        fontSize = 15.sp, color = ErrorRed
                    )
                }
            }
            HorizontalDivider(thickness = 1.dp, color = Outline)
        }
    }
}

/** Deleting the account: the warning and the delete button (DeleteAccountJob). */
@Composable
fun DeleteAccountScreen() {
    val activity = LocalContext.current as DeleteAccountActivity
    // The screen takes no input and reads no view model; its only action launches
    // DeleteAccountJob.requestDelete in lifecycleScope.
    AccountPage(stringResource(R.string.delete_account), activity::finish) {
        Text(stringResource(R.string.delete_account_info), fontSize = 15.sp, color = TextMain)
        Spacer(Modifier.height(30.dp))
        MainButton(stringResource(R.string.delete_account)) {
            activity.lifecycleScope.launch { DeleteAccountJob(activity).requestDelete() }
        }
    }
}
