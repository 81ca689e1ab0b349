/*
 * Builds the screens of the login flow out of a few shared pieces: a page frame with an optional
 * back icon, a scrolling column and the snackbar layer; underlined text fields; an error line; a
 * code link; and a pill button. Each screen takes its activity from the composition and uses that
 * activity's own view model. It binds the fields to the view model's state and clears the matching
 * error on every edit. Button taps go to coroutines in the activity's lifecycleScope or to small
 * action objects. The QR screen takes QrLoginManager from the ViewModel store and turns its url
 * into a bitmap, with an overlay picked by the login state.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.asImageBitmap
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
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbedex.gzapp.AgreementActivity
import com.calbedex.gzapp.ForgetPasswd1Activity
import com.calbedex.gzapp.ForgetPasswd2Activity
import com.calbedex.gzapp.IdentityLoginJob
import com.calbedex.gzapp.LoginActivity
import com.calbedex.gzapp.LoginQrcodeActivity
import com.calbedex.gzapp.LoginSecurityActivity
import com.calbedex.gzapp.QrLoginManager
import com.calbedex.gzapp.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.launch

// The login screens (password, second factor, QR code, password reset), in the form of the
// bind-email screen (AppUtilsLibrary.BindEmailContent): back icon, underlined fields with their
// hints, code link or countdown, error line, a round primary button, agreement row.

/** LoginSecurityActivity's content (SecurityScreenKt.content). */
class SecurityScreenKt {
    companion object {
        @JvmField
        val content: @Composable () -> Unit = { SecurityScreen() }
    }
}

/** LoginQrcodeActivity's content (QrcodeScreenKt.content). */
class QrcodeScreenKt {
    companion object {
        @JvmField
        val content: @Composable () -> Unit = { QrcodeScreen() }
    }
}

/** LoginActivity: identity and password (SuspendBlock 18), links to reset and QR login, agreement row. */
@Composable
fun LoginScreen() {
    // The cast ties the screen to LoginActivity; vm is the activity's own field rather than a
    // viewModel() lookup, so screen and activity hold the same instance.
    val activity = LocalContext.current as LoginActivity
    val vm = activity.viewModel
    // Passing null hides the back icon, because this is the entry screen of the flow.
    FormPage(onBack = null) {
        Spacer(Modifier.height(20.dp))
        Image(painterResource(R.drawable.logo_round), null, Modifier.size(80.dp).align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(40.dp))
        // Each edit clears errorMessage, so an error never stays under a value the user has since
        // changed.
        UnderlinedField(vm.identityInput.value, stringResource(R.string.iput_identity)) {
            vm.identityInput.value = it
            vm.errorMessage.value = ""
        }
        Spacer(Modifier.height(18.dp))
        UnderlinedField(vm.passwd.value, stringResource(R.string.iput_passwd), password = true) {
            vm.passwd.value = it
            vm.errorMessage.value = ""
        }
        ErrorLine(vm.errorMessage.value)
        Spacer(Modifier.height(30.dp))
        PrimaryButton(stringResource(R.string.login)) {
            // Launched in lifecycleScope, so the job is cancelled if the activity is destroyed,
            // and recomposition doesn't restart it.
            activity.lifecycleScope.launch { SuspendBlock(activity, 18).invoke(this) }
        }
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Link(stringResource(R.string.forget_passwd)) {
                activity.startActivity(Intent(activity, ForgetPasswd1Activity::class.java))
            }
            Link(stringResource(R.string.scan_confirm_title)) {
                activity.startActivity(Intent(activity, LoginQrcodeActivity::class.java))
            }
        }
        AgreementRow(activity)
    }
}

/** LoginSecurityActivity: a code sent to the identity (SuspendBlock 19), then identityLogin2 (IdentityLoginJob). */
@Composable
fun SecurityScreen() {
    val activity = LocalContext.current as LoginSecurityActivity
    val vm = activity.viewModel
    FormPage(onBack = { activity.finish() }) {
        Text(
            vm.identity.value, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.text, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 40.dp)
        )
        // maxLength 6 rejects any edit that would pass six characters; digits only chooses the
        // numeric keyboard and doesn't filter what is typed.
        UnderlinedField(
            vm.verifyCode.value, stringResource(R.string.iput_verifycode), maxLength = 6, digits = true,
            trailing = {
                CodeLink(vm.remainingSeconds.intValue) {
                    activity.lifecycleScope.launch { SuspendBlock(activity, 19).invoke(this) }
                }
            }
        ) {
            vm.verifyCode.value = it
            vm.errorMessage.value = ""
        }
        // While retryAt is non-zero it hides errorMessage; after it returns to 0, any pending
        // error shows again.
        BusyOrError(vm.retryAt.longValue, vm.errorMessage.value)
        Spacer(Modifier.height(30.dp))
        PrimaryButton(stringResource(R.string.login)) {
            activity.lifecycleScope.launch { IdentityLoginJob(activity).run() }
        }
    }
}

/**
 * LoginQrcodeActivity: the login QR code of QrLoginManager (states 0 ready, 1 loading, 2 scanned,
 * 3 refused, 4 expired, 5 error); a tap in states 3-5 asks for a new one (TapAction kind 19).
 */
@Composable
fun QrcodeScreen() {
    val activity = LocalContext.current as LoginQrcodeActivity
    val manager = viewModel<QrLoginManager>()
    // Both reads happen in the composable body, so a change to either the state or the url redraws
    // the box.
    val state = manager.loginState.intValue
    val url = manager.qrcodeUrl.value
    FormPage(onBack = { activity.finish() }) {
        Text(
            stringResource(R.string.scan_confirm_title), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.text,
            textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 40.dp)
        )
        // The square is clickable in every state; whether a tap does anything is decided inside
        // TapAction.
        Box(
            Modifier.size(220.dp).align(Alignment.CenterHorizontally).clickable { TapAction(19, manager, activity).invoke() },
            contentAlignment = Alignment.Center
        ) {
            // remember(url) re-encodes only when the url changes, not when the state does; an
            // empty url gives null, and then only the overlay or spinner shows.
            val bitmap = remember(url) { qrBitmap(url) }
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize())
            }
            // State 0, and any value not listed, draws no overlay, just the code; states 3 and 4
            // share one message.
            when (state) {
                1 -> CircularProgressIndicator(color = AppColors.primary)
                2 -> QrOverlay(stringResource(R.string.confirm_device_login))
                3, 4 -> QrOverlay(stringResource(R.string.qrcode_expire2))
                5 -> QrOverlay(stringResource(R.string.network_error))
            }
        }
        Spacer(Modifier.height(40.dp))
        AgreementRow(activity)
    }
}

/** ForgetPasswd1Activity: identity, code and next step (ForgetPasswdAction 0 verify, 1 back, 2 get code). */
@Composable
fun ForgetPasswd1Screen() {
    val activity = LocalContext.current as ForgetPasswd1Activity
    val vm = activity.viewModel
    // The back icon goes through ForgetPasswdAction kind 1, not a direct finish().
    FormPage(onBack = { ForgetPasswdAction(activity, 1).invoke() }) {
        Text(
            stringResource(R.string.forget_passwd), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.text,
            textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 40.dp)
        )
        // Editing the identity clears only the identity error; the code error is kept.
        UnderlinedField(vm.loginIdentity.value, stringResource(R.string.iput_identity)) {
            vm.loginIdentity.value = it
            vm.loginIdentityError.value = ""
        }
        ErrorLine(vm.loginIdentityError.value)
        Spacer(Modifier.height(18.dp))
        UnderlinedField(
            vm.verifyCode.value, stringResource(R.string.iput_verifycode), maxLength = 6, digits = true,
            trailing = { CodeLink(vm.countdown.intValue) { ForgetPasswdAction(activity, 2).invoke() } }
        ) {
            vm.verifyCode.value = it
            vm.verifyCodeError.value = ""
        }
        // The same rule as the security screen: a non-zero resendAvailableAt hides
        // verifyCodeError.
        BusyOrError(vm.resendAvailableAt.longValue, vm.verifyCodeError.value)
        Spacer(Modifier.height(30.dp))
        PrimaryButton(stringResource(R.string.next_step)) { ForgetPasswdAction(activity, 0).invoke() }
    }
}

/** ForgetPasswd2Activity: the new password, then resetPwd (SuspendBlock 12). */
@Composable
fun ForgetPasswd2Screen() {
    val activity = LocalContext.current as ForgetPasswd2Activity
    val vm = activity.viewModel
    FormPage(onBack = { activity.finish() }) {
        // identity can be null in this view model, and then the title is empty.
        Text(
            vm.identity ?: "", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.text, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 40.dp)
        )
        // The new password has no error line or length check here; masking and the password
        // keyboard come from password = true.
        UnderlinedField(vm.passwd.value, stringResource(R.string.iput_new_passwd), password = true) { vm.passwd.value = it }
        Spacer(Modifier.height(30.dp))
        PrimaryButton(stringResource(R.string.reset)) {
            activity.lifecycleScope.launch { SuspendBlock(activity, 12).invoke(this) }
        }
    }
}

/** The QR image of [url] (ZXing QRCodeWriter), null while there is none. */
private fun qrBitmap(url: String): Bitmap? {
    // An empty url means there is no code yet; ZXing rejects empty contents, so the function
    // returns early.
    if (url.isEmpty()) return null
    // 440×440 is a minimum size; the matrix can come back larger, so the bitmap below uses the
    // matrix's actual width and height.
    val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 440, 440)
    // Pixels are filled row by row: index i maps to x = i % width and y = i / width, so with width
    // 440, index 881 is x 1, y 2.
    val pixels = IntArray(matrix.width * matrix.height) { i ->
        if (matrix.get(i % matrix.width, i / matrix.width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
    // ARGB_8888 takes the packed ints of Color.BLACK and Color.WHITE directly, and both are fully
    // opaque.
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

@Composable
private fun QrOverlay(text: String) {
    // An alpha of 0xE6, 230 of 255 or about 90%, leaves a faint view of the code under the
    // message.
    Box(Modifier.fillMaxSize().background(Color(0xE6FFFFFF)), contentAlignment = Alignment.Center) {
        Text(text, style = TextStyleDefaults.displayMediumEmphasisAlt, textAlign = TextAlign.Center, modifier = Modifier.padding(16.dp))
    }
}

@Composable
private fun FormPage(onBack: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    // The Box lets SnackbarOverlays lie above the column. The 60dp top spacer is drawn with or
    // without a back icon, so the content starts at the same height on every screen.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Spacer(Modifier.height(60.dp))
            if (onBack != null) {
                Image(painterResource(R.drawable.icon_back), null, Modifier.padding(start = 28.dp).size(24.dp).clickable(onClick = onBack))
            }
            // content runs in ColumnScope so screens can call align() on their children, as the
            // logo and the QR box do.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 48.dp), content = content)
        }
        SnackbarOverlays()
    }
}

@Composable
private fun UnderlinedField(
    value: String, hint: String, maxLength: Int = 64, digits: Boolean = false, password: Boolean = false,
    trailing: @Composable () -> Unit = {}, onChange: (String) -> Unit,
) {
    // focused is remembered per field and only chooses the underline color.
    var focused by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        BasicTextField(
            value, { if (it.length <= maxLength) onChange(it) },
            Modifier.weight(1f).onFocusChanged { focused = it.isFocused },
            singleLine = true,
            textStyle = TextStyle(fontSize = 16.sp, color = AppColors.text),
            keyboardOptions = KeyboardOptions(keyboardType = if (digits) KeyboardType.Number else if (password) KeyboardType.Password else KeyboardType.Text),
            visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
            decorationBox = { inner ->
                Box {
                    // The hint draws only while the value is empty, under the inner field, so the
                    // cursor shows on top of it.
                    if (value.isEmpty()) Text(hint, fontSize = 16.sp, color = AppColors.hint)
                    inner()
                }
            }
        )
        trailing()
    }
    // The underline turns the primary color while the field has focus and the line color
    // otherwise.
    HorizontalDivider(Modifier.padding(top = 12.dp, bottom = 6.dp), 1.dp, if (focused) AppColors.primary else AppColors.line)
}

/** The seconds left while the countdown runs, else the get-code link. */
@Composable
private fun CodeLink(seconds: Int, onClick: () -> Unit) {
    // Zero or a negative count shows the link; 59 shows the second_count text formatted with 59.
    if (seconds > 0) {
        Text(stringResource(R.string.second_count, seconds), fontSize = 14.sp, color = AppColors.hint)
    } else {
        Link(stringResource(R.string.get_verifycode), onClick)
    }
}

/** A pending "wait until" time comes before the code error, so only one of the two shows. */
@Composable
private fun BusyOrError(busyUntil: Long, error: String) {
    if (busyUntil > 0L) {
        ErrorLine(stringResource(R.string.send_verifycode_busy, AppUtils.formatRelativeTime(busyUntil, stringResource(R.string.today), true)))
    } else {
        ErrorLine(error)
    }
}

@Composable
private fun ErrorLine(text: String) {
    // An empty text draws nothing, so the line takes no space when there is no error.
    if (text.isNotEmpty()) Text(text, fontSize = 12.sp, color = AppColors.error)
}

@Composable
private fun Link(text: String, onClick: () -> Unit) {
    Text(text, fontSize = 14.sp, color = AppColors.primary, modifier = Modifier.clickable(onClick = onClick))
}

@Composable
private fun PrimaryButton(label: String, onClick: () -> Unit) {
    // A 100dp corner is more than half the 48dp height; Compose clamps it, so the button is a full
    // pill.
    Button(
        onClick, Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
    ) {
        Text(label, style = TextStyleDefaults.displayLargeEmphasisAlt)
    }
}

/** The agreement row of the login screens (LambdaDispatch 10, 11): links open AgreementActivity. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AgreementRow(activity: Activity) {
    FlowRow(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 60.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(R.string.agree_info3), style = TextStyleDefaults.titleMedium)
        // One list drives the row: an empty type marks plain connecting text, and any other type
        // becomes a link that opens AgreementActivity with that agreementType.
        for ((label, type) in listOf(R.string.agree_service to "service", R.string.agree_and to "", R.string.agree_privacy to "privacy")) {
            if (type.isEmpty()) {
                Text(stringResource(label), style = TextStyleDefaults.titleMedium)
            } else {
                Text(
                    stringResource(label), style = TextStyleDefaults.bodyMediumStyle,
                    modifier = Modifier.padding(horizontal = 4.dp).clickable {
                        activity.startActivity(Intent(activity, AgreementActivity::class.java).putExtra("agreementType", type))
                    }
                )
            }
        }
    }
}
