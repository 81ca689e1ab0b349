/*
 * Runs the purchase flow for a VIP tier. checkPaymentReady confirms that the chosen payment app is
 * installed and may ask the user to confirm a tier change. loadPayInfo then creates an order
 * through the view model, and startPayment registers that order with the server before handing it
 * to WeChat, Google Play or Alipay. A paid WeChat or Alipay order goes to reportPayResult, which
 * reports and refreshes it, while a failed or cancelled one goes to cancelOrder. The view model
 * supplies the tier, the channel and the product labels that every step reads.
 */
package com.calbedex.gzapp

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.calbedex.gzapp.wxapi.WXPayEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BuyViewModel
import unnamed.CancelOrderRequest
import unnamed.GooglePlayPayment
import unnamed.JsonHolder
import unnamed.MultiCaseSuspendLambda
import unnamed.OrderUpdateRequest
import unnamed.OrderUpdateResponse
import unnamed.SnackbarState

/**
 * 购买页面
 */
class BuyActivity : ComponentActivity() {
    /**
     * Scoped to this activity, so the chosen tier, channel and labels survive configuration
     * changes; every payment step reads its choices from here.
     */
    val viewModel: BuyViewModel by viewModels()

    /** The Google Play channel, made on its first use. */
    val googlePlayPayment by lazy { GooglePlayPayment(this) }

    /**
     * cancelOrder needs no activity instance, which lets the WeChat result callback below call it
     * directly.
     */
    companion object {
        // Tier 0 orders the vipLabel product; any other tier orders the svipLabel product.
        const val TIER_VIP = 0

        /**
         * 启动支付
         */
        @JvmStatic
        suspend fun BuyActivity.startPayment(orderId: String) {
            // 服务器更新订单
            val body = JsonHolder.json.encodeToString(
                OrderUpdateRequest.serializer(),
                OrderUpdateRequest(
                    orderId,
                    if (viewModel.tierState.intValue == TIER_VIP)
                        viewModel.vipLabel
                    else
                        viewModel.svipLabel
                )
            )
            // The request body carries the order ID and the label of the chosen tier, e.g. tier 0
            // sends vipLabel and tier 1 sends svipLabel; a failed call stops here with a network
            // error message.
            val (success, data) = GZlib.callSuspend("orderCall", "serverUpdateOrder", body)
            if (!success) {
                SnackbarState.showMessage(getString(R.string.network_error))
                return
            }
            // Response JSON that cannot be parsed is logged and becomes null, which then gets the
            // same network error message as a failed call.
            val order = try {
                JsonHolder.json.decodeFromString(OrderUpdateResponse.serializer(), data)
            } catch (e: Exception) {
                e.printStackTrace()

                null
            }
            if (order == null) {
                SnackbarState.showMessage(getString(R.string.network_error))
            } else if (viewModel.payChannel == "weixin") {
                // 微信支付
                val params = order.params
                // A paid result reports the order and any other result cancels it; the second
                // argument is ignored.
                val callback: (Boolean, String) -> Unit = { paid, _ ->
                    if (paid) reportPayResult(orderId) else cancelOrder(orderId)
                }
                // All six signing fields must be present; if any is missing the method returns
                // without sending a request or showing a message.
                val appId = params["appId"] ?: return
                val partnerId = params["partnerId"] ?: return
                val prepayId = params["prepayId"] ?: return
                val nonceStr = params["nonceStr"] ?: return
                val timestamp = params["timestamp"] ?: return
                val sign = params["sign"] ?: return
                // appId and the callback are stored on WXPayEntryActivity before the request goes
                // out, so they are already in place when a result can arrive.
                WXPayEntryActivity.appId = appId
                WXPayEntryActivity.pendingCallback = callback
                val api: IWXAPI = WXAPIFactory.createWXAPI(this, appId, true)
                api.registerApp(appId)
                val payReq = PayReq()
                payReq.appId = appId
                payReq.partnerId = partnerId
                payReq.prepayId = prepayId
                payReq.packageValue = "Sign=WXPay"
                payReq.nonceStr = nonceStr
                payReq.timeStamp = timestamp
                payReq.sign = sign
                // A false return means nothing was sent, so the callback runs at once with false,
                // which cancels the order, and is then cleared so no later result reuses it.
                if (!api.sendReq(payReq)) {
                    callback(false, "inner-error")
                    WXPayEntryActivity.pendingCallback = null
                }
            } else if (viewModel.payChannel == "google") {
                // Any channel other than weixin and google falls through to Alipay below.
                googlePlayPayment.pay(orderId, order)
            } else {
                // 支付宝支付
                payWithAlipay(orderId, order)
            }
        }

        /**
         * 取消订单
         */
        @JvmStatic
        fun cancelOrder(orderId: String) {
            // Fire-and-forget: the callback ignores both the success flag and the response, so a
            // failed cancel is not shown to the user.
            val body = JsonHolder.json.encodeToString(CancelOrderRequest.serializer(), CancelOrderRequest(orderId))
            GZlib.asyncCall("orderCall", "cancelOrder", body) { _, _ -> }
        }
    }

    /**
     * 支付宝支付
     */
    suspend fun payWithAlipay(orderId: String, order: OrderUpdateResponse) {
        // Alipay needs only the orderInfo string from the server params; without it the method
        // returns and nothing else happens.
        val orderInfo = order.params["orderInfo"] ?: return
        // payV2 blocks until the Alipay flow finishes, so it runs on the IO dispatcher and this
        // method resumes with its result map.
        val result = withContext(Dispatchers.IO) {
            PayTask(this@BuyActivity).payV2(orderInfo, true)
        }
        // Only 9000 and 8000 return early after reporting; every other status, and a missing one,
        // shows a message and falls through to cancelOrder below.
        val resultStatus = result["resultStatus"]
        if (resultStatus != null)
            when (resultStatus) {
                "9000" -> {
                    // 支付成功
                    return reportPayResult(orderId)
                }

                "8000" -> {
                    // 支付成功（确认中）
                    return reportPayResult(orderId)
                }

                "4000" -> {
                    // 支付失败
                    SnackbarState.showMessage(getString(R.string.alipay_inner_error))
                }

                "6001" -> {
                    // 用户中途取消
                    SnackbarState.showMessage(getString(R.string.pay_cancel))
                }

                else -> {
                    // 其他值视为支付失败
                    SnackbarState.showMessage(getString(R.string.network_error))
                }
            }
        else SnackbarState.showMessage(getString(R.string.network_error))
        // Reached only from the failure branches, because both success cases returned above.
        cancelOrder(orderId)
    }

    /**
     * 汇报支付结果
     */
    fun reportPayResult(orderId: String) {
        // Launched on the activity scope, so callers, including the non-suspending WeChat
        // callback, return at once; the follow-up runs whatever the report call returned.
        lifecycleScope.launch {
            GZlib.callSuspend("orderCall", "reportPayResult", orderId)
            // Then the order is synced: paid shows pay_success with the new VIP info.
            MultiCaseSuspendLambda(Pair(orderId, this@BuyActivity), 12).invoke(this)
        }
    }

    /**
     * 加载充值信息
     */
    fun loadPayInfo() {
        lifecycleScope.launch {
            // A null order ID from createOrder ends the attempt without starting a payment.
            val orderId = viewModel.createOrder() ?: return@launch
            startPayment(orderId)
        }
    }

    /**
     * 检查支付环境
     */
    fun checkPaymentReady() {
        if (viewModel.payChannel == "weixin") {
            // 微信支付
            try {
                // getPackageInfo throws NameNotFoundException when the app is absent, so this try
                // block works as an installed check.
                packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                SnackbarState.showMessage(getString(R.string.weixin_inner_error))
                return
            }
        } else if (viewModel.payChannel == "alipay") {
            // 支付宝支付
            try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Either of two Alipay package names counts as installed; the method stops only
                // when both lookups fail.
                try {
                    packageManager.getPackageInfo("hk.alipay.hk", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    SnackbarState.showMessage(getString(R.string.alipay_inner_error))
                    return
                }
            }
        }
        // Channels other than weixin and alipay skip the install check and arrive here directly.
        if (viewModel.tierState.intValue == TIER_VIP) {
            // For tier 0, a current level of "2" first shows a dialog with downgrade_tips whose
            // continue action calls loadPayInfo; any other level loads at once.
            if (GZlib.syncCall("getVipLevel") != "2") {
                loadPayInfo()
            } else {
                SnackbarState.show(
                    getString(R.string.tips),
                    getString(R.string.downgrade_tips),
                    1,
                    getString(R.string.cancel),
                    getString(R.string.continue_pay),
                    null,
                    { loadPayInfo() },
                    64
                )
            }
        } else {
            // The same check for the other tier: level "1" shows upgrade_tips before loading.
            if (GZlib.syncCall("getVipLevel") != "1") {
                loadPayInfo()
            } else {
                SnackbarState.show(
                    getString(R.string.tips),
                    getString(R.string.upgrade_tips),
                    2,
                    getString(R.string.cancel),
                    getString(R.string.continue_pay),
                    null,
                    { loadPayInfo() },
                    64
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Products load asynchronously, and setContent below runs without waiting for them.
        lifecycleScope.launch {
            viewModel.loadProducts(this@BuyActivity)
        }

        /**
         * 卡片渲染
         */
        setContent {
            BuyScreen()
        }
    }
}
