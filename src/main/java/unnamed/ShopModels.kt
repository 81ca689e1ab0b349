/*
 * Holds the serializable bodies of the line, product and order calls, along with the Compose state
 * their screens observe. LineViewModel and OrderListViewModel keep values in mutableStateOf
 * holders, so composables redraw when a call fills them. InstalledApps keeps one shared app list,
 * and each entry carries its own selection state. Reply fields default to empty values, so missing
 * fields still decode.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.Serializable

// Lines, per-app routing, products and orders: the bodies of their library calls and their states.

/** An entry of getLineInfos: the line id and its address "name:icon". */
@Serializable
class LineEntry(val id: String = "", val address: String = "")

/** State of LineActivity: the current line, the lines offered and the id chosen on the screen. */
class LineViewModel : BaseViewModel() {
    @JvmField
    val currentLine = mutableStateOf(LineInfo())

    /**
     * A plain array, not state: assigning it does not by itself recompose a screen.
     */
    @JvmField
    var lineInfos: Array<LineEntry> = emptyArray()

    @JvmField
    val selectedLineId = mutableStateOf("")
}

/** An installed app that can be routed through the VPN. */
class AppEntry(@JvmField val packageName: String, @JvmField val label: String, @JvmField val icon: Drawable?) {
    /**
     * Every app starts selected, so a fresh list has all apps chosen until the user clears some.
     */
    var isSelected by mutableStateOf(true)
}

/** The installed apps listed by SuspendBlock 22 (on the home screen's start). */
object InstalledApps {
    /**
     * Replacing the list is observed by its readers; a change to one entry's isSelected is tracked
     * on that entry instead.
     */
    var apps by mutableStateOf(emptyList<AppEntry>())

    @JvmStatic
    fun getAll(): List<AppEntry> = apps
}

@Serializable
class Product(val type: Int = 0, val label: String = "", val price: Float = 0f, val title: String = "")

@Serializable
class ProductList(val products: List<Product> = emptyList())

@Serializable
class OrderUpdateRequest(val orderId: String, val product: String)

/** Pay parameters of the order: appId, partnerId, prepayId, nonceStr, timestamp, sign (WeChat), orderInfo (Alipay), productId (Google Play). */
@Serializable
class OrderUpdateResponse(val params: Map<String, String> = emptyMap())

@Serializable
class CancelOrderRequest(val orderId: String)

@Serializable
class OrderRequest(val orderId: String)

/** An order; status 2 is paid, 3 completed. */
@Serializable
class Order(val orderId: String = "", val product: String = "", val status: Int = 0)

/** Reply of syncOrder. */
@Serializable
class ParsedOrder(val data: Order = Order())

/**
 * With no properties it encodes as an empty JSON object.
 */
@Serializable
class GetOrdersRequest

@Serializable
class OrderList(val orders: Array<Order> = emptyArray())

/** State of OrderListActivity (SuspendBlock 26 fills it). */
class OrderListViewModel : BaseViewModel() {
    @JvmField
    val loadFailed = mutableStateOf(false)

    /**
     * Assigning a new OrderList recomposes readers; changing the array inside one in place would
     * not.
     */
    var orders by mutableStateOf(OrderList())
}

@Serializable
class ClientUpdateOrderReq(val orderNumber: String, val clientOperateType: String, val sellerAccountMap: Map<String, String>)
