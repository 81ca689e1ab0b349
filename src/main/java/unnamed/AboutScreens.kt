/*
 * Draws the About screen in Compose: a top bar whose back icon finishes the hosting activity, then
 * the logo, the app name and a version line centred below it, with the shared snackbar overlays
 * drawn over everything. The screen casts the composition's context to Activity, so it must be set
 * directly as an activity's content.
 */
@file:JvmName("AboutScreens")

package unnamed

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbedex.gzapp.R

/** AboutActivity's content: the app's logo, name and version (the one the app hands to init). */
@JvmField
val aboutScreen: @Composable () -> Unit = { AboutScreen() }

@Composable
fun AboutScreen() {
    // The cast throws ClassCastException if the local context is not itself an Activity, for
    // example a ContextWrapper around one.
    val activity = LocalContext.current as Activity
    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize().systemBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back icon has no content description and finishes the activity directly
                // rather than going through any back-press handling.
                Image(painterResource(R.drawable.icon_back), null, Modifier.size(24.dp).clickable { activity.finish() })
                Text(stringResource(R.string.about), fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
            }
            Image(painterResource(R.drawable.logo_round), null, Modifier.padding(top = 48.dp).size(96.dp))
            Text(stringResource(R.string.app_name), fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
            // The version line comes from a format resource, with the fixed argument "26"
            // substituted into its placeholder.
            Text(stringResource(R.string.version, "26"), fontSize = 14.sp, color = Color.Gray, modifier = Modifier.padding(top = 8.dp))
        }
        // Placed as the Box's last child, so the overlays are drawn above the column's content.
        SnackbarOverlays()
    }
}
