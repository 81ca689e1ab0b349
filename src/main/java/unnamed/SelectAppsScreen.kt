/*
 * Draws the app-selection screen: a back icon over a scrolling list of InstalledApps entries. Each
 * row shows the app's icon, its label and a radio image for its isSelected flag. A tap flips
 * isSelected. That flag is Compose state on the AppEntry itself, so the row redraws and the choice
 * lives in the shared list rather than in this screen. The back icon only finishes the activity.
 * SnackbarOverlays is drawn last inside the Box, so messages appear above the list.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SelectAppsActivity

/** The content SelectAppsActivity sets. */
class SelectAppsScreen {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { SelectAppsList() }
    }
}

/**
 * The installed apps with their selection; a tap selects or clears an app. The home screen applies
 * the selection (setFilterMode/setFilterApps) when it shows again.
 */
@Composable
fun SelectAppsList() {
    // The cast requires that this runs directly in SelectAppsActivity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as SelectAppsActivity
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F6FA))) {
        Column(Modifier.fillMaxSize()) {
            Image(
                painterResource(R.drawable.icon_back), null,
                Modifier.padding(start = 28.dp, top = 60.dp, bottom = 6.dp).size(24.dp).clickable { activity.finish() }
            )
            // verticalScroll composes every app at once rather than lazily, so a long list is
            // built in full on each composition.
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                // getAll reads the apps state, so assigning a new list to InstalledApps.apps
                // recomposes this loop.
                for (app in InstalledApps.getAll()) {
                    Row(
                        Modifier.padding(top = 10.dp).fillMaxWidth().height(56.dp).background(Color.White)
                            .clickable { app.isSelected = !app.isSelected }.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(app.icon, null, Modifier.padding(end = 10.dp).size(30.dp))
                        Text(app.label, fontSize = 16.sp, color = Color(0xFF222222))
                        Spacer(Modifier.weight(1f))
                        Image(painterResource(if (app.isSelected) R.drawable.radio_selected else R.drawable.radio_normal), null, Modifier.size(24.dp))
                    }
                }
            }
        }
        SnackbarOverlays()
    }
}
