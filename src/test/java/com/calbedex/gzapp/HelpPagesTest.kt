/*
 * Opens the help screens and checks their shown text by language. AppUtils.languageCode is set
 * before each activity is built, so the same FaqActivity shows English or traditional-Chinese
 * entries. The agreement screen gets its kind from the agreementType extra. Its title is read
 * through the Compose semantics, and its body from the TextViews in the view hierarchy with
 * shownText.
 */
package com.calbedex.gzapp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calbedex.gzapp.ComposeTestSupport.hasText
import com.calbedex.gzapp.ComposeTestSupport.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppUtils

/** J27 (FAQ, About) and J2 (agreements). */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {
    @Test
    fun faqListsItsItemsInTheCurrentLanguage() {
        AppUtils.languageCode = "en"
        val english = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        assertTrue(hasText(english, "How do I change the line?"))
        // The Chinese question must be absent in English, which shows the language choice replaces
        // the entries rather than adding to them.
        assertFalse(hasText(english, "如何更換線路？"))

        AppUtils.languageCode = "hk"
        // A new activity is built after the language change so it composes with hk from the start.
        val chinese = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        assertTrue(hasText(chinese, "如何更換線路？"))
        assertTrue(hasText(chinese, "常見問題"))
    }

    @Test
    fun aboutShowsTheAppAndItsVersion() {
        AppUtils.languageCode = "cn"
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(hasText(activity, "GZ加速"))
        // A substring match, so any shown text containing the version label passes.
        assertTrue(hasText(activity, "版本 26"))
    }

    @Test
    fun privacyAgreementShowsItsText() {
        AppUtils.languageCode = "cn"
        val intent = Intent(ApplicationProvider.getApplicationContext(), AgreementActivity::class.java).putExtra("agreementType", "privacy")
        val activity = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        assertTrue(hasText(activity, "《隐私政策》"))
        // The body appears only after a wait, so the TextViews are polled.
        assertTrue(waitFor { shownText(activity.window.decorView).contains("我们不记录您通过加速线路访问的内容") })
    }

    /** The text of the TextViews under [view] (the markdown is shown in one). */
    private fun shownText(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { shownText(view.getChildAt(it)) }
        else -> ""
    }
}
