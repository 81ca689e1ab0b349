/*
 * Drives the login screens under Robolectric against accounts created through StandInProbe. It
 * covers password login, the verification-code second step, QR login and the two-step password
 * reset, then their error paths. Screens are chained with next, which takes the intent the
 * previous activity started and builds the next activity from it, so extras pass as they do in the
 * app. Verification codes are read back with StandInProbe.lastCode, and success is judged by
 * StandInProbe.currentUid and LoginViewModel.finishRequested. resetStatics clears the code send
 * time and the static LoginViewModel fields, so no cooldown or pending login carries from one test
 * to the next.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.content.Intent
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
import unnamed.LoginViewModel
import unnamed.SnackbarState

/** E. Login (J4 password, J5 second factor, J6 QR code, J8 password reset), then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val email = "user@example.com"
    private val passwd = "secret1"

    @Before
    fun resetStatics() {
        AppUtils.codeSentTime = 0L
        LoginViewModel.finishRequested = false
        LoginViewModel.pendingIdentity = ""
        LoginViewModel.pendingAutoLogin = false
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
    }

    @After
    fun drain() = ComposeTestSupport.idle()

    /**
     * One idle after setup lets the first composition finish before anything is typed or clicked.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup().also { ComposeTestSupport.idle() }

    private fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, ComposeTestSupport.waitFor(condition))

    /** The activity [from] started, which must be of [type], started in turn. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): ActivityController<A> {
        // Removes the intent from the queue, so callers that wait for it use
        // peekNextStartedActivity first.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    private fun login(identity: String, password: String): LoginActivity {
        val login = start(LoginActivity::class.java).get()
        // Field 0 takes the identity and field 1 the password.
        ComposeTestSupport.typeInto(login, 0, identity)
        ComposeTestSupport.typeInto(login, 1, password)
        ComposeTestSupport.clickText(login, login.getString(R.string.login))
        return login
    }

    @Test
    fun j4_passwordLoginOnAKnownDevice() {
        // With true, as here, the password alone logs in; with false, as in j5, a second step
        // opens first.
        val uid = StandInProbe.addUser(email, passwd, true)
        val login = login(email, passwd)
        waitFor("login screen closes") { login.isFinishing }
        assertEquals(uid, StandInProbe.currentUid())
        assertEquals("1", GZlib.syncCall("loginState"))
    }

    @Test
    fun j5_secondFactorLogin() {
        val uid = StandInProbe.addUser(email, passwd, false)
        val login = login(email, passwd)
        waitFor("second step opens") { shadowOf(login).peekNextStartedActivity() != null }
        val security = next(login, LoginSecurityActivity::class.java).get()
        ComposeTestSupport.clickText(security, security.getString(R.string.get_verifycode))
        waitFor("code sent") { StandInProbe.lastCode(email, "login").isNotEmpty() }
        // The countdown starts once the code is sent and must lie within 1..60 seconds.
        waitFor("countdown runs") { security.viewModel.remainingSeconds.intValue in 1..60 }
        ComposeTestSupport.typeInto(security, 0, StandInProbe.lastCode(email, "login"))
        ComposeTestSupport.clickText(security, security.getString(R.string.login))
        waitFor("second step closes") { security.isFinishing }
        assertEquals(uid, StandInProbe.currentUid())
        // Completing the second step sets the same static flag that QR login sets in j6.
        assertTrue(LoginViewModel.finishRequested)
    }

    @Test
    fun j6_qrCodeLogin() {
        val uid = StandInProbe.addUser(email, passwd, false)
        val qr = start(LoginQrcodeActivity::class.java).get()
        // The screen's view model is reached through its lazy property and cast, so its login
        // state and URL can be read.
        val manager = qr.`viewModelLazy`.value as QrLoginManager
        waitFor("QR shown") { manager.loginState.intValue == 0 && manager.qrcodeUrl.value.startsWith("qrlogin://") }
        // Confirming with true logs the account in; refusedOrExpiredQrCodeRefreshesOnTap passes
        // false to refuse.
        StandInProbe.scanAndConfirmQr(manager.qrcodeUrl.value, email, true)
        waitFor("QR screen closes") { qr.isFinishing }
        assertEquals(uid, StandInProbe.currentUid())
        assertTrue(LoginViewModel.finishRequested)
    }

    @Test
    fun j8_resetForgottenPassword() {
        StandInProbe.addUser(email, passwd, true)
        val login = start(LoginActivity::class.java)
        ComposeTestSupport.clickText(login.get(), login.get().getString(R.string.forget_passwd))
        val step1 = next(login.get(), ForgetPasswd1Activity::class.java).get()
        ComposeTestSupport.typeInto(step1, 0, email)
        ComposeTestSupport.clickText(step1, step1.getString(R.string.get_verifycode))
        waitFor("code sent") { StandInProbe.lastCode(email, "resetPasswd").isNotEmpty() }
        ComposeTestSupport.typeInto(step1, 1, StandInProbe.lastCode(email, "resetPasswd"))
        ComposeTestSupport.clickText(step1, step1.getString(R.string.next_step))
        // Step 1 closes and starts step 2 with the verified identity.
        waitFor("step 1 closes") { step1.isFinishing }
        val step2 = next(step1, ForgetPasswd2Activity::class.java).get()
        ComposeTestSupport.typeInto(step2, 0, "newSecret")
        ComposeTestSupport.clickText(step2, step2.getString(R.string.reset))
        waitFor("step 2 closes") { step2.isFinishing }
        assertEquals("newSecret", StandInProbe.passwdOf(email))
        // Resuming the login screen after the reset fills its identity field with the reset email.
        login.pause().resume()
        ComposeTestSupport.idle()
        assertEquals(email, login.get().viewModel.identityInput.value)
    }

    // Rules and error paths

    @Test
    fun passwordLoginErrors() {
        StandInProbe.addUser(email, passwd, true)
        // A wrong password shows account_passwd_error and leaves nobody logged in.
        val wrong = login(email, "nope")
        waitFor("wrong password shown") { wrong.viewModel.errorMessage.value == wrong.getString(R.string.account_passwd_error) }
        assertEquals("", StandInProbe.currentUid())
        // Each call to login builds a fresh LoginActivity, so this error is read from a new
        // screen.
        val unknown = login("nobody@example.com", passwd)
        waitFor("unknown identity shown") { unknown.viewModel.errorMessage.value == unknown.getString(R.string.identity_invalid) }
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun secondFactorRules() {
        StandInProbe.addUser(email, passwd, false)
        // The screen is started directly with the extras LoginActivity passes in j5, skipping the
        // password screen.
        val security = start(LoginSecurityActivity::class.java, Intent().putExtra("identity", email).putExtra("passwd", passwd)).get()
        ComposeTestSupport.clickText(security, security.getString(R.string.get_verifycode))
        waitFor("code sent") { security.viewModel.codeId.isNotEmpty() }
        // A second code within 60 s is refused with the time to wait.
        security.viewModel.remainingSeconds.intValue = 0
        // The countdown is zeroed so the second press reaches the request itself. The refusal must
        // then come from the 60-second rule and show as a retryAt time.
        ComposeTestSupport.idle()
        ComposeTestSupport.clickText(security, security.getString(R.string.get_verifycode))
        waitFor("told to wait") { security.viewModel.retryAt.longValue > 0L }
        // A wrong code keeps the screen open with its error; the account is not logged in.
        val code = StandInProbe.lastCode(email, "login")
        // Guarantees a wrong code: if the real code is "000000", "111111" is typed, and otherwise
        // "000000".
        ComposeTestSupport.typeInto(security, 0, if (code == "000000") "111111" else "000000")
        ComposeTestSupport.clickText(security, security.getString(R.string.login))
        waitFor("wrong code shown") { security.viewModel.errorMessage.value == security.getString(R.string.verifycode_error) }
        assertFalse(security.isFinishing)
        // A wrong code logs nobody in.
        assertEquals("", StandInProbe.currentUid())
    }

    @Test
    fun refusedOrExpiredQrCodeRefreshesOnTap() {
        StandInProbe.addUser(email, passwd, false)
        val qr = start(LoginQrcodeActivity::class.java).get()
        val manager = qr.`viewModelLazy`.value as QrLoginManager
        waitFor("QR shown") { manager.loginState.intValue == 0 && manager.qrcodeUrl.value.startsWith("qrlogin://") }
        val first = manager.qrcodeUrl.value
        StandInProbe.scanAndConfirmQr(first, email, false)
        // The refused state, 3 in the test, keeps the screen open.
        waitFor("refused") { manager.loginState.intValue == 3 }
        assertFalse(qr.isFinishing)
        // The next code outlives its time unscanned: expired, and a tap refreshes it again.
        StandInProbe.setLoginQrSeconds(0)
        // With the lifetime set to 0, the tap fetches a new code that expires at once, so the URL
        // changes and the state becomes 4.
        ComposeTestSupport.clickText(qr, qr.getString(R.string.qrcode_expire2))
        waitFor("expired") { manager.loginState.intValue == 4 && manager.qrcodeUrl.value != first }
        StandInProbe.setLoginQrSeconds(120)
        // With 120 s restored, the next tap gives a live code in state 0.
        ComposeTestSupport.clickText(qr, qr.getString(R.string.qrcode_expire2))
        waitFor("new QR") { manager.loginState.intValue == 0 }
        // No QR step here logs anyone in.
        assertEquals("", StandInProbe.currentUid())
    }

    @Test
    fun resetRules() {
        StandInProbe.addUser(email, passwd, true)
        val step1 = start(ForgetPasswd1Activity::class.java).get()
        val vm = step1.viewModel
        // Three tries at the code request: a malformed identity, an unknown one, then the real
        // email.
        ComposeTestSupport.typeInto(step1, 0, "not-an-identity")
        ComposeTestSupport.clickText(step1, step1.getString(R.string.get_verifycode))
        waitFor("invalid identity") { vm.loginIdentityError.value == step1.getString(R.string.identity_invalid) }
        ComposeTestSupport.typeInto(step1, 0, "nobody@example.com")
        ComposeTestSupport.clickText(step1, step1.getString(R.string.get_verifycode))
        waitFor("unknown identity") { vm.loginIdentityError.value == step1.getString(R.string.identity_not_exist) }
        ComposeTestSupport.typeInto(step1, 0, email)
        ComposeTestSupport.clickText(step1, step1.getString(R.string.get_verifycode))
        // verifyId is set once a code has been issued.
        waitFor("code sent") { vm.verifyId.isNotEmpty() }
        val code = StandInProbe.lastCode(email, "resetPasswd")
        // The same rule as in secondFactorRules picks a code that cannot match.
        ComposeTestSupport.typeInto(step1, 1, if (code == "000000") "111111" else "000000")
        ComposeTestSupport.clickText(step1, step1.getString(R.string.next_step))
        waitFor("wrong code") { vm.verifyCodeError.value == step1.getString(R.string.verifycode_error) }
        // The code is checked for the identity it was issued for, not the field's text since.
        ComposeTestSupport.typeInto(step1, 0, "Other@example.com")
        ComposeTestSupport.typeInto(step1, 1, code)
        ComposeTestSupport.clickText(step1, step1.getString(R.string.next_step))
        waitFor("step 1 closes") { step1.isFinishing }
        // Only step 1 ran, so the password is unchanged.
        assertEquals(passwd, StandInProbe.passwdOf(email))
    }
}
