@file:JvmName("DeviceScreens")

package unnamed

import androidx.compose.runtime.Composable

/** The content of DeviceActivity. */
@JvmField
val deviceScreen: @Composable () -> Unit = { DeviceScreen() }
