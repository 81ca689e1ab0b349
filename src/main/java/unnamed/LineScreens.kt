/*
 * Lists the lines held by LineViewModel and lets the user pick one. Each row shows the localized
 * line name, an optional icon read from a file whose path the GZlib bridge returns, and a radio
 * mark for the selected id. A tap records the choice in a fixed order: first the view model's
 * selected id, then the library through setLine, then currentLine. After that the activity closes.
 * The view model and activity come from the composition, so the screen only works inside a
 * LineActivity.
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
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.LineActivity
import com.calbedex.gzapp.R
import java.io.File

/** The content LineActivity sets. */
class LineScreenKt {
    companion object {
        @JvmField
        val content: @Composable () -> Unit = { LineScreen() }
    }
}

/** The lines of getLineInfos; tapping one makes it the current line and goes back. */
@Composable
fun LineScreen() {
    val activity = LocalContext.current as LineActivity
    val viewModel = viewModel<LineViewModel>()
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F6FA))) {
        Column(Modifier.fillMaxSize()) {
            Image(
                painterResource(R.drawable.icon_back), null,
                Modifier.padding(start = 28.dp, top = 60.dp, bottom = 6.dp).size(24.dp).clickable { activity.finish() }
            )
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                // An empty lineInfos draws no rows and leaves only the back icon.
                for (entry in viewModel.lineInfos) {
                    // The address has the form "name:icon", as in getLine.
                    val icon = entry.address.substringAfter(":", "")
                    Row(
                        Modifier.padding(top = 10.dp).fillMaxWidth().height(56.dp).background(Color.White).clickable {
                            // selectedLineId drives the radio marks, while currentLine keeps the
                            // whole address, icon part included, and not just the id.
                            viewModel.selectedLineId.value = entry.id
                            // The library is given the new id before currentLine changes and the
                            // activity finishes.
                            GZlib.syncCall("setLine", entry.id)
                            viewModel.currentLine.value = LineInfo(entry.id, entry.address)
                            activity.finish()
                        }.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With "" as the missing-delimiter result, "main:flag" gives icon "flag",
                        // while a plain "main" gives "" and no image slot is reserved.
                        if (icon.isNotEmpty()) {
                            // iconPath turns the icon name into a local file path; Coil loads that
                            // file into a 30dp slot.
                            AsyncImage(File(GZlib.syncCall("iconPath", icon)), null, Modifier.padding(end = 10.dp).size(30.dp))
                        }
                        // Only the part before the first colon is shown; an address without a
                        // colon is shown whole, because substringBefore then returns the full
                        // string.
                        Text(AppUtils.localizedString(entry.address.substringBefore(":")), fontSize = 16.sp, color = Color(0xFF222222))
                        // The weighted spacer takes all free width, which pushes the radio mark to
                        // the right edge whatever the length of the name.
                        Spacer(Modifier.weight(1f))
                        Image(
                            painterResource(if (entry.id == viewModel.selectedLineId.value) R.drawable.radio_selected else R.drawable.radio_normal),
                            null, Modifier.size(24.dp)
                        )
                    }
                }
            }
        }
        SnackbarOverlays()
    }
}
