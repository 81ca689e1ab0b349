/*
 * Tests connecting from the home screen. startHome builds MainActivity, waits for the account and
 * line to load and for the snackbar shown at start, then hides it. VPN consent is set through
 * ShadowVpnService.setPrepareResult: null means consent is already given, and an intent makes home
 * start the consent screen for a result. The service home starts does not run by itself here, so
 * runStartedService takes the started intent and builds GZservice from it. These tests read
 * ServiceState as 0 stopped, 1 waiting for consent, 2 connected and 3 disconnecting.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.app.Notification
import android.content.Intent
import gzlib.StandInProbe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import unnamed.AppUtils
import unnamed.ServiceState
import unnamed.SnackbarState

/** C. Connection from the home screen (J9, J10, J12, J14), then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @Before
    fun resetStatics() {
        // Statics outlive each test, so all of them are reset here. The language is fixed to en
        // for the string checks, the snackbar is cleared, the AccountViewModel fields are emptied,
        // the state is set to 0 and the static service reference is dropped.
        AppUtils.languageCode = "en"
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
        AccountViewModel.loginDone = false
        AccountViewModel.lastUid = ""
        AccountViewModel.lastSyncTime = 0L
        AccountViewModel.unbindWarnedUid = ""
        AccountViewModel.lastNotice = ""
        ServiceState.setState(0)
        GZservice.service = null
    }

    @After
    fun drain() {
        // ShadowVpnService keeps the prepare result statically, so it is reset after each test.
        ShadowVpnService.reset()
        ComposeTestSupport.idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, ComposeTestSupport.waitFor(condition))

    /** Home after its start, the free VIP gift put away. */
    private fun startHome(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The uid and line name stay empty until the account load finishes, hence polling rather
        // than a single idle.
        waitFor("account loaded") { home.viewModel.getUid().isNotEmpty() && home.viewModel.lineName.value.isNotEmpty() }
        waitFor("free VIP gift") { SnackbarState.visible.value }
        // Once hidden, visible is set only by what a test itself triggers.
        SnackbarState.setVisible(false)
        ComposeTestSupport.idle()
        return home
    }

    /** The system runs the GZservice that home started. */
    private fun runStartedService(home: Activity): GZservice {
        // Peeking leaves the intent queued so nextStartedService can take it below.
        waitFor("service started") { shadowOf(home).peekNextStartedService() != null }
        val intent = shadowOf(home).nextStartedService
        assertEquals(GZservice::class.java.name, intent.component!!.className)
        // startCommand(0, 1) passes no flags and start id 1, running onStartCommand with the
        // intent home sent.
        return Robolectric.buildService(GZservice::class.java, intent).create().startCommand(0, 1).get()
    }

    /** Connects from home with the VPN consent already given. */
    private fun connect(home: MainActivity): GZservice {
        // A null prepare result means no consent screen is needed.
        ShadowVpnService.setPrepareResult(null)
        ComposeTestSupport.clickText(home, home.getString(R.string.connect))
        val service = runStartedService(home)
        waitFor("connected") { ServiceState.getState() == 2 }
        return service
    }

    @Test
    fun j9ConnectWithConsentThenDisconnect() {
        val home = startHome()
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        ComposeTestSupport.clickText(home, home.getString(R.string.connect))
        assertEquals(1, ServiceState.getState())
        // The system's consent screen; the user allows.
        val consent = shadowOf(home).nextStartedActivityForResult
        assertEquals("android.net.vpn.PREPARE", consent.intent.action)
        // RESULT_OK is fed back as the consent request's result, after which home must start the
        // service.
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, null)
        val service = runStartedService(home)
        waitFor("connected") { ServiceState.getState() == 2 }
        assertTrue(StandInProbe.isConnected())
        // The foreground notification's text must be vpn_notify_body filled in with the current
        // line name.
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        val line = home.viewModel.lineName.value
        assertEquals(home.getString(R.string.vpn_notify_body, line), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // connectedSeconds reaching 1 shows that the connection timer advances under waitFor's
        // idling.
        waitFor("connected time") { ComposeTestSupport.hasText(home, home.getString(R.string.disconnect)) && home.viewModel.connectedSeconds.longValue >= 1 }

        ComposeTestSupport.clickText(home, home.getString(R.string.disconnect))
        // The state is 3 right after the tap, before the service has stopped; it reaches 0 only
        // later.
        assertEquals(3, ServiceState.getState())
        waitFor("disconnected") { ServiceState.getState() == 0 }
        assertFalse(StandInProbe.isConnected())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(ComposeTestSupport.hasText(home, home.getString(R.string.connect)))
    }

    @Test
    fun refusedConsentLeavesDisconnected() {
        val home = startHome()
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        ComposeTestSupport.clickText(home, home.getString(R.string.connect))
        val consent = shadowOf(home).nextStartedActivityForResult
        // RESULT_CANCELED must return the state to 0 and start no service; nextStartedService is
        // null when no service was started.
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        ComposeTestSupport.idle()
        assertEquals(0, ServiceState.getState())
        assertEquals(null, shadowOf(home).nextStartedService)
    }

    @Test
    fun j10KickedOffStopsAndSaysWhy() {
        val home = startHome()
        val service = connect(home)
        // The kickoff reason stops the service and shows kickoff_reason; any other reason, as in
        // the next test, stops it without the dialog.
        StandInProbe.dropLink("kickoff")
        waitFor("stopped") { ServiceState.getState() == 0 }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(SnackbarState.visible.value)
        assertEquals(home.getString(R.string.kickoff_reason), SnackbarState.message.value)
    }

    @Test
    fun otherDropStopsWithoutTheKickoffDialog() {
        val home = startHome()
        val service = connect(home)
        StandInProbe.dropLink("network")
        waitFor("stopped") { ServiceState.getState() == 0 }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(SnackbarState.visible.value)
    }

    @Test
    fun j12SmartModeToggleStoresItAndExplains() {
        val home = startHome()
        // autoMode starts at "1", and each tap flips it and shows the matching explanation. That
        // dialog is dismissed with ok so the next tap reaches the toggle.
        assertEquals("1", StandInProbe.autoMode())
        ComposeTestSupport.clickText(home, home.getString(R.string.smart_mode))
        assertEquals("0", StandInProbe.autoMode())
        assertEquals(home.getString(R.string.smartMode_no_info), SnackbarState.message.value)
        ComposeTestSupport.clickText(home, home.getString(R.string.ok))
        ComposeTestSupport.clickText(home, home.getString(R.string.smart_mode))
        assertEquals("1", StandInProbe.autoMode())
        assertEquals(home.getString(R.string.smartMode_yes_info), SnackbarState.message.value)
    }

    @Test
    fun j14SpeedTestFillsLatencyDownloadAndUpload() {
        val home = startHome()
        connect(home)
        ComposeTestSupport.clickText(home, home.getString(R.string.speed_test))
        val viewModel = home.viewModel
        // The run counts as finished when the flag drops and upload holds something other than
        // empty or "-".
        waitFor("speed test done") { !viewModel.speedTestRunning.value && viewModel.upload.value.isNotEmpty() && viewModel.upload.value != "-" }
        for (value in listOf(viewModel.latency.value, viewModel.download.value, viewModel.upload.value)) {
            // Commas become dots first because a locale may format decimals with a comma, and
            // toFloat would throw on "1,5".
            assertTrue(value, value.replace(',', '.').toFloat() > 0f)
        }
        ComposeTestSupport.idle()
        // The values must also appear on screen with their units.
        assertTrue(ComposeTestSupport.hasText(home, viewModel.latency.value + " ms"))
        assertTrue(ComposeTestSupport.hasText(home, "↓ " + viewModel.download.value + " Mbps"))
        assertTrue(ComposeTestSupport.hasText(home, "↑ " + viewModel.upload.value + " Mbps"))
        assertTrue(viewModel.smoothedLevel.floatValue > 0f)
    }

    @Test
    fun speedTestNeedsAConnection() {
        val home = startHome()
        ComposeTestSupport.clickText(home, home.getString(R.string.speed_test))
        // Without a connection the tap only toasts need_connect and no speed test starts.
        assertEquals(home.getString(R.string.need_connect), SnackbarState.toastText.value)
        assertFalse(home.viewModel.speedTestRunning.value)
    }
}
