/*
 * Shows a service or privacy agreement: a top bar whose back icon finishes AgreementActivity and
 * whose title follows the view model's agreementType, then the agreement rendered from markdown in
 * a scrolling platform TextView, with the snackbar overlays above. The text comes from the view
 * model's content state, so the page redraws whenever that state changes.
 */
@file:JvmName("AgreementScreens")

package unnamed

import android.widget.TextView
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.viewinterop.AndroidView
import com.calbedex.gzapp.AgreementActivity
import com.calbedex.gzapp.R
import io.noties.markwon.Markwon

/** AgreementActivity's content: the agreement's title and its markdown text. */
@JvmField
val agreementScreen: @Composable () -> Unit = { AgreementScreen() }

@Composable
fun AgreementScreen() {
    val activity = LocalContext.current as AgreementActivity
    // viewModelLazy must yield an AgreementViewModel, or the cast throws ClassCastException.
    val viewModel = activity.viewModelLazy.value as AgreementViewModel
    // Reading content here subscribes this composable, so a new value recomposes it and re-runs
    // the AndroidView update block below.
    val content = viewModel.content.value
    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.icon_back), null, Modifier.size(24.dp).clickable { activity.finish() })
                Text(
                    stringResource(if (viewModel.agreementType == "service") R.string.agree_service else R.string.agree_privacy),
                    fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp),
                )
            }
            // The factory creates the TextView once. The update lambda builds a new Markwon
            // instance and sets the markdown on every run, so each change of content re-renders
            // the whole text.
            AndroidView(
                { TextView(it) },
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            ) { Markwon.create(it.context).setMarkdown(it, content) }
        }
        SnackbarOverlays()
    }
}
