/*
 * Draws the overlays that SnackbarState drives, in this order: a modal dialog, a loading spinner
 * and a toast at the bottom. Each is shown only while its state is set, and later ones are drawn
 * over earlier ones. The dialog reads Compose state for its visibility, title and message, but
 * plain fields for its button texts and callbacks. The toast clears itself after
 * SnackbarState.toastMillis.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbedex.gzapp.R
import kotlinx.coroutines.delay

/**
 * The app's global overlays, shown by every screen on top of its content (SnackbarState's render
 * bodies): the dialog of SnackbarState.show, the loading indicator and the short message.
 */
@Composable
fun SnackbarOverlays() {
    if (SnackbarState.visible.value) {
        Box(
            Modifier.fillMaxSize().background(Color(0x99000000)).clickable(enabled = false) {},
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier.padding(32.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp)
            ) {
                // An empty title hides the title line; the message line is always drawn, even when
                // empty.
                if (SnackbarState.title.value.isNotEmpty()) {
                    Text(SnackbarState.title.value, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))
                }
                Text(SnackbarState.message.value, fontSize = 15.sp, color = Color(0xFF444444), modifier = Modifier.padding(top = 12.dp))
                // The labels are plain statics: key on the dialog's text so a new dialog reads them
                // again. The cancel button runs the 6th argument of show, the ok button the 7th.
                key(SnackbarState.title.value, SnackbarState.message.value) {
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                        val cancel = SnackbarState.cancelText
                        // A null cancelText leaves only the ok button.
                        if (cancel != null) {
                            TextButton(onClick = {
                                SnackbarState.setVisible(false)
                                SnackbarState.onCancel?.invoke()
                            }) { Text(cancel, color = Color(0xFF666666)) }
                        }
                        TextButton(onClick = {
                            SnackbarState.setVisible(false)
                            SnackbarState.onOk?.invoke()
                        }) { Text(SnackbarState.okText.ifEmpty { stringResource(R.string.ok) }, color = Color(0xFF1E6FD9)) }
                    }
                }
            }
        }
    }
    // The spinner is drawn after the dialog, so while both are set it lies on top.
    if (SnackbarState.loading.value) {
        Box(Modifier.fillMaxSize().background(Color(0x33000000)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(0xFF1E6FD9))
        }
    }
    val status = SnackbarState.toastText.value
    // An empty toastText is the off state, which is why the effect below clears it to empty.
    if (status.isNotEmpty()) {
        Box(Modifier.fillMaxSize().padding(bottom = 80.dp), contentAlignment = Alignment.BottomCenter) {
            Text(
                status, color = Color.White, fontSize = 14.sp,
                modifier = Modifier.background(Color(0xCC333333), RoundedCornerShape(20.dp)).padding(horizontal = 18.dp, vertical = 10.dp)
            )
        }
        // The effect is keyed on the text. A new message restarts the delay. Setting the same text
        // again while it is shown changes nothing, so it vanishes when the first timer ends.
        LaunchedEffect(status) {
            delay(SnackbarState.toastMillis)
            // If the text changed during the delay, this effect was cancelled by then, so it never
            // clears a newer message.
            SnackbarState.toastText.value = ""
        }
    }
}
