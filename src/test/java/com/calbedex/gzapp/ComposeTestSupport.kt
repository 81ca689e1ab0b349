/*
 * Lets Robolectric tests read and drive Compose screens without the Compose test rule. It finds
 * the ViewRootForTest under an activity's decor view, walks its semantics tree and matches nodes
 * by shown text. Clicks and typing invoke the nodes' OnClick and SetText actions directly, then
 * run the main looper with idle so recomposition has happened before the next read. waitFor
 * repeats that idling while also sleeping, for results that finish on other threads. screenshot
 * draws the decor view into a bitmap and writes it out as a PNG.
 */
package com.calbedex.gzapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Reads and clicks the Compose UI of an activity through its semantics (no ui-test here). */
object ComposeTestSupport {
    /** Lets the main looper and Choreographer frames run for [millis]. */
    @JvmStatic
    @JvmOverloads
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Idles until [condition] holds (work on Dispatchers.IO ends on another thread), at most ~5 s. */
    @JvmStatic
    fun waitFor(condition: () -> Boolean): Boolean {
        // 100 rounds of a 20 ms sleep plus 50 ms of looper time give about 2 s of real sleep and 5
        // s of looper time; the condition is checked once more after the last round.
        repeat(100) {
            if (condition()) return true
            Thread.sleep(20)
            idle(50)
        }
        return condition()
    }

    private fun root(view: View): ViewRootForTest? {
        // Returns the first Compose root found depth-first, or null when the activity has no
        // Compose content.
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun nodes(activity: Activity, merged: Boolean): List<SemanticsNode> {
        val root = root(activity.window.decorView) ?: return emptyList()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        // Clicking uses the merged tree because a button's label merges into its clickable node;
        // reading uses the unmerged tree so every text node is seen on its own.
        walk(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every text the screen shows. */
    @JvmStatic
    fun texts(activity: Activity): List<String> = nodes(activity, false).flatMap { it.texts() }

    /**
     * Substring match: any shown text that contains text anywhere counts.
     */
    @JvmStatic
    fun hasText(activity: Activity, text: String): Boolean = texts(activity).any { it.contains(text) }

    /** Clicks the clickable node whose merged subtree shows [text]. */
    @JvmStatic
    fun clickText(activity: Activity, text: String) {
        // Needs exact equality; the first match in pre-order wins, and the failure message lists
        // every shown text.
        val node = nodes(activity, true).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().any { it == text }
        } ?: throw AssertionError("no clickable \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the n-th text field of the screen. */
    @JvmStatic
    fun typeInto(activity: Activity, index: Int, value: String) {
        // Fields are counted in pre-order among nodes that accept SetText; an index past the end
        // throws IndexOutOfBoundsException.
        val fields = nodes(activity, true).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Saves the activity's window as a PNG under target/screenshots (the start command's pictures). */
    @JvmStatic
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // Both sides are raised to at least 1 because createBitmap refuses a zero size, as happens
        // for a view that has not been laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The gzapp.shots system property can redirect the folder; mkdirs creates it when absent.
        val dir = File(System.getProperty("gzapp.shots", "target/screenshots"))
        dir.mkdirs()
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
