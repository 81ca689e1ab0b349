/*
 * Drives MainActivity under Robolectric to check the home screen, its global dialog, its menu and
 * its sheets against GZlib and StandInProbe. Nearly every test begins with startHome, which waits
 * until the account and line are loaded and the free VIP gift dialog is up, so each later step
 * starts from that state. Dialogs are read through the shared SnackbarState. Started screens are
 * read from the shadow activity's queue of started intents. AccountViewModel, SnackbarState,
 * ServiceState and GZservice keep static values for the whole JVM, so resetStatics puts them back
 * before every test and drain idles Compose after it.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableIntStateOf
import gzlib.StandInProbe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppUtils
import unnamed.ServiceState
import unnamed.SnackbarState
import unnamed.TapAction

/** B and D. The home screen and its dialogs and menu (J3, J16, J17, J19a, J25, J28 to J31), then their rules. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun resetStatics() {
        // English is pinned so that resource strings and the literal English texts checked in j28
        // match.
        AppUtils.languageCode = "en"
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
        // Each of these fields is static and would otherwise keep the value a previous test left
        // in the same JVM.
        AccountViewModel.loginDone = false
        AccountViewModel.appSelectionOpened = false
        AccountViewModel.scanOpened = false
        AccountViewModel.lastUid = ""
        AccountViewModel.lastSyncTime = 0L
        AccountViewModel.unbindWarnedUid = ""
        AccountViewModel.lastNotice = ""
        ServiceState.setState(0)
        // Dropping the reference keeps a service from an earlier test out of this one.
        GZservice.service = null
    }

    @After
    fun drain() = ComposeTestSupport.idle()

    /**
     * Fails with [what] as the message when ComposeTestSupport.waitFor returns false, meaning the
     * condition never held while it waited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, ComposeTestSupport.waitFor(condition))

    /** Home after its start: logged in, the account loaded and the free VIP gift shown. */
    private fun startHome(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get()
        // Waiting on both the uid and the line name means tests begin only once the view model
        // holds the account and its line together.
        waitFor("account loaded") { home.viewModel.getUid().isNotEmpty() && home.viewModel.lineName.value.isNotEmpty() }
        // The gift dialog is the first dialog of a fresh account. Tests that need a clear screen
        // hide it with SnackbarState.setVisible(false), and the others answer it with
        // answerDialog.
        waitFor("free VIP gift") { SnackbarState.visible.value && SnackbarState.message.value == home.getString(R.string.gift_vip_info, 60) }
        return controller
    }

    /** Waits for the global dialog showing [message] and presses its [button]. */
    private fun answerDialog(activity: Activity, message: String, button: String) {
        // The match is on the exact message, so a dialog with any other text keeps this waiting
        // until it fails.
        waitFor("dialog \"$message\"") { SnackbarState.visible.value && SnackbarState.message.value == message }
        ComposeTestSupport.clickText(activity, button)
    }

    /**
     * Removes the next started intent from the shadow's queue and returns its class name, or null
     * when nothing was started. Use peekNextStartedActivity wherever the queue must stay intact.
     */
    private fun startedActivity(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun j3DeviceLoginIsSilentAndLoginOpensAfterLogout() {
        // No account is signed in first, so home runs on the device login and never queues
        // LoginActivity.
        val home = startHome().get()
        assertEquals(StandInProbe.currentUid(), home.viewModel.getUid())
        assertEquals("1", GZlib.syncCall("loginState"))
        assertFalse(LoginActivity::class.java.name == startedActivity(home))
        // Logging out through the library rather than the menu still makes home queue the login
        // page.
        GZlib.syncCall("logout")
        waitFor("login page") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, startedActivity(home))
    }

    @Test
    fun deviceUsedByAnAccountOffersItOrTheDeviceLogin() {
        // The account is signed in and its session forgotten, so the next start offers that
        // account instead of logging in silently.
        val old = StandInProbe.signInAccount("old@example.com", "", "secret1")
        StandInProbe.forgetSession()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("accounts offered") { ComposeTestSupport.hasText(home, "old@example.com") }
        assertTrue(ComposeTestSupport.hasText(home, home.getString(R.string.detect_account_info)))
        // Nothing is logged in while the offer is on screen.
        assertEquals("", home.viewModel.getUid())
        ComposeTestSupport.clickText(home, home.getString(R.string.confirm_device_login))
        waitFor("device account") { home.viewModel.getUid().isNotEmpty() }
        // The device login yields a different uid than the offered account.
        assertFalse(old == home.viewModel.getUid())
        assertEquals("1", GZlib.syncCall("loginState"))
        assertFalse(ComposeTestSupport.hasText(home, home.getString(R.string.detect_account_info)))
    }

    @Test
    fun j16FreeVipDialogNamesTheMinutes() {
        val home = startHome().get()
        assertEquals(home.getString(R.string.tips), SnackbarState.title.value)
        answerDialog(home, home.getString(R.string.gift_vip_info, 60), home.getString(R.string.ok))
        // The gift is expected to give 60 minutes; 59 × 60 × 1000 = 3,540,000 ms leaves a minute's
        // margin for time spent in the test.
        assertTrue(StandInProbe.vipTime() > System.currentTimeMillis() + 59 * 60 * 1000L)
        // vipSeconds counts seconds, so the same margin is 59 × 60 = 3540.
        waitFor("VIP time on home") { home.viewModel.vipSeconds.longValue > 59 * 60 }
    }

    @Test
    fun j19aHomeShowsAccountVipTimeAndLine() {
        StandInProbe.signInAccount("home@example.com", "", "secret1")
        val home = startHome().get()
        val texts = ComposeTestSupport.texts(home)
        // The uid is matched with contains because it appears inside a longer text, while the
        // other values are whole texts.
        assertTrue(texts.toString(), texts.any { it.contains(StandInProbe.currentUid()) })
        assertTrue(texts.toString(), "home@example.com" in texts)
        assertTrue(texts.toString(), home.getString(R.string.vip_expiring) in texts)
        assertTrue(texts.toString(), home.viewModel.lineName.value in texts)
        assertTrue(texts.toString(), home.getString(R.string.connect) in texts)
    }

    /** Opens the exchange sheet from the menu, types [code] and redeems it. */
    private fun redeem(home: MainActivity, code: String) {
        // The sheet stays open after a failed code and closes after a success, so it is opened
        // from the menu only when it is closed.
        if (!home.viewModel.exchangeDialogVisible.value) {
            ComposeTestSupport.clickText(home, home.getString(R.string.me))
            ComposeTestSupport.clickText(home, home.getString(R.string.exchange_code))
        }
        // Field index 0 is taken as the code field of the sheet.
        ComposeTestSupport.typeInto(home, 0, code)
        // Clearing the toast first lets message tell this result from the previous one, even when
        // both texts are the same.
        SnackbarState.toastText.value = ""
        ComposeTestSupport.clickText(home, home.getString(R.string.exchange))
    }

    private fun message(activity: Activity, id: Int) =
        waitFor(activity.getString(id)) { SnackbarState.toastText.value == activity.getString(id) }

    @Test
    fun j17ExchangeCodeRaisesVipThenUsedCodeFailsAndThreeFailuresBlock() {
        val home = startHome().get()
        SnackbarState.setVisible(false)
        redeem(home, "GZVIP7DAYS")
        message(home, R.string.exchange_success)
        assertEquals(1, StandInProbe.vipLevel())
        assertFalse(home.viewModel.exchangeDialogVisible.value)
        redeem(home, "GZVIP7DAYS")
        message(home, R.string.exchange_used)
        // Used, invalid and expired make three failures in a row. After them, exchange_busy shows
        // and the sheet stops sending.
        redeem(home, "NOSUCHCODE")
        message(home, R.string.exchange_invalid)
        redeem(home, "GZVIP2020")
        message(home, R.string.exchange_expired)
        assertTrue(ComposeTestSupport.hasText(home, home.getString(R.string.exchange_busy)))
        // Blocked until the code is edited: pressing again sends nothing.
        ComposeTestSupport.clickText(home, home.getString(R.string.exchange))
        // Half a second gives a send time to land. The VIP level must still be 1 afterwards.
        ComposeTestSupport.idle(500)
        assertEquals(1, StandInProbe.vipLevel())
        // Editing clears the message, and the new code is sent.
        redeem(home, "GZSVIP30DAYS")
        message(home, R.string.exchange_success)
        // The second successful code lifts the level from 1 to 2.
        assertEquals(2, StandInProbe.vipLevel())
    }

    @Test
    fun j25LogoutAfterConfirming() {
        val home = startHome().get()
        SnackbarState.setVisible(false)
        ComposeTestSupport.clickText(home, home.getString(R.string.me))
        ComposeTestSupport.clickText(home, home.getString(R.string.logout_account))
        // The first press only asks for confirmation; loginState is still "1".
        assertEquals(home.getString(R.string.confirm_logout), SnackbarState.message.value)
        assertEquals("1", GZlib.syncCall("loginState"))
        // The confirm button carries the same logout_account text, so the second click on that
        // text confirms.
        ComposeTestSupport.clickText(home, home.getString(R.string.logout_account))
        // The state is already "2" when the click returns, before the login page is queued.
        assertEquals("2", GZlib.syncCall("loginState"))
        waitFor("login page") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, startedActivity(home))
    }

    @Test
    fun j28ChoosingEnglishShowsEnglish() {
        // The language is set both in GZlib's local info and in AppUtils, so home starts with the
        // Chinese labels.
        GZlib.syncCall("setLocalInfo", "language", "cn")
        AppUtils.languageCode = "cn"
        val controller = startHome()
        val home = controller.get()
        SnackbarState.setVisible(false)
        ComposeTestSupport.idle()
        assertTrue(ComposeTestSupport.hasText(home, "连接"))
        ComposeTestSupport.clickText(home, "我")
        ComposeTestSupport.clickText(home, "选择语言")
        ComposeTestSupport.clickText(home, "English")
        ComposeTestSupport.clickText(home, "确定")
        ComposeTestSupport.idle()
        // Confirming the choice stores "en" in both places.
        assertEquals("en", AppUtils.languageCode)
        assertEquals("en", GZlib.syncCall("getLocalInfo", "language"))
        // The activity is fetched from the controller again rather than reusing home, so the check
        // reads whichever instance the controller holds now.
        val english = controller.get()
        waitFor("English home") { ComposeTestSupport.hasText(english, "Connect") }
        assertTrue(ComposeTestSupport.hasText(english, "Membership time left"))
    }

    @Test
    fun j29NewNoticeShowsOnce() {
        StandInProbe.signInAccount("notice@example.com", "", "secret1")
        StandInProbe.setNotice("en", "Line maintenance tonight")
        val controller = startHome()
        val home = controller.get()
        answerDialog(home, home.getString(R.string.gift_vip_info, 60), home.getString(R.string.ok))
        answerDialog(home, "Line maintenance tonight", home.getString(R.string.ok))
        // The next return to home asks again: the same notice is not shown twice, a new one is.
        controller.pause().resume()
        // 1.5 s leaves time for the notice to be fetched. The dialog must stay hidden because the
        // notice text is unchanged.
        ComposeTestSupport.idle(1500)
        assertFalse(SnackbarState.visible.value)
        StandInProbe.setNotice("en", "New lines added")
        // With new text set, the next resume shows it.
        controller.pause().resume()
        waitFor("new notice") { SnackbarState.visible.value && SnackbarState.message.value == "New lines added" }
    }

    @Test
    fun j30FiveStarsThanksAndOpensTheStore() {
        val home = startHome().get()
        SnackbarState.setVisible(false)
        // A speed test fast both ways asks for a rating (SpeedTestJob sets it).
        home.viewModel.ratePromptShown.value = true
        ComposeTestSupport.idle()
        assertTrue(ComposeTestSupport.hasText(home, home.getString(R.string.want_5star)))
        // The fifth star.
        TapAction(20, home, mutableIntStateOf(0)).invoke()
        ComposeTestSupport.idle()
        assertEquals(home.getString(R.string.thanks_5star), SnackbarState.toastText.value)
        assertFalse(ComposeTestSupport.hasText(home, home.getString(R.string.want_5star)))
        // The five-star path opens the store through an ACTION_VIEW market link aimed at the Play
        // Store package.
        val store: Intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.calbedex.gzapp", store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }

    @Test
    fun j31UnboundAccountIsWarnedAndOffersAccountSecurity() {
        val home = startHome().get()
        answerDialog(home, home.getString(R.string.gift_vip_info, 60), home.getString(R.string.ok))
        // The account here has no email bound, so the unbind warning follows the gift dialog. Its
        // OK button queues AccountSecurityActivity.
        answerDialog(home, home.getString(R.string.unbind_risk_body1), home.getString(R.string.unbind_risk_ok))
        assertEquals(AccountSecurityActivity::class.java.name, startedActivity(home))
    }

    @Test
    fun boundAccountIsNotWarned() {
        // Signing in with an email first is what makes the account bound.
        StandInProbe.signInAccount("bound@example.com", "", "secret1")
        val home = startHome().get()
        answerDialog(home, home.getString(R.string.gift_vip_info, 60), home.getString(R.string.ok))
        // Half a second gives a warning the time to appear if one were due.
        ComposeTestSupport.idle(500)
        assertFalse(SnackbarState.visible.value)
    }
}
