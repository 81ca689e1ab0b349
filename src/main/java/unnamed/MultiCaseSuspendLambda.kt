/*
 * Runs one of several suspend bodies chosen by caseId, and each body first casts argument to the
 * type it expects: an activity, a view model or a Pair. Depending on the case, it polls a sub file
 * into view model content, runs countdowns through countdownLoop, or emits a billing result into a
 * shared flow. Other cases sync an order and show a result dialog, remove a device from a list, or
 * pass a purchase to GooglePlayPayment. The bodies share no state of their own; they write into
 * the view models and flows reached through argument.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.calbedex.gzapp.BindEmailActivity
import com.calbedex.gzapp.BindPhoneActivity
import com.calbedex.gzapp.BuyActivity
import com.calbedex.gzapp.DeviceActivity
import com.calbedex.gzapp.ForgetPasswd1Activity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

// One suspend lambda class shared by many call sites; caseId selects which body runs.
class MultiCaseSuspendLambda(
    val argument: Any?,
    val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * The receiver is the scope of the coroutine that runs the case; each case runs once as plain
     * suspend code.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        // Every listed branch yields Unit, and an unlisted caseId throws. A caller must pair each
        // caseId with the argument shape that branch casts to, or the cast fails with
        // ClassCastException.
        return when (this.caseId) {
            2 -> {
                val viewModel = argument as AgreementViewModel
                val content = viewModel.content
                // Poll once a second until the sub file has content.
                while (coroutineContext.isActive) {
                    // The file name is agreementType + "_" + suffix + ".md". For example, type
                    // "privacy" with suffix "en" reads "privacy_en.md".
                    content.value = GZlib.syncCall("readSubFile", viewModel.agreementType + "_" + FileNameParts.suffix + ".md")
                    // An empty read means the file is not ready yet. The loop also ends once the
                    // coroutine is cancelled, since isActive turns false.
                    if (content.value.length != 0) {
                        break
                    }
                    delay(1000L)
                }
                Unit
            }
            7 -> {
                val activity = argument as BindEmailActivity
                // The same countdownLoop is shared by the bind email, bind phone and forgot
                // password cases; each passes its own view model's countdown state and expiry
                // time.
                countdownLoop(activity.viewModel.countdownState, activity.viewModel.expireTime)
                Unit
            }
            8 -> {
                val activity = argument as BindPhoneActivity
                countdownLoop(activity.viewModel.countdownState, activity.viewModel.expireTime)
                Unit
            }
            10 -> {
                // The Pair holds the flow first and the result second, and emit may suspend until
                // collectors take the value.
                val flow = (argument as Pair<*, *>).first as MutableSharedFlow<PurchasesResult>
                val purchaseResult = argument.second as PurchasesResult
                flow.emit(purchaseResult)
                Unit
            }
            12 -> {
                // In this case the Pair order is reversed: the order id comes first and the
                // activity second.
                val activity = (argument as Pair<*, *>).second as BuyActivity
                val orderId = argument.first as String
                val request = OrderRequest(orderId)
                val body = JsonHolder.json.encodeToString(OrderRequest.serializer(), request)
                val response = GZlib.callSuspend("orderCall", "syncOrder", body)
                val ok = response.first
                val reply = response.second
                if (ok) {
                    // A reply that fails to parse is logged and treated like a failed call, so
                    // control falls through to the pay_broken dialog.
                    val parsed = try {
                        JsonHolder.json.decodeFromString(ParsedOrder.serializer(), reply)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Status 2 is the only value handled as success. VIP info is refreshed before
                    // the dialog, and the early return skips the failure dialog below.
                    if (parsed != null && parsed.data.status == 2) {
                        GZlib.syncCall("updateVipInfos")
                        val title = activity.getString(R.string.tips)
                        val message = activity.getString(R.string.pay_success)
                        val btnText = activity.getString(R.string.ok)
                        SnackbarState.show(title, message, activity.viewModel.tierState.intValue + 1, null, btnText, null, null, 216)
                        return Unit
                    }
                }

                // This is reached when the call fails, when parsing fails, or when the status is
                // anything other than 2.
                val title = activity.getString(R.string.tips)
                val msg = activity.getString(R.string.pay_broken)
                val okText = activity.getString(R.string.ok)
                // The ok button only closes the dialog.
                SnackbarState.show(title, msg, activity.viewModel.tierState.intValue + 1, null, okText, null, null, 88)
                Unit
            }
            26 -> {
                val deviceId = (argument as Pair<*, *>).first as String
                val activity = argument.second as DeviceActivity
                val request = DeviceRequest(deviceId)
                val encodedJson = JsonHolder.json.encodeToString(DeviceRequest.serializer(), request)
                val (ok, message) = GZlib.callSuspend("accountCall", "removeDevice", encodedJson, true)
                // A "device-not-found" reply is handled like success, so a device already gone on
                // the server is still dropped from the local list.
                if (ok || message == "device-not-found") {
                    val viewModel = activity.viewModelLazy.value as DeviceViewModel
                    val currentDevices = viewModel.devices.value
                    // The list is replaced with a new array rather than edited in place. For
                    // example, removing b from [a, b, c] assigns [a, c].
                    val filtered = currentDevices.filter { it.id != deviceId }.toTypedArray()
                    viewModel.devices.value = filtered
                } else {
                    // Any other failure leaves the device list unchanged.
                    val errorMsg = activity.getString(R.string.network_error)
                    SnackbarState.showMessage(errorMsg)
                }
                Unit
            }
            28 -> {
                val activity = argument as ForgetPasswd1Activity
                countdownLoop(activity.viewModel.countdown, activity.viewModel.resendAvailableAt)
                Unit
            }
            29 -> {
                // The Pair holds the payment handler first and the purchase second.
                val handler = (argument as Pair<*, *>).first as GooglePlayPayment
                val purchase = argument.second as Purchase
                handler.handlePurchase(purchase)
                Unit
            }
            else -> throw IllegalArgumentException("case $caseId")
        }
    }
}
