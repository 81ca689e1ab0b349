@file:JvmName("ForgetPasswd1Screens")

package unnamed

import androidx.compose.runtime.Composable

/** ForgetPasswd1Activity's content. */
@JvmField
val forgetPasswd1Screen: @Composable () -> Unit = { ForgetPasswd1Screen() }
