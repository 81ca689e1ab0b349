/*
 * Draws the launch screen: a full-size background with the logo near the top and, while the view
 * model's agreed flag is false, a consent sheet pinned to the bottom. The sheet's two links open
 * AgreementActivity with an agreementType extra. Its two buttons either close the activity or call
 * the activity's onAgreed. The screen takes the hosting LauncherActivity from the composition and
 * the LauncherViewModel from the ViewModel store, so it depends on both being present. Snackbar
 * overlays are drawn above everything else.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbedex.gzapp.AgreementActivity
import com.calbedex.gzapp.LauncherActivity
import com.calbedex.gzapp.R

/** The content LauncherActivity sets. */
object LauncherScreens {
    @JvmField
    val launcherContent: @Composable () -> Unit = { LauncherScreen() }
}

/**
 * The splash (ComposeLambdaContent case 3) and, until the user agrees, the consent panel: the
 * agreement row of LambdaDispatch case 9 and the agree_no / agree_yes buttons (cases 12, 13).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LauncherScreen() {
    // The cast requires a LauncherActivity host; composing this screen in any other context throws
    // ClassCastException.
    val activity = LocalContext.current as LauncherActivity
    // viewModel() returns the instance scoped to the activity's ViewModelStore, so it is kept
    // across recompositions and configuration changes.
    val viewModel = viewModel<LauncherViewModel>()
    Box(Modifier.fillMaxSize()) {
        BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // Crop scales the image until it covers the whole screen and cuts off the overflow, so
            // the background never leaves bars at any aspect ratio.
            Image(painterResource(R.drawable.launcher_back), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // The logo has a fixed 154×118dp box, 185dp from the top whatever the screen height;
            // Crop trims the image if its aspect ratio differs.
            Image(
                painterResource(R.drawable.logo_luancher), null,
                Modifier.padding(top = 185.dp).size(154.dp, 118.dp), contentScale = ContentScale.Crop
            )
        }
        // Both links and both buttons exist only inside this branch, so once agreed is true the
        // user sees just the splash.
        if (!viewModel.agreed.value) {
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).padding(24.dp)
            ) {
                // FlowRow moves the sentence pieces onto further lines when they don't fit the
                // sheet width, so long translations wrap instead of clipping.
                FlowRow {
                    Text(stringResource(R.string.agree_info1), style = TextStyleDefaults.titleMedium)
                    Text(
                        stringResource(R.string.agree_service), style = TextStyleDefaults.bodyMediumStyle,
                        modifier = Modifier.clickable { openAgreement(activity, "service") }
                    )
                    Text(stringResource(R.string.agree_and), style = TextStyleDefaults.titleMedium)
                    Text(
                        stringResource(R.string.agree_privacy), style = TextStyleDefaults.bodyMediumStyle,
                        modifier = Modifier.clickable { openAgreement(activity, "privacy") }
                    )
                }
                Row(Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    // Declining only calls finish(); it writes no state of its own.
                    Box(
                        Modifier.weight(1f).height(48.dp).background(AppColors.line, RoundedCornerShape(50))
                            .clickable { activity.finish() },
                        contentAlignment = Alignment.Center
                    ) { Text(stringResource(R.string.agree_no), style = TextStyleDefaults.displayMediumEmphasisAlt) }
                    // Agreeing is left entirely to activity.onAgreed(); this button never sets
                    // agreed itself.
                    Box(
                        Modifier.weight(1f).height(48.dp).background(AppColors.primary, RoundedCornerShape(50))
                            .clickable { activity.onAgreed() },
                        contentAlignment = Alignment.Center
                    ) { Text(stringResource(R.string.agree_yes), style = TextStyleDefaults.displayLargeEmphasisAlt) }
                }
            }
        }
        // Placed last in the Box so snackbars draw above both the background and the consent
        // sheet.
        SnackbarOverlays()
    }
}

/** The "service" and "privacy" links: AgreementActivity shows that agreement. */
private fun openAgreement(activity: LauncherActivity, type: String) {
    // The agreement activity is started on top, with the launcher left in the back stack, so
    // pressing back returns to the consent sheet.
    activity.startActivity(Intent(activity, AgreementActivity::class.java).putExtra("agreementType", type))
}
