/*
 * Builds the home screen in Compose from MainActivity's view model and the current service state.
 * MainScreen reads everything it shows from observable state on the view model, so any job that
 * writes those fields redraws the screen. Taps mostly go to Action, TapAction or activity starts,
 * and dialogs open or close by flipping view-model flags rather than through local state. The
 * layers stack in one Box: background and cord, then the scrolling content, then the menu, dialogs
 * and snackbars, so each later layer draws over the earlier ones and gets taps first.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.calbedex.gzapp.AboutActivity
import com.calbedex.gzapp.AccountViewModel
import com.calbedex.gzapp.CustomerServiceActivity
import com.calbedex.gzapp.DeviceLoginJob
import com.calbedex.gzapp.FaqActivity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.MainActivity
import com.calbedex.gzapp.OrderListActivity
import com.calbedex.gzapp.R
import com.calbedex.gzapp.ScanActivity
import com.calbedex.gzapp.SelectAppsActivity
import kotlinx.coroutines.launch
import java.io.File

/** The content MainActivity sets. */
object MainScreenKt {
    /**
     * Exposed as a JVM field holding a lambda, which lets MainActivity set this content without
     * calling the private MainScreen itself.
     */
    @JvmField
    val content: @Composable () -> Unit = { MainScreen() }
}

/**
 * The home screen: background and cord (HomeOverlayContent), account, VIP time, line, connected
 * time, the connect button (ComposeLambdaContent's label), smart mode, speed test, the 5-star row
 * (LambdaDispatch case 12), the "me" menu and the dialogs of LanguageSettingsContent and
 * ComposeScreenLambda (exchange code).
 */
@Composable
private fun MainScreen() {
    // The cast holds only while MainActivity hosts this screen; any other host throws
    // ClassCastException on the first composition.
    val activity = LocalContext.current as MainActivity
    val viewModel = activity.viewModel
    // Read once per composition. The button colour, label and cord image below all branch on this
    // one value, and 2 and above count as connected.
    val state = ServiceState.getState()
    // Menu visibility lives only in this composition: it survives recomposition but not a
    // configuration change, unlike the dialog flags kept on the view model.
    var menuOpen by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        HomeBackground(viewModel, state)
        // Only this column scrolls; the background and the overlays after it fill the Box and stay
        // put.
        Column(Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f).clickable { Action(activity, 13).invoke() }) {
                    Text(stringResource(R.string.uid) + ": " + viewModel.getUid(), style = TextStyleDefaults.labelMediumStyle)
                    // The email line appears only when there is one, so an account with no email
                    // shows just the UID line.
                    if (viewModel.emailState.value.isNotEmpty()) {
                        Text(viewModel.emailState.value, style = TextStyleDefaults.labelLargeStyle)
                    }
                }
                Text(
                    stringResource(R.string.me), style = TextStyleDefaults.displayLargeEmphasisAlt,
                    modifier = Modifier.clickable { menuOpen = !menuOpen }.padding(8.dp)
                )
            }
            Row(
                Modifier.padding(top = 12.dp).clickable { Action(activity, 2).invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Level 0 shows no badge; 2 reads SVIP and any other positive level reads VIP.
                if (viewModel.vipLevel.intValue > 0) {
                    Text(
                        if (viewModel.vipLevel.intValue == 2) "SVIP" else "VIP", style = TextStyleDefaults.labelMediumStyle,
                        modifier = Modifier.padding(end = 10.dp).background(AppColors.primary, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp)
                    )
                }
                VipCountdown(viewModel)
            }
            Row(
                Modifier.padding(top = 12.dp).clickable { Action(activity, 10).invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty path means there is no icon file, and the line name then shows alone.
                if (viewModel.iconPath.value.isNotEmpty()) {
                    AsyncImage(File(viewModel.iconPath.value), null, Modifier.padding(end = 8.dp).size(24.dp))
                }
                Text(viewModel.lineName.value, style = TextStyleDefaults.labelMediumStyle)
            }
            Spacer(Modifier.height(120.dp))
            ConnectedClock(viewModel)
            // The same Action kind 3 handles both connect and disconnect; only the colour and
            // label here change with the state.
            Box(
                Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp).width(200.dp).height(56.dp)
                    .background(if (state >= 2) Color.White else AppColors.primary, RoundedCornerShape(50))
                    .clickable { Action(activity, 3).invoke() },
                contentAlignment = Alignment.Center
            ) {
                // States 0 and 1 offer "connect", 2 and above offer "disconnect".
                Text(
                    stringResource(if (state != 0 && state != 1) R.string.disconnect else R.string.connect),
                    style = if (state >= 2) TextStyleDefaults.bodyMediumProminent else TextStyleDefaults.bodySmallEmphasis
                )
            }
            Row(
                Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(Modifier.clickable { Action(activity, 11).invoke() }, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.smart_mode), style = TextStyleDefaults.labelMediumStyle, modifier = Modifier.padding(end = 8.dp))
                    // The row and the switch both send Action kind 11, and the switch never sets
                    // autoMode itself, so it moves only once that action updates the view model.
                    Switch(checked = viewModel.autoMode.value, onCheckedChange = { Action(activity, 11).invoke() })
                }
                Text(
                    stringResource(R.string.speed_test), style = TextStyleDefaults.labelMediumStyle,
                    modifier = Modifier.clickable { Action(activity, 7).invoke() }.padding(8.dp)
                )
            }
            if (viewModel.speedPanelShown.value) {
                SpeedPanel(viewModel)
            }
            if (viewModel.ratePromptShown.value) {
                RateRow(activity)
            }
            Spacer(Modifier.height(40.dp))
        }
        if (menuOpen) {
            MeMenu(activity, viewModel) { menuOpen = false }
        }
        // A non-empty language value serves both as the dialog's open flag and as the pending
        // choice, so clearing it closes the dialog.
        if (viewModel.language.value.isNotEmpty()) {
            LanguageDialog(activity, viewModel)
        }
        if (viewModel.accountsDialogShown.value) {
            AccountsDialog(activity, viewModel)
        }
        if (viewModel.exchangeDialogVisible.value) {
            ExchangeSheet(activity, viewModel)
        }
        // Drawn last, so snackbars sit above every dialog.
        SnackbarOverlays()
    }
}

/** HomeOverlayContent case 0: the background at its 375x812 design size, cropped, and the cord at the line's offset. */
@Composable
private fun HomeBackground(viewModel: AccountViewModel, state: Int) {
    // BoxWithConstraints supplies the real box size, which the cord needs so it can be placed in
    // the background's design coordinates.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Image(painterResource(R.drawable.home_bg0), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        val offsetX = viewModel.lineOffsetX.intValue
        val offsetY = viewModel.lineOffsetY.intValue
        // A zero or negative offset on either axis hides the cord, so both must be positive before
        // it is drawn.
        if (offsetX > 0 && offsetY > 0) {
            // Crop scales the image by the larger ratio so that it covers the box. For a 400x800
            // dp box, scale = max(1.0667, 0.9852) = 1.0667, so the image becomes 400x866 dp and 66
            // dp overflow vertically.
            val scale = maxOf(maxWidth.value / 375f, maxHeight.value / 812f)
            // This is the part of the 375x812 design cut off on each side, in design units. In the
            // 400x800 example cropX = (375 - 375) / 2 = 0 and cropY = (812 - 750) / 2 = 31, so a
            // cord at design point (100, 300) lands at about (106.7, 287) dp.
            val cropX = (375f - maxWidth.value / scale) / 2f
            val cropY = (812f - maxHeight.value / scale) / 2f
            // The 44 dp design size scales with the background, so the cord keeps its size and
            // place relative to the image on every screen.
            Image(
                painterResource(if (state >= 2) R.drawable.cord_connected else R.drawable.cord_unconnected), null,
                Modifier.size((44f * scale).dp).offset(((offsetX - cropX) * scale).dp, ((offsetY - cropY) * scale).dp)
            )
        }
    }
}

/**
 * Pads to at least two digits and never truncates: 5 gives "05" and 125 gives "125".
 */
private fun twoDigits(value: Long) = String.format("%02d", value)

/** HomeOverlayContent case 1: the connected time hh:mm:ss (hours not wrapped). */
@Composable
private fun ConnectedClock(viewModel: AccountViewModel) {
    val seconds = viewModel.connectedSeconds.longValue
    val style = TextStyleDefaults.labelMediumProminent.copy(color = Color.White)
    Row(
        Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The hour cell has only a minimum width, so counts of 100 hours or more widen it instead
        // of clipping. For 3725 seconds the cells read 01, 02 and 05.
        Text(twoDigits(seconds / 3600L), Modifier.widthIn(min = 70.dp).height(48.dp), textAlign = TextAlign.Center, style = style)
        Text(":", Modifier.size(14.dp, 48.dp), textAlign = TextAlign.Center, style = style)
        Text(twoDigits(seconds / 60L % 60L), Modifier.size(70.dp, 48.dp), textAlign = TextAlign.Center, style = style)
        Text(":", Modifier.size(14.dp, 48.dp), textAlign = TextAlign.Center, style = style)
        Text(twoDigits(seconds % 60L), Modifier.size(70.dp, 48.dp), textAlign = TextAlign.Center, style = style)
    }
}

/** HomeOverlayContent's default case: vip_expiring and the VIP time left in rounded cells. */
@Composable
private fun VipCountdown(viewModel: AccountViewModel) {
    // The time is split the same way as in ConnectedClock: 90061 seconds gives 25, 01 and 01,
    // because hours are not taken modulo 24 and days are never shown.
    val remaining = viewModel.vipSeconds.longValue
    val style = TextStyleDefaults.displaySmallStyle
    // defaultMinSize only sets a floor, so a three-digit hour count still fits in its cell.
    val cell = Modifier.defaultMinSize(20.dp, 20.dp).background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(3.dp))
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.vip_expiring), textAlign = TextAlign.Center, style = style)
        Row {
            Text(twoDigits(remaining / 3600L), cell, textAlign = TextAlign.Center, style = style)
            Text(":", Modifier.size(6.dp, 20.dp), textAlign = TextAlign.Center, style = style)
            Text(twoDigits(remaining / 60L % 60L), cell, textAlign = TextAlign.Center, style = style)
            Text(":", Modifier.size(6.dp, 20.dp), textAlign = TextAlign.Center, style = style)
            Text(twoDigits(remaining % 60L), cell, textAlign = TextAlign.Center, style = style)
        }
    }
}

/** The speed test (SpeedTestJob): test server and line, the reading and its gauge, latency, download and upload. */
@Composable
private fun SpeedPanel(viewModel: AccountViewModel) {
    Column(
        Modifier.fillMaxWidth().padding(top = 16.dp).background(Color.White.copy(alpha = 0.9f), RoundedCornerShape(12.dp)).padding(16.dp)
    ) {
        Text(viewModel.testServer.value, style = TextStyleDefaults.labelSmallStyle)
        Text(
            viewModel.valueText.value + " " + viewModel.valueUnit.value,
            style = TextStyleDefaults.labelProminent, modifier = Modifier.padding(top = 8.dp)
        )
        // With the lambda form of progress, smoothedLevel is read while drawing, so changes to it
        // redraw the bar without recomposing the panel.
        LinearProgressIndicator(
            progress = { viewModel.smoothedLevel.floatValue }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = AppColors.primary
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The three figures arrive as ready-made strings from the view model; the panel only
            // appends the units.
            Text(viewModel.latency.value + " ms", style = TextStyleDefaults.emphasizedBody)
            Text("↓ " + viewModel.download.value + " Mbps", style = TextStyleDefaults.emphasizedBody)
            Text("↑ " + viewModel.upload.value + " Mbps", style = TextStyleDefaults.emphasizedBody)
        }
    }
}

/** LambdaDispatch case 12: want_5star and five stars; stars 1 to 4 set the rating, star 5 is TapAction kind 20. */
@Composable
private fun RateRow(activity: MainActivity) {
    // The rating is remembered only for this composition, so it goes back to 0 whenever the row
    // leaves the screen and returns.
    val rating = remember { mutableIntStateOf(0) }
    Column(Modifier.padding(top = 16.dp)) {
        Box(Modifier.height(24.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.want_5star), style = TextStyleDefaults.labelLargeStyle)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            for (star in 1..5) {
                Image(
                    painterResource(if (rating.intValue >= star) R.drawable.star_selected else R.drawable.star_normal), null,
                    Modifier.padding(start = if (star == 1) 12.dp else 6.dp).size(20.dp).clickable {
                        // Stars 1 to 4 just light up to the tapped star and stay local. The fifth
                        // hands the rating state to TapAction kind 20 and does not set the rating
                        // here.
                        if (star < 5) rating.intValue = star else TapAction(20, activity, rating).invoke()
                    }
                )
            }
        }
    }
}

/** The "me" menu: the account and app pages started from home. */
@Composable
private fun MeMenu(activity: MainActivity, viewModel: AccountViewModel, close: () -> Unit) {
    // Each page starts as a new activity on top of home, with no extras.
    fun open(page: Class<out Activity>) = activity.startActivity(Intent(activity, page))
    // The list order is the menu order from top to bottom. The exchange and language entries only
    // set view-model state that MainScreen watches, and the language entry seeds the picker with
    // the current code so that code opens already marked.
    val items = listOf<Pair<Int, () -> Unit>>(
        R.string.account_security to { Action(activity, 13).invoke() },
        R.string.switch_account to { MainActivity.openLoginPage(activity) },
        R.string.logout_account to { Action(activity, 6).invoke() },
        R.string.exchange_code to { viewModel.exchangeDialogVisible.value = true },
        R.string.select_language to { viewModel.language.value = AppUtils.languageCode },
        R.string.select_apps to {
            AccountViewModel.appSelectionOpened = true
            open(SelectAppsActivity::class.java)
        },
        R.string.my_orders to { open(OrderListActivity::class.java) },
        R.string.scan to {
            AccountViewModel.scanOpened = true
            open(ScanActivity::class.java)
        },
        R.string.kefu to { open(CustomerServiceActivity::class.java) },
        R.string.faq to { open(FaqActivity::class.java) },
        R.string.about to { open(AboutActivity::class.java) },
    )
    // A tap anywhere on the dim layer closes the menu. The Column has no click handler of its own,
    // so taps on its padding also reach this close.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).clickable { close() }) {
        Column(
            Modifier.align(Alignment.TopEnd).systemBarsPadding().padding(top = 48.dp, end = 12.dp)
                .background(Color.White, RoundedCornerShape(12.dp)).padding(vertical = 8.dp)
        ) {
            for ((label, action) in items) {
                Text(
                    stringResource(label), style = TextStyleDefaults.emphasizedBody,
                    modifier = Modifier.clickable {
                        // Closing first means the menu is already gone when the action opens a
                        // dialog or another page.
                        close()
                        action()
                    }.padding(horizontal = 20.dp, vertical = 10.dp)
                )
            }
        }
    }
}

/** A dimmed full-size layer that takes the taps behind a dialog. */
@Composable
private fun Scrim(content: @Composable () -> Unit) {
    // The empty clickable consumes taps so nothing under the dialog reacts; a dialog closes only
    // through its own controls.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable {}, contentAlignment = Alignment.Center) {
        content()
    }
}

/** LanguageSettingsContent case 0: the language picker; confirm stores the language and shows the app in it. */
@Composable
private fun LanguageDialog(activity: MainActivity, viewModel: AccountViewModel) {
    Scrim {
        Box(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).clickable {}) {
            // The close icon clears the pending code, which hides the dialog, and leaves the app
            // language unchanged.
            Image(
                painterResource(R.drawable.icon_close2), null,
                Modifier.align(Alignment.TopEnd).offset((-18).dp, 18.dp).size(20.dp).clickable { viewModel.language.value = "" }
            )
            Column(Modifier.fillMaxWidth().padding(28.dp, 20.dp, 28.dp, 60.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.select_language), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = TextStyleDefaults.bodyMediumProminent)
                // The names are literals: each shows in its own script whatever the app language.
                for ((name, code) in listOf("简体中文" to "cn", "繁體中文" to "hk", "English" to "en")) {
                    // Tapping a row only marks that code as pending; nothing is stored until OK is
                    // pressed.
                    Row(
                        Modifier.padding(top = if (code == "cn") 20.dp else 0.dp).fillMaxWidth().height(47.dp)
                            .clickable { viewModel.language.value = code },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(name, style = TextStyleDefaults.displayMediumEmphasis)
                        Spacer(Modifier.weight(1f))
                        Image(
                            painterResource(if (viewModel.language.value == code) R.drawable.radio_selected else R.drawable.radio_normal), null,
                            Modifier.size(24.dp)
                        )
                    }
                }
                // OK clears the pending value first, which closes the dialog. It then stores the
                // code in AppUtils and in the library's local info, and recreates the activity so
                // the screen is rebuilt under the new setting.
                Button(
                    onClick = {
                        val code = viewModel.language.value
                        viewModel.language.value = ""
                        AppUtils.languageCode = code
                        GZlib.syncCall("setLocalInfo", "language", code)
                        activity.recreate()
                    },
                    modifier = Modifier.padding(top = 25.dp).fillMaxWidth().height(48.dp), shape = RoundedCornerShape(percent = 100),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text(stringResource(R.string.ok), style = TextStyleDefaults.displayLargeEmphasisAlt) }
            }
        }
    }
}

/**
 * LanguageSettingsContent's other case: after a device login that did not log in, the accounts this
 * device used before (email, phone) to log in with, or the device login of DeviceLoginJob.
 */
@Composable
private fun AccountsDialog(activity: MainActivity, viewModel: AccountViewModel) {
    Scrim {
        Column(
            Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(28.dp, 20.dp, 28.dp, 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.tips), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = TextStyleDefaults.bodyMediumProminent)
            Text(
                stringResource(R.string.detect_account_info), Modifier.fillMaxWidth().padding(top = 16.dp),
                textAlign = TextAlign.Center, style = TextStyleDefaults.emphasizedBodySmall
            )
            val buttonModifier = Modifier.padding(top = 25.dp).fillMaxWidth().height(48.dp)
            // Email and phone each get a button only when they are non-empty, in that order; with
            // neither, only the device-login button remains.
            for (identity in listOf(viewModel.email, viewModel.phone)) {
                if (identity.isNotEmpty()) {
                    // The flag is cleared before login starts, so the dialog is gone however the
                    // login ends.
                    Button(
                        onClick = {
                            viewModel.accountsDialogShown.value = false
                            activity.startLoginWithIdentity(identity)
                        },
                        modifier = buttonModifier, shape = RoundedCornerShape(percent = 100),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) { Text(identity, style = TextStyleDefaults.displayLargeEmphasisAlt) }
                }
            }
            // DeviceLoginJob runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed partway through.
            Button(
                onClick = {
                    viewModel.accountsDialogShown.value = false
                    activity.lifecycleScope.launch { DeviceLoginJob(activity).run() }
                },
                modifier = buttonModifier, shape = RoundedCornerShape(percent = 100),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.secondary)
            ) { Text(stringResource(R.string.confirm_device_login), style = TextStyleDefaults.displayLargeEmphasisAlt) }
        }
    }
}

/** ComposeScreenLambda field 1: the exchange-code sheet; its button is Action kind 12. */
@Composable
private fun ExchangeSheet(activity: MainActivity, viewModel: AccountViewModel) {
    // Focus is tracked here only to colour the underline.
    var focused by remember { mutableStateOf(false) }
    Scrim {
        Box(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).clickable {}) {
            Image(
                painterResource(R.drawable.icon_close2), null,
                Modifier.align(Alignment.TopEnd).offset((-18).dp, 18.dp).size(20.dp)
                    .clickable { viewModel.exchangeDialogVisible.value = false }
            )
            Column(Modifier.fillMaxWidth().padding(28.dp, 20.dp, 28.dp, 60.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.exchange_code), Modifier.fillMaxWidth().padding(bottom = 30.dp),
                    textAlign = TextAlign.Center, style = TextStyleDefaults.bodyMediumProminent
                )
                // An edit that would make the text longer than 32 characters is rejected as a
                // whole and the previous text stays, so pasting a 40-character code changes
                // nothing. Every accepted edit also clears the last error.
                BasicTextField(
                    viewModel.exchangeCode.value,
                    { if (it.length <= 32) { viewModel.exchangeCode.value = it; viewModel.exchangeError.value = "" } },
                    Modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused }, singleLine = true,
                    textStyle = TextStyleDefaults.displayMediumEmphasis,
                    decorationBox = { field ->
                        Box {
                            // The placeholder shows only while the code is empty, stacked under
                            // the field in the same Box.
                            if (viewModel.exchangeCode.value.isEmpty()) {
                                Text(stringResource(R.string.input_exchange), style = TextStyleDefaults.headlineEmphasis)
                            }
                            // The decoration box has to call field() for the editable text to
                            // appear at all.
                            field()
                        }
                    }
                )
                // The underline follows the input's focus.
                Box(Modifier.padding(top = 6.dp).fillMaxWidth().height(1.dp).background(if (focused) AppColors.primary else AppColors.line))
                // The error line shows only while exchangeError is non-empty, and typing clears
                // it.
                if (viewModel.exchangeError.value.isNotEmpty()) {
                    Text(viewModel.exchangeError.value, Modifier.fillMaxWidth(), style = TextStyleDefaults.titleSmallEmphasis)
                }
                // The button passes no code itself, so the typed text reaches the exchange only
                // through viewModel.exchangeCode.
                Button(
                    onClick = { Action(activity, 12).invoke() },
                    modifier = Modifier.padding(top = 20.dp).fillMaxWidth().height(48.dp), shape = RoundedCornerShape(percent = 100),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text(stringResource(R.string.exchange), style = TextStyleDefaults.displayLargeEmphasisAlt) }
            }
        }
    }
}
