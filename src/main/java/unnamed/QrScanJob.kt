/*
 * Handles a scanned QR code string by calling GZlib and reporting the outcome through
 * SnackbarState. Mode 0 asks for a login by scan and, on success, shows a confirm-or-cancel prompt
 * built from the decoded device details. Any other mode submits an order scan. Error codes in the
 * reply pick a localized message, with the network error text as the fallback.
 */
package unnamed

import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.MainActivity
import com.calbedex.gzapp.R

/**
 * Typed as a one-argument suspend function so it can be passed where such a block is expected. The
 * argument is ignored and Unit is returned.
 */
class QrScanJob(val qrcode: String, val activity: MainActivity, val mode: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        run()
        return Unit
    }

    suspend fun run() {
        // Only 0 selects the login flow. Every other value takes the order branch.
        if (mode == 0) {
            val req = ScanLoginRequest(qrcode)
            // The request goes out as JSON. The call yields a success flag plus a message string
            // that holds either an error code or the JSON reply.
            val (success, message) = GZlib.callSuspend("accountCall", "scanLoginQrcode", JsonHolder.json.encodeToString(ScanLoginRequest.serializer(), req))
            if (!success) {
                when (message) {
                    "invalid-qrcodeUrl" -> SnackbarState.showMessage(activity.getString(R.string.qrcode_invalid))
                    "invalid-status" -> SnackbarState.showMessage(activity.getString(R.string.qrcode_expire2))
                    else -> SnackbarState.showMessage(activity.getString(R.string.network_error))
                }
            } else {
                // A malformed reply is logged and becomes null, so it falls through to the network
                // error message instead of failing the job.
                val result = try {
                    JsonHolder.json.decodeFromString(ScanLoginInfo.serializer(), message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (result == null) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                } else {
                    val device = result.device
                    // Only "android" or "ios" before the "/" counts as a phone; any other value is
                    // shown as a computer.
                    val deviceType = if (device.substringBefore("/") == "android" || device.substringBefore("/") == "ios") activity.getString(
                        R.string.device_phone) else activity.getString(
                        R.string.device_computer
                    )
                    // Passing device as the default keeps the whole string when there is no slash.
                    // For example, "android/Work" gives "Work" and "desktop" stays "desktop".
                    val deviceName = device.substringAfter("/", device)
                    // The two actions share the decoded result and take 0 and 1 as their last
                    // argument, in the same order as the cancel and confirm labels.
                    SnackbarState.show(
                        activity.getString(R.string.scan_confirm_title),
                        activity.getString(R.string.scan_confirm_body, deviceType, deviceName),
                        0,
                        activity.getString(R.string.scan_confirm_cancel),
                        activity.getString(R.string.scan_confirm_ok),
                        ScanLoginConfirmAction(activity, result, 0),
                        ScanLoginConfirmAction(activity, result, 1),
                        12
                    )
                }
            }
        } else {
            val req = ScanOrderRequest(qrcode)
            val (success, message) = GZlib.callSuspend("orderCall", "scanQrcode", JsonHolder.json.encodeToString(ScanOrderRequest.serializer(), req))
            if (success) {
                SnackbarState.showMessage(activity.getString(R.string.scan_success))
            } else {
                // This branch recognizes more codes than the login branch, including first-expired
                // and qrcode-scaned. Unknown codes show the network error.
                when (message) {
                    "invalid-qrcodeUrl" -> {
                        SnackbarState.showMessage(activity.getString(R.string.qrcode_invalid))
                    }
                    "first-expired" -> {
                        SnackbarState.showMessage(activity.getString(R.string.first_expired))
                    }
                    "qrcode-expired" -> {
                        SnackbarState.showMessage(activity.getString(R.string.qrcode_expire2))
                    }
                    "qrcode-scaned" -> {
                        SnackbarState.showMessage(activity.getString(R.string.qrcode_scaned))
                    }
                    else -> {
                        SnackbarState.showMessage(activity.getString(R.string.network_error))
                    }
                }
            }
        }
    }
}
