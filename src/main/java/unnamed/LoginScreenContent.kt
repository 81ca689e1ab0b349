@file:JvmName("LoginScreenContent")

package unnamed

import androidx.compose.runtime.Composable

/** LoginActivity's content. */
@JvmField
val loginContent: @Composable () -> Unit = { LoginScreen() }
