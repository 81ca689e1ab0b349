/*
 * Backs a purchase screen with Compose state for a VIP and an SVIP offer, the selected tier, a
 * dialog flag and the payment channel. loadProducts fetches products through GZlib, decodes them
 * and fills each tier's title, price and label from the first matching product. The starting pay
 * channel is chosen once at construction from the companion checks: weixin first, then alipay,
 * then google.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.calbedex.gzapp.BuyActivity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import java.util.UUID

class BuyViewModel : BaseViewModel() {
    // 0 selects the VIP radio icon, anything else the SVIP one
    @JvmField
    val tierState = mutableIntStateOf(0)

    var productList = ProductList()

    @JvmField
    val vipTitleState = mutableStateOf("")
    @JvmField
    val vipPriceState = mutableFloatStateOf(0f)
    @JvmField
    var vipLabel: String = ""

    @JvmField
    val svipTitleState = mutableStateOf("")
    @JvmField
    val svipPriceState = mutableFloatStateOf(0f)
    @JvmField
    var svipLabel: String = ""

    val dialogVisibleState = mutableStateOf(false)

    /**
     * Evaluated once when the view model is built, and each check may make synchronous GZlib calls
     * that also write a local flag.
     */
    val payChannelState: MutableState<String> = mutableStateOf(if (isWeixinEnabled()) "weixin" else if (isAlipayEnabled()) "alipay" else "google")

    val currencyCode: String = "cny"

    val payChannel: String get() = payChannelState.value

    /**
     * For example, current=true with tierState 1 gives radio_svip_selected, while current=false
     * gives radio_normal for any tier.
     */
    fun getRadioIcon(current: Boolean): Int = if (current) {
        if (tierState.intValue == 0) R.drawable.radio_vip_selected else R.drawable.radio_svip_selected
    } else R.drawable.radio_normal

    fun setDialogVisible(visible: Boolean) {
        dialogVisibleState.value = visible
    }

    suspend fun loadProducts(activity: BuyActivity) {
        val reqJson = JsonHolder.json.encodeToString(EmptyRequest.serializer(), EmptyRequest())
        val (success, body) = GZlib.callSuspend("orderCall", "getProducts", reqJson)
        if (!success) {
            // On failure, productList and the tier states keep their previous values.
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        }

        // Any decode failure, including body not being a String, is printed and replaced by an
        // empty ProductList, so both tiers stay unset.
        val product = try {
            JsonHolder.json.decodeFromString(ProductList.serializer(), body as String)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: ProductList()
        productList = product
        // Only the first product of each tier is shown
        for (p in productList.products) {
            val type = p.type
            val label = p.label
            val price = p.price
            val title = p.title
            if (type == 1) {
                // Titles are never cleared here, so a repeated loadProducts keeps the first
                // values, and a product with an empty title lets a later one of the same tier
                // replace it. Types other than 1 and 2 are skipped.
                if (vipTitleState.value.isEmpty()) {
                    vipTitleState.value = title
                    vipPriceState.floatValue = price
                    vipLabel = "VIP - ${AppUtils.localizedString(label)}"
                }
            } else if (type == 2) {
                if (svipTitleState.value.isEmpty()) {
                    svipTitleState.value = title
                    svipPriceState.floatValue = price
                    svipLabel = "SVIP - ${AppUtils.localizedString(label)}"
                }
            }
        }
    }

    /** A new order number; serverUpdateOrder registers it with the chosen product. */
    fun createOrder(): String? = UUID.randomUUID().toString().replace("-", "")

    companion object {
        // Returns true when global weixin.enable is "1" and either the local flag is already "1"
        // or reviewVer exceeds 26. A missing or non-numeric reviewVer becomes Int.MAX_VALUE and
        // passes. That second path stores the local flag, so later calls pass even if reviewVer
        // changes.
        fun isWeixinEnabled(): Boolean {
            val enable = GZlib.syncCall("globalParam", "weixin.enable")
            if (enable == "1") {
                val local = GZlib.syncCall("getLocalInfo", "weixin.enable")
                if (local == "1") {
                    return true
                }
                val ver = GZlib.syncCall("globalParam", "reviewVer").toIntOrNull() ?: Int.MAX_VALUE
                if (ver > 26) {
                    GZlib.syncCall("setLocalInfo", "weixin.enable", "1")
                    return true
                }
            }
            return false
        }
        // Follows the same rule as isWeixinEnabled, using the alipay.enable keys.
        fun isAlipayEnabled(): Boolean {
            val enable = GZlib.syncCall("globalParam", "alipay.enable")
            if (enable == "1") {
                val local = GZlib.syncCall("getLocalInfo", "alipay.enable")
                if (local == "1") {
                    return true
                }
                val ver = GZlib.syncCall("globalParam", "reviewVer").toIntOrNull() ?: Int.MAX_VALUE
                if (ver > 26) {
                    GZlib.syncCall("setLocalInfo", "alipay.enable", "1")
                    return true
                }
            }
            return false
        }
    }
}
