/*
 * Draws a purchase screen with Jetpack Compose. The screen has a header with a banner and two tier
 * tabs, the product rows for the chosen tier, a pay button, and a bottom pay sheet that lists the
 * pay channels. All state is read from the BuyViewModel held by the hosting BuyActivity. tierState
 * (0 or 1) picks the tier for the header, the product list, the colors and the sheet, and
 * dialogVisibleState switches between the pay button and the sheet. The sheet's pay button hides
 * the sheet before it calls the activity's checkPaymentReady, and each channel row writes
 * payChannelState.
 */
package com.calbedex.gzapp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import unnamed.AppUtils
import unnamed.BuyViewModel
import unnamed.SnackbarOverlays
import unnamed.TapAction

/**
 * VipColor and VipColorEnd form the gradient for tier 0. SvipColor is used twice to build a flat
 * brush for tier 1, so both tiers can share the same Brush code.
 */
private val VipColor = Color(0xFFF3C77F)
private val VipColorEnd = Color(0xFFE2A14F)
private val SvipColor = Color(0xFF3D3A5C)
private val LineColor = Color(0xFFEEEEEE)

/** The purchase screen: banner and VIP/SVIP tabs, the tier's products, the pay button and the pay sheet. */
@Composable
fun BuyScreen() {
    // The cast throws ClassCastException unless the composable is hosted by a BuyActivity.
    val activity = LocalContext.current as BuyActivity
    val viewModel = activity.viewModel
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F6FA))) {
        Column(Modifier.fillMaxSize()) {
            BuyHeader(activity, viewModel)
            val tier = viewModel.tierState.intValue
            // A product row shows as selected when its title equals this tier's title state, so
            // two products with the same title would both show as selected.
            val selectedTitle = if (tier == 0) viewModel.vipTitleState.value else viewModel.svipTitleState.value
            // Products of type 1 are VIP, of type 2 SVIP; a tap takes the product (TapAction kind 5).
            for (product in viewModel.productList.products.filter { it.type == tier + 1 }) {
                Row(
                    Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp).fillMaxWidth().height(64.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clickable { TapAction(5, viewModel, product).invoke() }.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(product.title, fontSize = 16.sp, color = Color(0xFF222222))
                    Spacer(Modifier.weight(1f))
                    // "%.0f" rounds to a whole number using the default locale. For example, 12.6
                    // shows as ¥13 and 30.0 shows as ¥30.
                    Text("¥" + String.format("%.0f", product.price), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))
                    Image(painterResource(viewModel.getRadioIcon(product.title == selectedTitle)), null, Modifier.padding(start = 12.dp).size(24.dp))
                }
            }
            Spacer(Modifier.weight(1f))
            // The pay button is hidden while the sheet is open. Tapping it opens the sheet, and
            // closing the sheet brings the button back.
            if (!viewModel.dialogVisibleState.value) {
                Box(
                    Modifier.padding(start = 28.dp, end = 28.dp, bottom = 40.dp).fillMaxWidth().height(48.dp)
                        .background(if (tier == 0) Brush.horizontalGradient(listOf(VipColor, VipColorEnd)) else Brush.horizontalGradient(listOf(SvipColor, SvipColor)), RoundedCornerShape(96.dp))
                        .clickable { viewModel.setDialogVisible(true) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(R.string.pay), fontSize = 17.sp, color = if (tier == 0) Color(0xFF4A2C00) else Color.White)
                }
            }
        }
        // Because the sheet comes after the Column in the Box, it is drawn over the list.
        // SnackbarOverlays comes after the sheet, so it is drawn above the sheet too.
        AnimatedVisibility(viewModel.dialogVisibleState.value) {
            PaySheet(viewModel, activity)
        }
        SnackbarOverlays()
    }
}

/** Top of the buy screen (ComposeScreenLambda field 0): banner, back icon, VIP/SVIP tab row. */
@Composable
private fun BuyHeader(activity: BuyActivity, viewModel: BuyViewModel) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Reading intValue here makes the header recompose when a tab tap changes the tier.
    val tab = viewModel.tierState.intValue
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Banner image scaled to the available width and 180dp high
        val topImage = with(density) {
            // The Box's maxWidth and the 180dp height are both turned into pixels with the current
            // density before loading.
            AppUtils.loadScaledImage(context, if (tab == 0) R.drawable.vip_top else R.drawable.svip_top, maxWidth.roundToPx(), 180.dp.roundToPx(), false)
        }
        AsyncImage(topImage, null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        Column(Modifier.fillMaxWidth()) {
            Image(
                painterResource(R.drawable.icon_back), null,
                Modifier.padding(start = 28.dp, top = 60.dp, bottom = 6.dp).size(24.dp).clickable { activity.finish() }
            )
            // Tab row: VIP on the left, SVIP on the right
            Row(Modifier.fillMaxWidth().height(90.dp)) {
                // Index 0 is VIP and index 1 is SVIP. A tap writes the index to tierState, which
                // the product list, the colors and the sheet all read.
                for (index in 0..1) {
                    Box(
                        Modifier.weight(0.5f).fillMaxHeight().background(if (tab == index) Color.White else Color.Transparent, RectangleShape),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Only the bottom 45dp of each 90dp cell can be tapped, and the selected
                        // cell's white background fills the whole 90dp.
                        Box(
                            Modifier.fillMaxWidth().height(45.dp).clickable { viewModel.tierState.intValue = index },
                            contentAlignment = Alignment.Center
                        ) {
                            val icon = if (index == 0) {
                                if (tab == 0) R.drawable.tab_vip_selected else R.drawable.tab_vip_normal
                            } else {
                                if (tab == 1) R.drawable.tab_svip_selected else R.drawable.tab_svip_normal
                            }
                            Image(painterResource(icon), null, Modifier.size(74.dp, 20.dp))
                        }
                    }
                }
            }
        }
    }
}

/** The pay sheet (PaymentOptions kind 0): product, price, pay channels and the pay button. */
@Composable
private fun PaySheet(viewModel: BuyViewModel, activity: BuyActivity) {
    val mode = viewModel.tierState.intValue
    // This interaction source is remembered across recompositions and shared by the scrim and the
    // panel.
    val noClick = remember { MutableInteractionSource() }
    // Passing a null indication and an empty action makes the scrim take in taps with no ripple,
    // so they never reach the screen below. A tap on the scrim does not close the sheet.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(noClick, null) {}) {
        Box(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Brush.verticalGradient(listOf(VipColor.copy(alpha = 0.5f), VipColor.copy(alpha = 0f))), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clickable(noClick, null) {}
        ) {
            Image(
                painterResource(R.drawable.icon_close2), null,
                Modifier.align(Alignment.TopEnd).offset((-18).dp, 18.dp).size(20.dp).clickable { viewModel.setDialogVisible(false) }
            )
            Column(Modifier.fillMaxWidth().padding(start = 28.dp, top = 20.dp, end = 28.dp, bottom = 60.dp), verticalArrangement = Arrangement.Top) {
                Text(stringResource(R.string.pay_order), Modifier.fillMaxWidth(), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))
                Text(if (mode == 0) viewModel.vipLabel else viewModel.svipLabel, Modifier.fillMaxWidth().padding(top = 16.dp), fontSize = 15.sp, color = Color(0xFF444444))
                Row(Modifier.padding(top = 10.dp), verticalAlignment = Alignment.Bottom) {
                    Text("¥", Modifier.padding(end = 2.dp, bottom = 4.dp), fontSize = 16.sp, color = if (mode == 0) VipColorEnd else SvipColor)
                    Text(
                        String.format("%.0f", if (mode == 0) viewModel.vipPriceState.floatValue else viewModel.svipPriceState.floatValue),
                        fontSize = 32.sp, fontWeight = FontWeight.Bold, color = if (mode == 0) VipColorEnd else SvipColor
                    )
                }
                HorizontalDivider(Modifier.padding(vertical = 16.dp), 1.dp, LineColor)
                // The Weixin and Alipay rows appear only when their flags are enabled; the Google
                // Play row is always shown.
                if (BuyViewModel.isWeixinEnabled()) {
                    PayRow(viewModel, "weixin", R.drawable.icon_wxpay, 50) {
                        Text(stringResource(R.string.weixin_pay), fontSize = 15.sp, color = Color(0xFF222222))
                    }
                }
                if (BuyViewModel.isAlipayEnabled()) {
                    PayRow(viewModel, "alipay", R.drawable.icon_alipay, 50) {
                        Text(stringResource(R.string.alipay), fontSize = 15.sp, color = Color(0xFF222222))
                    }
                }
                // The Google Play row is 60 high, against 50 for the others, to make room for the
                // optional fee line.
                PayRow(viewModel, "google", R.drawable.icon_googleplay, 60) {
                    Column {
                        Text(stringResource(R.string.googleplay_pay), fontSize = 15.sp, color = Color(0xFF222222))
                        // A missing or non-numeric value becomes 0 and hides the fee line. For
                        // example, "5" shows the note with 5, and "abc" shows nothing.
                        val fee = GZlib.syncCall("globalParam", "google.serviceFee").toIntOrNull() ?: 0
                        if (fee > 0) {
                            Text(stringResource(R.string.google_fee_desc, fee), Modifier.padding(top = 4.dp), fontSize = 12.sp, color = Color(0xFF999999))
                        }
                    }
                }
                Box(
                    Modifier.padding(top = 26.dp).fillMaxWidth().height(48.dp)
                        .background(if (mode == 0) Brush.horizontalGradient(listOf(VipColor, VipColorEnd)) else Brush.horizontalGradient(listOf(SvipColor, SvipColor)), RoundedCornerShape(96.dp))
                        .clickable {
                            // The sheet is hidden before checkPaymentReady runs, so the pay button
                            // is back in place whatever that call does.
                            viewModel.setDialogVisible(false)
                            activity.checkPaymentReady()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(R.string.pay), fontSize = 17.sp, color = if (mode == 0) Color(0xFF4A2C00) else Color.White)
                }
            }
        }
    }
}

/** One pay channel: icon, name, radio; a tap chooses the channel. */
@Composable
private fun PayRow(viewModel: BuyViewModel, channel: String, icon: Int, height: Int, text: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(height.dp).clickable { viewModel.payChannelState.value = channel },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), null, Modifier.padding(end = 5.dp).size(30.dp))
        text()
        Spacer(Modifier.weight(1f))
        Image(painterResource(viewModel.getRadioIcon(viewModel.payChannel == channel)), null, Modifier.padding(start = 18.dp, end = 8.dp).size(24.dp))
    }
}
