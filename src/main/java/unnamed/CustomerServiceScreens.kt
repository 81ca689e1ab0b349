/*
 * Draws the customer-service chat from CustomerServiceActivity's view model. One Box holds a
 * header, a scrolling message list, and a bottom bar that switches between the compose row and the
 * selection actions. The delete dialog, the full-screen image viewer and the snackbars are layered
 * on top, in that order. Taps go to ClickAction with a kind number or to view-model methods. The
 * screen itself only reads state and bumps a local counter to force recomposition.
 */
@file:JvmName("CustomerServiceScreens")

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calbedex.gzapp.CustomerServiceActivity
import com.calbedex.gzapp.R
import java.io.File

/**
 * Exposed as a JVM field so that Java code can pass the screen as the activity's content lambda.
 */
@JvmField
val customerServiceScreen: @Composable () -> Unit = { CustomerServiceScreen() }

/**
 * The customer-service chat: messages with their times, own messages on the right; text input,
 * gallery image and camera; a long press selects a message for delete or share; a tap on an image
 * opens the viewer (LambdaDispatch case 0), a tap on a failed transfer retries it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomerServiceScreen() {
    // The screen must be hosted by CustomerServiceActivity; any other context makes the cast throw
    // ClassCastException.
    val activity = LocalContext.current as CustomerServiceActivity
    val viewModel = activity.viewModel
    // The selection marks are plain fields of the messages; this counter recomposes the list.
    val selectionTick = remember { mutableIntStateOf(0) }
    Box(Modifier.fillMaxSize().background(Color(0xFFF2F3F5))) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().background(Color.White).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // ClickAction's kind picks the handler: the back icon uses 0, and the buttons
                // further down use 1 to 5.
                Image(painterResource(R.drawable.icon_back), null, Modifier.size(24.dp).clickable(onClick = ClickAction(activity, 0)))
                Text(stringResource(R.string.kefu), fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
            }
            // Reading both values here subscribes this composable to them. A long press, which
            // bumps the counter, or a change of selected therefore redraws the list, even though
            // the marks themselves are not state.
            selectionTick.intValue
            viewModel.selected.value
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(12.dp)) {
                // Entries are sorted by key on every recomposition, so the list follows key order
                // rather than the map's own iteration order.
                for (message in viewModel.messages.entries.sortedBy { it.key }.map { it.value }) {
                    // A message is the user's own when its sender equals the view model's userId;
                    // own messages sit on the right in the green bubble.
                    val own = message.sender == viewModel.userId
                    // Only messages that carry the showTime mark get a time line; the localized
                    // today string is handed to formatRelativeTime.
                    if (message.showTime) {
                        Text(
                            AppUtils.formatRelativeTime(message.time, stringResource(R.string.today), true),
                            fontSize = 12.sp, color = Color.Gray, modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        )
                    }
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = if (own) Arrangement.End else Arrangement.Start) {
                        // A long press marks the message and must then bump the counter, or the
                        // new mark would not be drawn; a plain tap goes to dispatchMessage.
                        Column(
                            Modifier
                                .background(
                                    if (message.selected) Color(0xFFFFE08A) else if (own) Color(0xFF9EEA6A) else Color.White,
                                    RoundedCornerShape(8.dp),
                                )
                                .combinedClickable(
                                    onLongClick = {
                                        viewModel.selectMessage(message)
                                        selectionTick.intValue++
                                    },
                                    onClick = { viewModel.dispatchMessage(message) },
                                )
                                .padding(10.dp)
                        ) {
                            Text(stringResource(if (own) R.string.me else R.string.kefu), fontSize = 11.sp, color = Color.Gray)
                            // Any type other than text is drawn as an image. It loads from
                            // localPath through loadScaledImage with a 480 by 480 target when the
                            // path is set, and otherwise shows a bracketed placeholder.
                            if (message.type == "text") {
                                Text(message.content, fontSize = 15.sp)
                            } else if (message.localPath.isNotEmpty()) {
                                AsyncImage(
                                    AppUtils.loadScaledImage(activity, File(message.localPath), 480, 480, false),
                                    stringResource(R.string.image), Modifier.size(120.dp),
                                )
                            } else {
                                Text("[" + stringResource(R.string.image) + "]", fontSize = 15.sp)
                            }
                            // 1 in transfer; 3 and 4 failed (a tap retries)
                            if (message.status == 1) Text("…", color = Color.Gray)
                            // Status 0, or any value other than 1, 3 and 4, adds no marker.
                            if (message.status == 3 || message.status == 4) Text("!", color = Color.Red, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
            // While a selection is active, the delete, share and cancel row replaces the compose
            // row; the two rows never show together.
            if (viewModel.selected.value) {
                Row(Modifier.fillMaxWidth().background(Color.White).padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Delete only raises the confirmation dialog drawn further down.
                    TextButton(onClick = { viewModel.setDeleting(true) }) { Text(stringResource(R.string.delete)) }
                    TextButton(onClick = ClickAction(activity, 5)) { Text(stringResource(R.string.share_to)) }
                    // Cancel clears every mark directly and drops the selected flag; that flag
                    // change alone recomposes the list, so the counter is not bumped here.
                    TextButton(onClick = {
                        for (message in viewModel.messages.values) message.selected = false
                        viewModel.selected.value = false
                    }) { Text(stringResource(R.string.cancel)) }
                }
            } else {
                Row(Modifier.fillMaxWidth().background(Color.White).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = ClickAction(activity, 2)) { Text(stringResource(R.string.image)) }
                    TextButton(onClick = ClickAction(activity, 3)) { Text(stringResource(R.string.camera)) }
                    // Each edit is written straight into inputText, which also supplies the
                    // field's shown value.
                    TextField(viewModel.inputText.value, { viewModel.inputText.value = it }, Modifier.weight(1f))
                    TextButton(onClick = ClickAction(activity, 1)) { Text(stringResource(R.string.send)) }
                }
            }
        }
        // Drawn after the Column inside the same Box, so the dimmed overlay covers the chat.
        if (viewModel.deleting.value) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                Column(Modifier.padding(32.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp)) {
                    Text(stringResource(R.string.delete), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                        // Cancel is routed through TapAction kind 10 with the view model instead
                        // of changing deleting here.
                        TextButton(onClick = { TapAction(10, null, viewModel).invoke() }) { Text(stringResource(R.string.cancel)) }
                        TextButton(onClick = ClickAction(activity, 4)) { Text(stringResource(R.string.ok)) }
                    }
                }
            }
        }
        // An empty imageUrl means the viewer is closed; the tap handler below sets it back to
        // empty.
        if (viewModel.imageUrl.value.isNotEmpty()) {
            // The image viewer: the file at imageUrl scaled to the screen in pixels, cropped to fill;
            // a tap closes it.
            BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black).clickable { viewModel.imageUrl.value = "" }) {
                val density = LocalDensity.current
                // The box's constraints are converted from dp to pixels, so 360 dp at density 3
                // gives 1080 pixels; toInt drops any fraction.
                val width = with(density) { maxWidth.toPx() }.toInt()
                val height = with(density) { maxHeight.toPx() }.toInt()
                AsyncImage(
                    AppUtils.loadScaledImage(activity, File(viewModel.imageUrl.value), width, height, true),
                    stringResource(R.string.image), Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
                )
            }
        }
        // Composed last in the Box, so the snackbars draw above both the viewer and the dialog.
        SnackbarOverlays()
    }
}
