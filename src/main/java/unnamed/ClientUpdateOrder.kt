/*
 * Packs an order update into a ClientUpdateOrderReq and encodes it with the shared
 * JsonHolder.json. It then sends it through GZlib's orderCall clientUpdateOrder and suspends until
 * GZlib answers.
 */
package unnamed

import com.calbedex.gzapp.GZlib

suspend fun clientUpdateOrder(orderNumber: String, clientOperateType: String, sellerAccountMap: Map<String, String>): Boolean {
    val req = ClientUpdateOrderReq(
        orderNumber = orderNumber,
        clientOperateType = clientOperateType,
        sellerAccountMap = sellerAccountMap
    )
    val reqStr = JsonHolder.json.encodeToString(ClientUpdateOrderReq.serializer(), req)
    val resStr = GZlib.callSuspend("orderCall", "clientUpdateOrder", reqStr)
    // Only the call's success flag is reported. The response data is never decoded.
    return resStr.first
}
