/*
 * Drives the account-security screens under Robolectric against account state that StandInProbe
 * seeds and inspects. Each test signs an account in, opens activities with start, and acts on
 * their Compose UI through ComposeTestSupport. Sensitive actions open SecurityCheckActivity.
 * passSecurityCheck takes that started intent, runs the check with a password and waits for it to
 * finish. The caller's controller is then paused and resumed so the calling screen carries on.
 * Static session fields in AppUtils, AccountSecurityViewModel and SnackbarState outlive a single
 * test, so resetStatics clears them before each one and drain lets queued main-looper work run
 * after it.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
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
import unnamed.AccountSecurityViewModel
import unnamed.AppUtils
import unnamed.SnackbarState

/** I. Account security (J19 to J24) against the gzlib stand-in, then the rules those jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    /**
     * Fixed identities shared by the tests, so the shown texts and StandInProbe lookups can be
     * compared against the same values.
     */
    private val email = "user@example.com"
    private val phone = "+86-13800000000"

    @Before
    fun resetStatics() {
        // An empty securityId with zero expiry and zero send time starts every test as if no check
        // had passed and no code had been sent.
        AppUtils.securityId = ""
        AppUtils.securityIdExpiry = 0L
        AppUtils.codeSentTime = 0L
        // Pending bind addresses are cleared as well, so a bind flow in one test cannot carry an
        // address into the next.
        AccountSecurityViewModel.pendingEmail = ""
        AccountSecurityViewModel.pendingPhone = ""
        // message() and the waits poll these two values, so they must start empty; otherwise an
        // earlier test's text would satisfy them at once.
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
    }

    @After
    fun drain() = ComposeTestSupport.idle()

    /**
     * Runs the activity's whole setup, then idles so the first composition and the work it
     * launched have run before the test reads the screen.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup().also { ComposeTestSupport.idle() }

    /**
     * Fails with what as the message if the condition stays false through
     * ComposeTestSupport.waitFor's polling, then idles once more.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        assertTrue(what, ComposeTestSupport.waitFor(condition))
        ComposeTestSupport.idle() // the screen shows the new state
    }

    /**
     * Waits until the toast text equals the string resource id; the same text serves as the
     * failure message, so message(R.string.send_success) fails naming that text if it never
     * appears.
     */
    private fun Activity.message(id: Int) = waitFor(getString(id)) { SnackbarState.toastText.value == getString(id) }

    /** Clicks the last clickable node showing [text]: a dialog button drawn over a screen text. */
    private fun clickLast(activity: Activity, text: String) {
        // Returns the first Compose root found depth-first under the given view, the same search
        // ComposeTestSupport makes.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Collects the merged tree in pre-order, so a dialog composed after the screen comes later
        // in the list; last therefore picks the dialog's button rather than the screen's button
        // with the same label.
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            nodes += n
            n.children.forEach(::walk)
        }
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        // A match needs one Text entry equal to text, not just containing it; last throws
        // NoSuchElementException when no clickable node matches.
        nodes.last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTestSupport.idle()
    }

    /** Runs the security check screen [from] started, with the password. */
    private fun passSecurityCheck(from: Activity, passwd: String) {
        // The intent is kept inside the predicate because nextStartedActivity removes it from the
        // shadow's queue, so a second read would not return it.
        var intent: Intent? = null
        waitFor("security check opened") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        assertEquals(SecurityCheckActivity::class.java.name, intent!!.component!!.className)
        // Started from that exact intent so the check gets whatever extras the calling screen put
        // in it.
        val check = start(SecurityCheckActivity::class.java, intent).get()
        // Field 0 is the password; next_step submits it, and a passed check finishes the activity.
        ComposeTestSupport.typeInto(check, 0, passwd)
        ComposeTestSupport.clickText(check, check.getString(R.string.next_step))
        waitFor("security check done") { check.isFinishing }
    }

    @Test
    fun j19OverviewShowsIdentitiesAndDeviceCount() {
        val uid = StandInProbe.signInAccount(email, phone, "secret1")
        StandInProbe.addDevice("pc-1", "windows/PC")
        val activity = start(AccountSecurityActivity::class.java).get()
        for (text in listOf(uid, email, phone, "2")) {
            assertTrue(text, ComposeTestSupport.hasText(activity, text))
        }
    }

    @Test
    fun j20SecurityCheckGrantsSecurityIdOnlyForTheRightPassword() {
        StandInProbe.signInAccount(email, "", "secret1")
        val check = start(SecurityCheckActivity::class.java).get()
        assertTrue(ComposeTestSupport.hasText(check, email))
        // A wrong password must leave securityId empty and show the password-error toast.
        ComposeTestSupport.typeInto(check, 0, "wrong")
        ComposeTestSupport.clickText(check, check.getString(R.string.next_step))
        check.message(R.string.account_passwd_error)
        assertEquals("", AppUtils.securityId)

        // SetText replaces the field's text, so the right password is not appended to the wrong
        // one.
        ComposeTestSupport.typeInto(check, 0, "secret1")
        ComposeTestSupport.clickText(check, check.getString(R.string.next_step))
        waitFor("finished") { check.isFinishing }
        assertTrue(AppUtils.isSecurityIdValid()) // true while the securityId is valid
    }

    @Test
    fun j21BindEmailWithTheIssuedCodeThenSetPasswd() {
        // An account with no email, phone or password: tapping the email row goes straight to
        // binding, with setPasswd set so a password screen follows.
        val uid = StandInProbe.signInAccount("", "", "")
        val overview = start(AccountSecurityActivity::class.java).get()
        ComposeTestSupport.clickText(overview, overview.getString(R.string.email))
        val intent = shadowOf(overview).nextStartedActivity
        assertTrue(intent.getBooleanExtra("setPasswd", false))
        val bind = start(BindEmailActivity::class.java, intent).get()
        ComposeTestSupport.typeInto(bind, 0, "maria.k@@mailbox")
        ComposeTestSupport.clickText(bind, bind.getString(R.string.get_verifycode))
        // The invalid-address error appears after get_verifycode; typing a valid address must then
        // clear it at once, without another tap.
        waitFor("invalid email") { ComposeTestSupport.hasText(bind, bind.getString(R.string.email_invalid)) }
        // A corrected address clears the error.
        ComposeTestSupport.typeInto(bind, 0, email)
        assertFalse(ComposeTestSupport.hasText(bind, bind.getString(R.string.email_invalid)))
        ComposeTestSupport.clickText(bind, bind.getString(R.string.get_verifycode))
        bind.message(R.string.send_success)
        // Field 1 takes the code StandInProbe last issued to this address for bindIdentity, so the
        // test never has to guess it.
        ComposeTestSupport.typeInto(bind, 1, StandInProbe.lastCode(email, "bindIdentity"))
        ComposeTestSupport.clickText(bind, bind.getString(R.string.ok))
        waitFor("bound") { bind.isFinishing }
        // identityOf is read by index; these tests take 0 as the email and 2 as the password.
        assertEquals(email, StandInProbe.identityOf(uid)[0])
        // With setPasswd set, finishing the bind also starts SetPasswdActivity.
        assertEquals(SetPasswdActivity::class.java.name, shadowOf(bind).nextStartedActivity.component!!.className)
    }

    @Test
    fun j22SetPasswdAfterTheSecurityCheck() {
        val uid = StandInProbe.signInAccount(email, "", "secret1")
        // The controller is kept so the overview can be paused and resumed after the check.
        val controller = start(AccountSecurityActivity::class.java)
        val overview = controller.get()
        // Without a valid securityId the password row opens the check. passSecurityCheck consumes
        // that intent, so the next started activity read below is the one the resumed overview
        // starts.
        ComposeTestSupport.clickText(overview, overview.getString(R.string.login_passwd))
        passSecurityCheck(overview, "secret1")
        controller.pause().resume() // back on the overview: the stored action runs
        val intent = shadowOf(overview).nextStartedActivity
        assertEquals(SetPasswdActivity::class.java.name, intent.component!!.className)
        val set = start(SetPasswdActivity::class.java, intent).get()
        // Field 0 takes the new password; identity 2 must hold it afterwards.
        ComposeTestSupport.typeInto(set, 0, "secret2")
        ComposeTestSupport.clickText(set, set.getString(R.string.set))
        set.message(R.string.set_success)
        assertEquals("secret2", StandInProbe.identityOf(uid)[2])
    }

    @Test
    fun j23ManagerRemovesADevice() {
        StandInProbe.signInAccount(email, "", "secret1")
        StandInProbe.addDevice("pc-1", "windows/PC")
        val devices = start(DeviceActivity::class.java).get()
        assertTrue(ComposeTestSupport.hasText(devices, "pc-1"))
        // The first delete tap opens a confirm dialog whose button has the same label. clickLast
        // reaches that button, while clickText would hit the row's button again.
        ComposeTestSupport.clickText(devices, devices.getString(R.string.delete))
        clickLast(devices, devices.getString(R.string.delete)) // the dialog's confirm button
        waitFor("removed") { !ComposeTestSupport.hasText(devices, "pc-1") }
        // Only the signed-in device remains, which shows the list holds the current device as well
        // as pc-1.
        assertEquals(listOf("android-0001"), StandInProbe.deviceIds())
    }

    @Test
    fun j24DeletionWaitsThenDeletesAndLogsOut() {
        val uid = StandInProbe.signInAccount(email, "", "secret1")
        // With a nonzero holdDeletion the first attempt is refused: the delete_failed dialog shows
        // and the account remains.
        StandInProbe.holdDeletion(3600)
        val controller = start(DeleteAccountActivity::class.java)
        val activity = controller.get()
        ComposeTestSupport.clickText(activity, activity.getString(R.string.delete_account))
        waitFor("told to wait") { SnackbarState.visible.value }
        assertEquals(activity.getString(R.string.delete_failed), SnackbarState.title.value)
        assertFalse(StandInProbe.isDeleted(uid))
        // Dismisses that dialog before the second attempt.
        ComposeTestSupport.clickText(activity, activity.getString(R.string.ok))

        // With no hold, the same tap needs the security check, and the deletion runs once the
        // screen resumes after it.
        StandInProbe.holdDeletion(0)
        ComposeTestSupport.clickText(activity, activity.getString(R.string.delete_account))
        passSecurityCheck(activity, "secret1")
        controller.pause().resume()
        waitFor("deleted") { SnackbarState.visible.value }
        assertEquals(activity.getString(R.string.delete_complete), SnackbarState.message.value)
        assertTrue(StandInProbe.isDeleted(uid))
        // The library's loginState is read directly through GZlib.syncCall, so the logout is
        // checked below the UI.
        assertEquals("2", GZlib.syncCall("loginState"))
        ComposeTestSupport.clickText(activity, activity.getString(R.string.ok))
        // Confirming the completion dialog closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun expiredSecurityIdIsRefusedAndAsksForANewCheck() {
        val uid = StandInProbe.signInAccount(email, "", "secret1")
        val check = start(SecurityCheckActivity::class.java).get()
        // A passed check sets the app's securityId, as j20 shows, so without expireSecurityIds the
        // change below would go ahead.
        ComposeTestSupport.typeInto(check, 0, "secret1")
        ComposeTestSupport.clickText(check, check.getString(R.string.next_step))
        waitFor("checked") { check.isFinishing }

        // The service lets the securityId run out first: the change is refused and the screen closes.
        StandInProbe.expireSecurityIds()
        val set = start(SetPasswdActivity::class.java).get()
        ComposeTestSupport.typeInto(set, 0, "secret2")
        ComposeTestSupport.clickText(set, set.getString(R.string.set))
        set.message(R.string.security_check_expire)
        assertTrue(set.isFinishing)
        // Identity 2 still holds the old password, so the refused change wrote nothing.
        assertEquals("secret1", StandInProbe.identityOf(uid)[2])

        // Once the app's own expiry has passed, a sensitive action opens the check again.
        AppUtils.securityIdExpiry = 1L
        val overview = start(AccountSecurityActivity::class.java).get()
        ComposeTestSupport.clickText(overview, overview.getString(R.string.login_passwd))
        assertEquals(SecurityCheckActivity::class.java.name, shadowOf(overview).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongCodeDoesNotBind() {
        val uid = StandInProbe.signInAccount("", "", "")
        val bind = start(BindEmailActivity::class.java).get()
        ComposeTestSupport.typeInto(bind, 0, email)
        ComposeTestSupport.clickText(bind, bind.getString(R.string.get_verifycode))
        bind.message(R.string.send_success)
        // Always picks a code different from the issued one: if "000000" was issued, "111111" is
        // typed; otherwise "000000" is typed.
        val wrong = if (StandInProbe.lastCode(email, "bindIdentity") == "000000") "111111" else "000000"
        ComposeTestSupport.typeInto(bind, 1, wrong)
        ComposeTestSupport.clickText(bind, bind.getString(R.string.ok))
        waitFor("code error") { ComposeTestSupport.hasText(bind, bind.getString(R.string.verifycode_error)) }
        // The screen stays open and identity 0 stays empty, so nothing was bound.
        assertFalse(bind.isFinishing)
        assertEquals("", StandInProbe.identityOf(uid)[0])
    }

    @Test
    fun deviceAlreadyGoneCountsAsRemoved() {
        StandInProbe.signInAccount(email, "", "secret1")
        StandInProbe.addDevice("pc-1", "windows/PC")
        val devices = start(DeviceActivity::class.java).get()
        StandInProbe.forgetDevice("pc-1") // removed elsewhere after the list was read
        ComposeTestSupport.clickText(devices, devices.getString(R.string.delete))
        clickLast(devices, devices.getString(R.string.delete))
        // Waits on the device-type text because the whole row goes once the delete counts as done.
        waitFor("dropped from the list") { !ComposeTestSupport.hasText(devices, "windows/PC") }
        // An empty toast shows that the missing device raised no error message.
        assertEquals("", SnackbarState.toastText.value)
    }
}
