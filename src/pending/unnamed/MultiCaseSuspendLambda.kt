package unnamed

import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import androidx.compose.ui.window.PopupLayout
import com.android.billingclient.api.Purchase
import com.calbedex.gzapp.BindEmailActivity
import com.calbedex.gzapp.BindPhoneActivity
import com.calbedex.gzapp.BuyActivity
import com.calbedex.gzapp.DeviceActivity
import com.calbedex.gzapp.ForgetPasswd1Activity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.GZlibUtils
import com.calbedex.gzapp.R
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// One suspend lambda class shared by many call sites; caseId selects which body runs.
class MultiCaseSuspendLambda(
    val argument: Any?,
    /** The decompiled call sites pass a null continuation here; it is not used. */
    nh: Continuation<*>?,
    val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * The receiver is the scope of the coroutine that runs the case; each case runs once as plain
     * suspend code.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (this.caseId) {
            2 -> {
                val cache = argument as SuccessCache
                val content = cache.content
                val scope = receiver as CoroutineScopeRef
                if (label == 0 || label == 1) {
                    ResultChecks.throwOnFailure(result)
                    // Poll once a second until the sub file has content.
                    while (CoroutineUtil.isActive(scope)) {
                        // The file name is fileName + "_" + suffix + ".md". For example, fileName
                        // "a" with suffix "b" reads "a_b.md".
                        val s = GZlibUtils.`syncCall$default`(GZlib.Companion, "readSubFile", cache.fileName + "_" + FileNameParts.suffix + ".md", 4)
                        content.setValue(s)
                        // An empty read still overwrites content and then waits 1000 ms before the
                        // next try. The loop ends on the first non-empty read or when the scope
                        // stops being active.
                        if ((content.getValue() as String).length != 0) {
                            break
                        }
                        // receiver is rewritten with the scope before suspending, because this
                        // case reads the scope from receiver on every entry.
                        receiver = scope
                        label = 1
                        if (DelayUtil.delay(1000L, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                null
            }
            7 -> {
                val activity = argument as BindEmailActivity
                val scope = receiver as CoroutineScopeRef
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                    if (DelayUtil.delay(1000L, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // After a first 1000 ms wait, this runs once a second. It lowers countdown by one
                // but never below 0, so 60 reaches 0 after 60 ticks. The loop ends only when the
                // scope stops being active, and each suspended delay re-enters here through label
                // 1.
                do {
                    if (activity.uiState().countdown.intValue() > 0) {
                        val countdown = activity.uiState().countdown
                        countdown.setIntValue(countdown.intValue() - 1)
                    }
                    // expireTime is cleared to 0 once it is positive and below the syncTime value.
                    // parseLong throws NumberFormatException if syncTime returns text that is not
                    // a whole number.
                    if (activity.uiState().expireTime.longValue() > 0L && activity.uiState().expireTime.longValue()
                        < java.lang.Long.parseLong(GZlibUtils.`syncCall$default`(GZlib.Companion, "syncTime", null, 6))) {
                        activity.uiState().expireTime.setLongValue(0L)
                    }
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                } while (DelayUtil.delay(1000L, this) !== COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }
            8 -> {
                val activity = argument as BindPhoneActivity
                val scope = receiver as CoroutineScopeRef
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                    if (DelayUtil.delay(1000L, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // This is the same per-second countdown and expiry check as the BindEmailActivity
                // case.
                do {
                    if (activity.uiState().countdown.intValue() > 0) {
                        val countdown = activity.uiState().countdown
                        countdown.setIntValue(countdown.intValue() - 1)
                    }
                    if (activity.uiState().expireTime.longValue() > 0L && activity.uiState().expireTime.longValue()
                        < java.lang.Long.parseLong(GZlibUtils.`syncCall$default`(GZlib.Companion, "syncTime", null, 6))) {
                        activity.uiState().expireTime.setLongValue(0L)
                    }
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                } while (DelayUtil.delay(1000L, this) !== COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }
            12 -> {
                val activity = argument as BuyActivity
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val orderId = receiver as String
                    val request = OrderRequest(orderId)
                    val companion = GZlib.Companion
                    val body = JsonFormats.instance.encode(OrderRequest.serializer(), request)
                    label = 1
                    response = GZlibUtils.callSuspendWithDefaults(companion, "orderCall", "syncOrder", body, this, 8)
                    if (response === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // The success dialog appears only when the call succeeded, the reply parses, and
                // status is 2. A failed call, an unparsable reply or any other status shows
                // pay_broken.
                val pair = response as ResultPair
                val ok = pair.first as Boolean
                val reply = pair.second as String
                if (ok) {
                    // A parse error is printed and turned into null, so it falls through to the
                    // failure dialog.
                    val decoded: Any? = try {
                        JsonFormats.instance.decode(ParsedOrder.serializer(), reply)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val parsed = decoded as ParsedOrder?
                    if (parsed != null && parsed.data.status == 2) {
                        // VIP info is refreshed before the success dialog is shown.
                        GZlibUtils.`syncCall$default`(GZlib.Companion, "updateVipInfos", null, 6)
                        val title = activity.getString(R.string.tips)
                        val message = activity.getString(R.string.pay_success)
                        val btnText = activity.getString(R.string.ok)
                        DialogHelper.showDialog(title, message, activity.uiState().dialogDepth.intValue() + 1, null, btnText, null, null, 216)
                        return Unit
                    }
                }

                val title = activity.getString(R.string.tips)
                val msg = activity.getString(R.string.pay_broken)
                val ok2 = activity.getString(R.string.ok)
                DialogHelper.showDialog(title, msg, activity.uiState().dialogDepth.intValue() + 1, null, ok2, null, DialogAction(4), 88)
                Unit
            }
            26 -> {
                val deviceId = receiver as String
                val activity = argument as DeviceActivity
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val request = DeviceRequest(deviceId)
                    val encodedJson = JsonFormats.instance.encode(DeviceRequest.serializer(), request)
                    val companion = GZlib.Companion
                    label = 1
                    response = GZlibUtils.callSuspendWithDefaults(companion, "accountCall", "removeDevice", encodedJson, this, 8)
                    if (response === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                val pair = response as ResultPair
                val ok = pair.first as Boolean
                val message = pair.second as String
                // "device-not-found" counts as success, so a device that is already gone is still
                // removed from the local list. Any other failure leaves the list unchanged and
                // shows network_error.
                if (ok || message == "device-not-found") {
                    val listState = activity.devicesState.value as DeviceListState
                    val currentDevices = (activity.devicesState.value as DeviceListState).devices.value as Array<DeviceItem>
                    // Every entry with the matching id is dropped. If nothing matches, a new array
                    // with the same items is stored.
                    val filtered = currentDevices.filter { it.id != deviceId }.toTypedArray()
                    listState.devices.value = filtered
                } else {
                    val errorMsg = activity.getString(R.string.network_error)
                    DialogHelper.showMessage(errorMsg)
                }
                Unit
            }
            27 -> checkFeatureCombination(result)
            28 -> {
                val activity = argument as ForgetPasswd1Activity
                val scope = receiver as CoroutineScopeRef
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                    if (DelayUtil.delay(1000L, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                // This is the same per-second countdown and expiry check as the BindEmailActivity
                // case.
                do {
                    if (activity.uiState().countdown.intValue() > 0) {
                        val countdown = activity.uiState().countdown
                        countdown.setIntValue(countdown.intValue() - 1)
                    }
                    if (activity.uiState().expireTime.longValue() > 0L && activity.uiState().expireTime.longValue()
                        < java.lang.Long.parseLong(GZlibUtils.`syncCall$default`(GZlib.Companion, "syncTime", null, 6))) {
                        activity.uiState().expireTime.setLongValue(0L)
                    }
                    if (!CoroutineUtil.isActive(scope))
                        return Unit
                    receiver = scope
                    label = 1
                } while (DelayUtil.delay(1000L, this) !== COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }
            else -> throw IllegalArgumentException("case $caseId")
        }
    }
}
