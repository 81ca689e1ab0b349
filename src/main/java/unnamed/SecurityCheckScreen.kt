/*
 * Exposes the screen's composable as a static INSTANCE field that Java code can set as content.
 */
package unnamed

import androidx.compose.runtime.Composable

/** Holds the content of SecurityCheckActivity. */
class SecurityCheckScreen {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { SecurityCheckScreenContent() }
    }
}
