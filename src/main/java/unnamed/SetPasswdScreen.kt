/*
 * Publishes the screen's composable as a static INSTANCE field that Java activity code can pass as
 * content.
 */
package unnamed

import androidx.compose.runtime.Composable

/** Holds the content of SetPasswdActivity. */
class SetPasswdScreen {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { SetPasswdScreenContent() }
    }
}
