/*
 * Checks LauncherActivity's consent screen under Robolectric. Agreeing stores "agreed" = "1" in
 * GZlib's local info, starts MainActivity and finishes the launcher, and a second launch skips the
 * question. The agreement links open AgreementActivity with an agreementType extra and leave the
 * stored value empty.
 */
package com.calbedex.gzapp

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
import unnamed.AppUtils
import unnamed.SnackbarState

/** A/B. The launcher's consent (J1) and its agreement links. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Before
    fun resetStatics() {
        // English and a hidden snackbar keep string lookups and dialog checks the same for each
        // test.
        AppUtils.languageCode = "en"
        SnackbarState.setVisible(false)
    }

    @After
    fun drain() = ComposeTestSupport.idle()

    @Test
    fun j1AgreeStoresItOpensHomeAndIsNotAskedAgain() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ComposeTestSupport.idle()
        assertTrue(ComposeTestSupport.hasText(launcher, launcher.getString(R.string.agree_info1)))
        ComposeTestSupport.clickText(launcher, launcher.getString(R.string.agree_yes))
        // The value is asserted right after the click with no wait, so the click stores it before
        // home starts.
        assertEquals("1", GZlib.syncCall("getLocalInfo", "agreed"))
        assertTrue(ComposeTestSupport.waitFor { shadowOf(launcher).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // The launcher finishes itself after starting home, so Back does not return to the consent
        // screen.
        assertTrue(launcher.isFinishing)

        // A second launch in the same test reads the stored consent and goes straight to home
        // without the agree button.
        val again = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ComposeTestSupport.idle()
        assertFalse(ComposeTestSupport.hasText(again, again.getString(R.string.agree_yes)))
        assertTrue(ComposeTestSupport.waitFor { shadowOf(again).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinksOpenTheirAgreement() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ComposeTestSupport.idle()
        // Each link text is paired with the agreementType extra its intent must carry.
        for ((text, type) in listOf(R.string.agree_service to "service", R.string.agree_privacy to "privacy")) {
            ComposeTestSupport.clickText(launcher, launcher.getString(text))
            // Each intent is taken off the queue, so the next pass of the loop reads its own
            // link's intent.
            val intent = shadowOf(launcher).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("agreementType"))
        }
        // Opening the agreements does not count as consent: the stored value stays empty.
        assertEquals("", GZlib.syncCall("getLocalInfo", "agreed"))
    }
}
