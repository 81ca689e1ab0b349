@file:JvmName("BindEmailScreens")

package unnamed

import androidx.compose.runtime.Composable

/** The content of BindEmailActivity. */
@JvmField
val bindEmailScreen: @Composable () -> Unit = { BindEmailScreen() }
