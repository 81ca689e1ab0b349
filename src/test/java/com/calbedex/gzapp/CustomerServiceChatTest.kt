/*
 * Tests the customer-service chat screen in the cn language, with StandInProbe as its message
 * store. Each test signs in a fresh account and starts CustomerServiceActivity. Messages are sent
 * by typing into the first field and tapping the send label, and selection goes straight through
 * the view model's selectMessage. Results are checked in three places: the screen's texts, the
 * view model's messages and their statuses, and StandInProbe.chatRecords for what reached the
 * store.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calbedex.gzapp.ComposeTestSupport.clickText
import com.calbedex.gzapp.ComposeTestSupport.hasText
import com.calbedex.gzapp.ComposeTestSupport.typeInto
import com.calbedex.gzapp.ComposeTestSupport.waitFor
import gzlib.StandInProbe
import java.io.File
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

/** J26: the customer-service chat against the stand-in's message store. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceChatTest {
    /**
     * Kept so a test can sign the same account back in.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        // Language cn makes the labels the Chinese strings clicked below.
        AppUtils.languageCode = "cn"
        SnackbarState.toastText.value = ""
        uid = StandInProbe.signInAccount("", "", "")
    }

    private fun start(): CustomerServiceActivity = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()

    private fun sendText(activity: CustomerServiceActivity, text: String) {
        typeInto(activity, 0, text)
        clickText(activity, "发送")
    }

    private fun select(activity: CustomerServiceActivity, text: String) {
        // What a long press on the message does.
        val vm = activity.viewModel
        // Takes the first message whose content equals text, and throws if there is none.
        vm.selectMessage(vm.messages.values.first { it.content == text })
        ComposeTestSupport.idle()
    }

    @Test
    fun sentTextShowsAndDeletingItRemovesIt() {
        val activity = start()
        sendText(activity, "你好，我的会员没有到账")
        assertTrue(hasText(activity, "你好，我的会员没有到账"))
        assertTrue(StandInProbe.chatRecords().contains("你好，我的会员没有到账"))

        select(activity, "你好，我的会员没有到账")
        // Delete, then the dialog's confirm label; removal finishes later, so the screen is
        // polled.
        clickText(activity, "删除")
        clickText(activity, "确定")
        assertTrue(waitFor { !hasText(activity, "你好，我的会员没有到账") })
        assertFalse(StandInProbe.chatRecords().contains("你好，我的会员没有到账"))
        // deleting must be false again once the removal is done.
        assertFalse(activity.viewModel.deleting.value)
    }

    @Test
    fun imagePickedFromTheGalleryIsSentAndShown() {
        val activity = start()
        // A real 40 by 30 red PNG in the cache dir, so the picked file has content to copy and
        // send.
        val picture = File(activity.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        clickText(activity, "图片")
        val shadow = shadowOf(activity)
        // The image label starts a picker for a result; answering it with this file's URI plays
        // the user's choice.
        val picker = shadow.nextStartedActivityForResult
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ComposeTestSupport.idle()

        // Exactly one non-text message must exist. Status 0 is what a completed send has in these
        // tests, and a non-empty local copy shows the file was stored.
        val image = activity.viewModel.messages.values.single { it.type != "text" }
        assertEquals(0, image.status)
        assertTrue(File(image.localPath).length() > 0)
        // The store's records carry the message type as a JSON field.
        assertTrue(StandInProbe.chatRecords().contains("\"type\":\"" + image.type + "\""))
        assertTrue(showsImage(activity, "图片"))
    }

    @Test
    fun serviceReplyArrivesAndOnlyOwnMessagesCanBeDeleted() {
        val activity = start()
        // The reply comes from the service side without any user action, so the screen is polled.
        StandInProbe.serviceReply("请提供您的订单号")
        assertTrue(waitFor { hasText(activity, "请提供您的订单号") })

        select(activity, "请提供您的订单号")
        clickText(activity, "删除")
        clickText(activity, "确定")
        // Deleting the other side's message is refused with delete_peer_message, and both the
        // store and the screen keep it.
        assertEquals(activity.getString(R.string.delete_peer_message), SnackbarState.toastText.value)
        assertTrue(StandInProbe.chatRecords().contains("请提供您的订单号"))
        assertTrue(hasText(activity, "请提供您的订单号"))
    }

    @Test
    fun failedSendIsMarkedAndATapSendsItAgain() {
        val activity = start()
        // After forgetSession the send fails: the message stays with status 4 and a "!" marker.
        StandInProbe.forgetSession()
        sendText(activity, "订单一直没有到账")
        assertEquals(4, activity.viewModel.messages.values.single { it.content == "订单一直没有到账" }.status)
        assertTrue(hasText(activity, "!"))

        // After the same uid signs in again, tapping the failed message resends it.
        StandInProbe.signInAgain(uid)
        clickText(activity, "订单一直没有到账")
        assertEquals(0, activity.viewModel.messages.values.single { it.content == "订单一直没有到账" }.status)
        assertFalse(hasText(activity, "!"))
        assertTrue(StandInProbe.chatRecords().contains("订单一直没有到账"))
    }

    @Test
    fun shareSendsOnlyTheSelectedMessagesAsText() {
        val activity = start()
        sendText(activity, "第一条")
        sendText(activity, "第二条")
        select(activity, "第二条")
        clickText(activity, "分享到")

        // The share label starts a chooser whose EXTRA_INTENT carries the text; the class-taking
        // getParcelableExtra needs API 33 or later.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the tail is matched because the bracketed part before it is not fixed by the test.
        assertTrue(shared, shared.endsWith("] 我: 第二条\n"))
        assertFalse(shared.contains("第一条"))
    }

    /** Whether the screen shows an image described as [description]. */
    private fun showsImage(activity: Activity, description: String): Boolean {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Walks the unmerged tree, so an image's own ContentDescription is found even under a
        // merged parent.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true || node.children.any(::shows)
        return shows(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }
}
