/*
 * Connects the buy screen to Play Billing in both directions. pay connects, looks up the order's
 * in-app product and launches the billing flow tagged with the order id, cancelling the order when
 * any step fails. Results from onPurchasesUpdated reach a shared flow whose collector, started in
 * init on the activity's lifecycle scope, runs every purchase through case 29. handlePurchase
 * reports each purchase through clientUpdateOrder and then records the payment or cancels the
 * order.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.calbedex.gzapp.BuyActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Google Play channel of the buy screen. The billing client's purchase listener feeds
 * [purchases] (MultiCaseSuspendLambda case 10), and each purchase is handled in case 29. The order id
 * goes to Play as the purchase's obfuscated profile id, so a purchase names its order.
 */
class GooglePlayPayment(private val activity: BuyActivity) : PurchasesUpdatedListener {
    /**
     * With no replay or buffer, emit suspends until the collector started in init takes the value,
     * and a value emitted while nothing collects is lost.
     */
    val purchases = MutableSharedFlow<PurchasesResult>()
    /**
     * Built once per instance with this object as its listener and with pending one-time purchases
     * enabled.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(activity).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    /**
     * The collector lives as long as the activity's lifecycle scope and handles purchases one at a
     * time, in list order, awaiting each.
     */
    init {
        activity.lifecycleScope.launch {
            purchases.collect { result ->
                for (purchase in result.purchasesList) {
                    MultiCaseSuspendLambda(Pair(this@GooglePlayPayment, purchase), 29).invoke(this)
                }
            }
        }
    }

    /**
     * Only hops from the billing callback onto the lifecycle scope; a null list becomes empty, so
     * the collector's loop then does nothing.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        activity.lifecycleScope.launch {
            MultiCaseSuspendLambda(Pair(purchases, PurchasesResult(result, list.orEmpty())), 10).invoke(this)
        }
    }

    /** Opens Play's billing flow for the order's product; if Play can't, the order is cancelled. */
    suspend fun pay(orderId: String, order: OrderUpdateResponse) {
        // If productId is missing, this returns without cancelling the order, as the other channels do.
        val productId = order.params["productId"] ?: return
        // Turns startConnection's callback into a Boolean; the isActive checks let only the first
        // of setup or disconnect resume the continuation, which may be resumed only once.
        val connected = suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result.responseCode == BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
        if (connected) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
            // Only the first product detail is used; a null or empty list leaves details null and
            // falls through to cancellation.
            val details = billingClient.queryProductDetails(
                QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            ).productDetailsList?.firstOrNull()
            if (details != null) {
                val params = BillingFlowParams.newBuilder().setObfuscatedProfileId(orderId).setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                ).build()
                // A successful launch returns here, and the purchase itself later arrives through
                // onPurchasesUpdated.
                if (billingClient.launchBillingFlow(activity, params).responseCode == BillingResponseCode.OK) return
            }
        }
        BuyActivity.cancelOrder(orderId)
    }

    /** Reports the purchase to the service: paid when it confirms the order, else the order is cancelled. */
    suspend fun handlePurchase(purchase: Purchase) {
        // Purchases without the profile id set at launch are skipped and never reach
        // clientUpdateOrder.
        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId ?: return
        // The seller map carries only the first product id and the purchase token.
        val seller = mapOf("productId" to purchase.products.first(), "purchaseToken" to purchase.purchaseToken)
        if (clientUpdateOrder(orderId, "googlePay", seller)) activity.reportPayResult(orderId) else BuyActivity.cancelOrder(orderId)
    }
}
