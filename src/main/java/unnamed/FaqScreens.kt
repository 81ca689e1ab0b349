/*
 * Renders FaqActivity's questions and answers from a FaqViewModel. A back row finishes the
 * activity, and one scrolling column shows every FaqItem as a bold question over a grey answer.
 * The items come from a plain field, so the screen shows whatever the list held when it composed.
 * SnackbarOverlays sits above the page.
 */
@file:JvmName("FaqScreens")

package unnamed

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
import com.calbedex.gzapp.FaqActivity
import com.calbedex.gzapp.R

/** FaqActivity's content: the FAQ list. */
@JvmField
val faqScreen: @Composable () -> Unit = { FaqScreen() }

/**
 * Draws the FAQ page; it must be hosted by FaqActivity, whose viewModelLazy must yield a
 * FaqViewModel, or a cast throws.
 */
@Composable
fun FaqScreen() {
    val activity = LocalContext.current as FaqActivity
    val viewModel = activity.viewModelLazy.value as FaqViewModel
    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back icon finishes the activity directly instead of going through a
                // ClickAction.
                Image(painterResource(R.drawable.icon_back), null, Modifier.size(24.dp).clickable { activity.finish() })
                Text(stringResource(R.string.faq), fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
            }
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // An empty list leaves the scroll area blank; questions and answers are shown as
                // given, including the empty defaults of FaqItem.
                for (item in viewModel.items) {
                    Text(item.question, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
                    Text(item.answer, fontSize = 14.sp, color = Color(0xFF555555), modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
        SnackbarOverlays()
    }
}
