/*
 * Robolectric tests that drive ScanActivity through its gallery path and check how home reacts to
 * what the code says. scanFromGallery clicks the select button and takes the activity-for-result
 * request that Robolectric records. It then registers a PNG made by picture under a content URI
 * and returns that URI as the result. The decoded text is left in ScanResultHolder.result. Each
 * test then pauses and resumes home and waits on SnackbarState for a dialog or toast, and on
 * StandInProbe for what the service recorded. signIn clears the shared statics first, so one
 * test's leftovers cannot satisfy another's waits.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import gzlib.StandInProbe
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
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
import org.robolectric.shadows.ShadowDialog

import unnamed.ScanResultHolder
import unnamed.SnackbarState

/** F. Scan a QR code from the gallery (J7): a login to confirm, an order to claim, anything else. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val email = "user@example.com"
    /**
     * Set by signIn for each test; the order checks compare the claiming uid against it.
     */
    private var uid = ""

    @Before
    fun signIn() {
        // These statics outlive a single test, so a result, dialog or toast left over from an
        // earlier test would otherwise pass this test's waits.
        ScanResultHolder.result = ""
        AccountViewModel.scanOpened = false
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
        uid = StandInProbe.signInAccount(email, "", "secret1")
    }

    /**
     * Lets pending UI work run out before the next test clears the statics.
     */
    @After
    fun drain() = ComposeTestSupport.idle()

    /**
     * Fails with the given label when ComposeTestSupport.waitFor reports that the condition never
     * held.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, ComposeTestSupport.waitFor(condition))

    /** A PNG of [text] as a QR code, or a blank picture when text is null. */
    private fun picture(text: String?): ByteArray {
        // Starts as an all-white 300×300 bitmap, so a null text leaves nothing for the scanner to
        // find.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            // The matrix is asked for at the bitmap's own size, so the loop below can index both
            // with the same x and y from 0 to 299.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            for (x in 0 until 300) for (y in 0 until 300) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK)
        }
        // PNG is lossless, so the black modules reach the decoder unchanged.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Depth-first search that returns the first Button whose text matches; a view that is neither
     * a Button nor a ViewGroup ends its branch with null.
     */
    private fun button(view: View, text: String): Button? = when (view) {
        is Button -> view.takeIf { it.text == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /** As the home scan entry: ScanActivity opens, "select_qrcode", the gallery hands back the picture. */
    private fun scanFromGallery(picture: ByteArray): ScanActivity {
        // Set before the activity is built, because the test opens ScanActivity directly rather
        // than through home.
        AccountViewModel.scanOpened = true
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // The !! fails the test at once if no Button carries the select_qrcode text.
        button(scan.window.decorView, scan.getString(R.string.select_qrcode))!!.performClick()
        // Robolectric records the gallery request instead of running it; its intent lets
        // receiveResult match the reply to the request code.
        val request = shadowOf(scan).nextStartedActivityForResult
        val uri = Uri.parse("content://gallery/picture.png")
        // When ScanActivity opens this URI, the resolver returns these bytes.
        shadowOf(scan.contentResolver).registerInputStream(uri, ByteArrayInputStream(picture))
        // Answers the recorded request with RESULT_OK and the URI as data, as a gallery pick
        // would.
        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent().setData(uri))
        // Lets decoding and any dialog it raises finish before the caller asserts.
        ComposeTestSupport.idle()
        return scan
    }

    /** Home, once its start-up dialog (the free VIP gift of a new account) is out of the way. */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // The boolean from waitFor is ignored, so home still starts if no dialog appears in time.
        // Hiding it afterwards means a later visible value can come only from a scan.
        ComposeTestSupport.waitFor { SnackbarState.visible.value }
        SnackbarState.setVisible(false)
    }

    /** Clicks the last clickable node showing [text]: a dialog button drawn over the home screen. */
    private fun clickLast(activity: Activity, text: String) {
        ComposeTestSupport.idle()
        // The Compose host is the first ViewRootForTest found depth-first under the decor view.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val nodes = mutableListOf<SemanticsNode>()
        // Pre-order walk: each parent comes before its children and earlier siblings before later
        // ones, so last takes the final matching node in that order.
        fun walk(n: SemanticsNode) {
            nodes += n
            n.children.forEach(::walk)
        }
        // Both !! here and last below throw, and so fail the test, when there is no Compose root
        // or no clickable node with exactly this text.
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        // A node needs both an OnClick action and a Text entry equal to text, so a plain label
        // with the same words is skipped.
        nodes.last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles again so that the effect of the click has run before the caller checks.
        ComposeTestSupport.idle()
    }

    @Test
    fun j7_scanFromGallery() {
        val main = startMain()

        // A login QR code: the device asking is named, and the confirmation reaches the service.
        val login = StandInProbe.mintLoginQr("ios/iPhone 15")
        val scan = scanFromGallery(picture(login))
        // A readable code closes the scan screen at once and leaves its text for home.
        assertTrue(scan.isFinishing)
        assertEquals(login, ScanResultHolder.result)
        // Brings home back to the foreground, as closing the scan screen would, before waiting for
        // its reaction.
        main.pause().resume()
        val activity = main.get()
        waitFor("confirm dialog") { SnackbarState.visible.value }
        // The expected body is scan_confirm_body filled with the phone device label and the name
        // after the slash in the text given to mintLoginQr.
        assertEquals(activity.getString(R.string.scan_confirm_body, activity.getString(R.string.device_phone), "iPhone 15"), SnackbarState.message.value)
        clickLast(activity, activity.getString(R.string.scan_confirm_ok))
        // Waits until StandInProbe reports that the service received "confirm" for this code.
        waitFor("login confirmed") { StandInProbe.loginQrStatus(login) == "confirm" }

        // An order QR code is claimed by this account.
        val order = StandInProbe.mintOrderQr(1, 30, false)
        scanFromGallery(picture(order))
        main.pause().resume()
        // The claimer must be the uid kept by signIn.
        waitFor("order claimed") { StandInProbe.orderQrClaimedBy(order) == uid }
        waitFor("told") { SnackbarState.toastText.value == activity.getString(R.string.scan_success) }

        // Any other text is an invalid QR code.
        scanFromGallery(picture("hello"))
        main.pause().resume()
        waitFor("invalid") { SnackbarState.toastText.value == activity.getString(R.string.qrcode_invalid) }
    }

    // Rules and error paths

    @Test
    fun pictureWithoutCodeSaysSoAndStays() {
        // No code is found, so the scan screen stays open and nothing is handed to home.
        val scan = scanFromGallery(picture(null))
        assertFalse(scan.isFinishing)
        assertEquals("", ScanResultHolder.result)
        // The cast fails the test if the latest dialog is not an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(scan.getString(R.string.nofind_qrcode), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun refusedLoginAndUsedOrderCodes() {
        val main = startMain()
        val activity = main.get()
        val login = StandInProbe.mintLoginQr("windows/PC")
        scanFromGallery(picture(login))
        main.pause().resume()
        waitFor("confirm dialog") { SnackbarState.visible.value }
        // The message is checked only for the computer device label, not word for word.
        assertTrue(SnackbarState.message.value, SnackbarState.message.value.contains(activity.getString(R.string.device_computer)))
        clickLast(activity, activity.getString(R.string.scan_confirm_cancel))
        // Cancel sends "refuse" to the service rather than just closing the dialog.
        waitFor("login refused") { StandInProbe.loginQrStatus(login) == "refuse" }
        // The same login code scanned again is no longer waiting.
        scanFromGallery(picture(login))
        main.pause().resume()
        waitFor("stale login code") { SnackbarState.toastText.value == activity.getString(R.string.qrcode_expire2) }

        val order = StandInProbe.mintOrderQr(1, 30, false)
        scanFromGallery(picture(order))
        main.pause().resume()
        waitFor("claimed") { StandInProbe.orderQrClaimedBy(order) == uid }
        // Cleared so that the wait below can pass only on the toast from the second scan of this
        // order.
        SnackbarState.toastText.value = ""
        // The order was claimed by this account above, so this scan must give qrcode_scaned.
        scanFromGallery(picture(order))
        main.pause().resume()
        waitFor("already claimed") { SnackbarState.toastText.value == activity.getString(R.string.qrcode_scaned) }
        // A first-order offer is not for an account that has had VIP time.
        scanFromGallery(picture(StandInProbe.mintOrderQr(1, 30, true)))
        main.pause().resume()
        waitFor("first order over") { SnackbarState.toastText.value == activity.getString(R.string.first_expired) }
    }
}
