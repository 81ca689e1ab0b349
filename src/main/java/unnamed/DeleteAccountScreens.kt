@file:JvmName("DeleteAccountScreens")

package unnamed

import androidx.compose.runtime.Composable

/** The content of DeleteAccountActivity. */
@JvmField
val deleteAccountScreen: @Composable () -> Unit = { DeleteAccountScreen() }
