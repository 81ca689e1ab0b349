@file:JvmName("BindPhoneScreens")

package unnamed

import androidx.compose.runtime.Composable

/** The content of BindPhoneActivity. */
@JvmField
val bindPhoneScreen: @Composable () -> Unit = { BindPhoneScreen() }
