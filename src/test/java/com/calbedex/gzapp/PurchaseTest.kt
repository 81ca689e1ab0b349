/*
 * Runs BuyActivity and OrderListActivity under Robolectric with orders tracked by StandInProbe,
 * and checks how each pay channel ends an order when no payment app completes it. paySheet signs
 * in, waits for the products, and picks the product and a channel; the final pay press is left to
 * each test. installApp places a package so a channel's app counts as installed. Order state is
 * read back with lastOrderId, orderStatus, orderReported and clientReport. Screens started through
 * start are destroyed in reverse order in drain, so their timers end with the test.
 */
package com.calbedex.gzapp

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import gzlib.StandInProbe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import unnamed.BuyViewModel
import unnamed.SnackbarState

/**
 * H. Purchase (J15, J18) against the gzlib stand-in. No payment app answers here: the real WeChat,
 * Alipay and Play Billing SDKs fail, so an order ends unpaid and cancelled. (The WeChat SDK's classes carry no
 * stack map frames; robolectric.properties has Robolectric instrument them so the JVM loads them.)
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @Before
    fun resetStatics() {
        // Chinese is pinned because products are found by their Chinese label and price.
        AppUtils.languageCode = "cn"
        SnackbarState.setVisible(false)
        SnackbarState.toastText.value = ""
    }

    private val started = mutableListOf<ActivityController<*>>()

    private fun <A : Activity> start(type: Class<A>): A =
        Robolectric.buildActivity(type).setup().also { started += it; ComposeTestSupport.idle() }.get()

    /** Ends the screens (and their timers) so no Compose dispatch is left pending for the next test. */
    @After
    fun drain() {
        started.asReversed().forEach { it.pause().stop().destroy() }
        ComposeTestSupport.idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = assertTrue(what, ComposeTestSupport.waitFor(condition))

    /** A package named [pkg] that is not the real app (its signature is not the vendor's). */
    private fun installApp(pkg: String) = shadowOf(ApplicationProvider.getApplicationContext<GZapp>().packageManager)
        .installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg }; signatures = arrayOf(Signature("0123")) })

    /** Opens the buy screen, waits for the products, opens the pay sheet and picks [channel]. */
    private fun paySheet(channel: String): BuyActivity {
        StandInProbe.signInAccount("", "", "")
        val buy = start(BuyActivity::class.java)
        // Both the product name and its price must be shown before the click, so the list is fully
        // loaded.
        waitFor("products listed") { ComposeTestSupport.hasText(buy, "VIP 年卡") && ComposeTestSupport.hasText(buy, "¥30") }
        ComposeTestSupport.clickText(buy, "VIP 年卡")
        ComposeTestSupport.clickText(buy, buy.getString(R.string.pay))
        // The channel is picked by its label in the pay sheet, and the test's next pay press sends
        // the order.
        ComposeTestSupport.clickText(buy, channel)
        return buy
    }

    /** J15: products listed, an order created for the chosen one, WeChat never answers: cancelled, unpaid. */
    @Test
    fun weixinOrderIsCreatedAndCancelledUnpaid() {
        // com.tencent.mm is WeChat's package; installing it lets the WeChat channel create an
        // order.
        installApp("com.tencent.mm")
        val buy = paySheet(ApplicationProvider.getApplicationContext<GZapp>().getString(R.string.weixin_pay))
        // The sheet's summary names the chosen product.
        assertTrue(ComposeTestSupport.hasText(buy, "VIP - 12个月"))
        ComposeTestSupport.clickText(buy, buy.getString(R.string.pay))
        waitFor("order registered") { StandInProbe.lastOrderId().isNotEmpty() }
        val order = StandInProbe.lastOrderId()
        // The order must reach status 4, which the wait labels cancelled, and must never be
        // reported paid.
        waitFor("order cancelled") { StandInProbe.orderStatus(order) == 4 }
        assertFalse(StandInProbe.orderReported(order))
    }

    /** With the Alipay app absent the order is not even made; the app says so. */
    @Test
    fun alipayMissingShowsMessageAndMakesNoOrder() {
        val buy = paySheet(ApplicationProvider.getApplicationContext<GZapp>().getString(R.string.alipay))
        ComposeTestSupport.clickText(buy, buy.getString(R.string.pay))
        // The message is checked right after the press with no wait, and no order id was ever
        // recorded.
        assertEquals(buy.getString(R.string.alipay_inner_error), SnackbarState.toastText.value)
        assertEquals("", StandInProbe.lastOrderId())
    }

    /** A pay result other than 9000/8000 from the Alipay SDK cancels the order. */
    @Test
    fun unconfirmedAlipayResultCancelsTheOrder() {
        // com.eg.android.AlipayGphone is the Alipay app's package; with it installed, the order is
        // made before the SDK fails.
        installApp("com.eg.android.AlipayGphone")
        val buy = paySheet(ApplicationProvider.getApplicationContext<GZapp>().getString(R.string.alipay))
        ComposeTestSupport.clickText(buy, buy.getString(R.string.pay))
        waitFor("order registered") { StandInProbe.lastOrderId().isNotEmpty() }
        val order = StandInProbe.lastOrderId()
        waitFor("order cancelled") { StandInProbe.orderStatus(order) == 4 }
        // The Alipay failure is shown as network_error.
        assertEquals(buy.getString(R.string.network_error), SnackbarState.toastText.value)
    }

    /**
     * J15, Google Play: no Play Store here, so the billing client does not connect and the order is
     * cancelled, with no Alipay on the way. A purchase handed to the purchase listener is reported to
     * the service, and once the service confirms the order it is reported paid.
     */
    @Test
    fun googlePlayOrderIsCancelledUnpaidAndAConfirmedPurchaseIsReported() {
        val buy = paySheet(ApplicationProvider.getApplicationContext<GZapp>().getString(R.string.googleplay_pay))
        ComposeTestSupport.clickText(buy, buy.getString(R.string.pay))
        waitFor("order registered") { StandInProbe.lastOrderId().isNotEmpty() }
        val order = StandInProbe.lastOrderId()
        waitFor("order cancelled") { StandInProbe.orderStatus(order) == 4 }
        // Unlike the Alipay path, the Play path cancels without a toast.
        assertEquals("", SnackbarState.toastText.value)

        val purchase = Purchase("{\"productId\":\"vip_12_\",\"purchaseToken\":\"token-1\",\"obfuscatedProfileId\":\"$order\"}", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // The listener is called directly with an OK result and the purchase.
        buy.googlePlayPayment.onPurchasesUpdated(ok, listOf(purchase))
        waitFor("purchase reported") { StandInProbe.clientReport(order).startsWith("googlePay ") }
        assertTrue(StandInProbe.clientReport(order).contains("token-1"))
        // The first delivery is only logged to the service as a "googlePay" report with its token.
        // The order is not reported paid while the service has not confirmed it.
        assertFalse(StandInProbe.orderReported(order))
        StandInProbe.markOrderPaid(order)
        // Once the service has marked the order paid, delivering the same purchase again reports
        // it paid.
        buy.googlePlayPayment.onPurchasesUpdated(ok, listOf(purchase))
        waitFor("reported paid") { StandInProbe.orderReported(order) }
    }

    /** J15: an order the payment service confirms (the test's own call) is reported, synced, says pay_success and raises the VIP level. */
    @Test
    fun paidOrderIsSyncedAndRaisesTheVipLevel() {
        StandInProbe.signInAccount("", "", "")
        val buy = start(BuyActivity::class.java)
        // The order o-1 is created through GZlib's orderCall, without going through the pay sheet.
        GZlib.asyncCall("orderCall", "serverUpdateOrder", "{\"orderId\":\"o-1\",\"product\":\"SVIP - 1个月\"}", null)
        StandInProbe.markOrderPaid("o-1")
        // reportPayResult is called directly with the id of the order just marked paid.
        buy.reportPayResult("o-1")
        waitFor("pay_success") { SnackbarState.visible.value && SnackbarState.message.value == buy.getString(R.string.pay_success) }
        assertTrue(StandInProbe.orderReported("o-1"))
        // After the sync the library reports VIP level "2" for this SVIP order.
        assertEquals("2", GZlib.syncCall("getVipLevel"))
    }

    /** WeChat and Alipay are offered only if switched on, and not while this version is under review. */
    @Test
    fun payChannelsFollowTheSwitchesAndReview() {
        // Switching reviewVer between "26" and "27" turns the WeChat channel off and on.
        StandInProbe.setPurchaseParam("reviewVer", "26")
        assertFalse(BuyViewModel.isWeixinEnabled())
        StandInProbe.setPurchaseParam("reviewVer", "27")
        // alipay.enable "0" turns only Alipay off; WeChat stays on.
        StandInProbe.setPurchaseParam("alipay.enable", "0")
        assertTrue(BuyViewModel.isWeixinEnabled())
        assertFalse(BuyViewModel.isAlipayEnabled())
        // Once offered, WeChat stays offered on this device even when a review starts.
        StandInProbe.setPurchaseParam("reviewVer", "26")
        assertTrue(BuyViewModel.isWeixinEnabled())
    }

    /** J18: the order history lists the paid and completed orders only. */
    @Test
    fun orderListShowsPaidAndCompletedOrders() {
        StandInProbe.signInAccount("", "", "")
        // Four orders are created: two are then paid, one of those also completed, one cancelled,
        // and one left open.
        for (id in listOf("o-paid", "o-done", "o-open", "o-cancelled")) {
            GZlib.asyncCall("orderCall", "serverUpdateOrder", "{\"orderId\":\"$id\",\"product\":\"VIP - 1个月\"}", null)
        }
        StandInProbe.markOrderPaid("o-paid")
        StandInProbe.markOrderPaid("o-done")
        StandInProbe.markOrderCompleted("o-done")
        GZlib.asyncCall("orderCall", "cancelOrder", "{\"orderId\":\"o-cancelled\"}", null)
        val list = start(OrderListActivity::class.java)
        // Waiting for both listed orders before checking the absent ones keeps a half-finished
        // load from passing the test.
        waitFor("orders listed") { ComposeTestSupport.hasText(list, "o-paid") && ComposeTestSupport.hasText(list, "o-done") }
        assertFalse(ComposeTestSupport.hasText(list, "o-open"))
        assertFalse(ComposeTestSupport.hasText(list, "o-cancelled"))
    }

    /** A failed load (here: no account signed in) says so on the screen and as a message. */
    @Test
    fun orderListLoadFailureIsShown() {
        // No account is signed in, which makes the load fail.
        val list = start(OrderListActivity::class.java)
        val error = list.getString(R.string.network_error)
        waitFor("load failed") { ComposeTestSupport.hasText(list, error) }
        // The same network_error text shows both on the screen and as the toast.
        assertEquals(error, SnackbarState.toastText.value)
    }
}
