@file:JvmName("ForgetPasswd2Screens")

package unnamed

import androidx.compose.runtime.Composable

/** ForgetPasswd2Activity's content. */
@JvmField
val forgetPasswd2Screen: @Composable () -> Unit = { ForgetPasswd2Screen() }
