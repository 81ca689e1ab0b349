/*
 * Drives a two-step account deletion for DeleteAccountActivity. requestDelete asks the backend for
 * a delete token. An empty token means deletion is not yet allowed, and the remaining wait is
 * shown. Otherwise the token is stored in the view model and a DeleteAccountCallback runs, either
 * at once or after SecurityCheckActivity. confirmDelete reads that stored token, so it must run
 * after requestDelete; it sends the token with AppUtils.securityId, logs out on success and shows
 * a completion dialog.
 */
package unnamed

import android.content.Intent
import com.calbedex.gzapp.DeleteAccountActivity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SecurityCheckActivity

internal class DeleteAccountJob(val activity: DeleteAccountActivity) {
    suspend fun requestDelete() {
        val reqJson = JsonHolder.json.encodeToString(EmptyRequest.serializer(), EmptyRequest())
        // The call yields an ok flag and a result string; a failed call and a response that cannot
        // be decoded both end in the same network error message.
        val (ok, result) = GZlib.callSuspend("accountCall", "requireDelete", reqJson)
        if (!ok) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            return
        }
        val response = try {
            JsonHolder.json.decodeFromString(RequireDeleteResponse.serializer(), result)
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        if (response == null) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
        } else if (response.token.isEmpty()) {
            val title = activity.getString(R.string.delete_failed)
            // This treats syncTime as milliseconds and adds the wait converted to milliseconds,
            // e.g. syncTime 1,000,000 with waitSeconds 60 gives 1,060,000.
            val deletableAt = GZlib.syncCall("syncTime").toLong() + response.waitSeconds * 1000
            val message = activity.getString(
                R.string.delete_wait_info,
                AppUtils.formatRelativeTime(deletableAt, activity.getString(R.string.today), true)
            )
            SnackbarState.show(title, message, 0, null, activity.getString(R.string.ok), null, null, 212)
        } else {
            activity.getViewModel().deleteToken = response.token
            val callback = DeleteAccountCallback(activity, 0)
            // With neither phone nor email there is nothing to verify, so securityId is cleared and
            // the callback runs at once. Otherwise it is stored as pendingAction while
            // SecurityCheckActivity is shown.
            if (activity.getViewModel().phone.isEmpty() && activity.getViewModel().email.isEmpty()) {
                AppUtils.securityId = ""
                callback.invoke()
            } else {
                activity.pendingAction = callback
                activity.startActivity(Intent(activity, SecurityCheckActivity::class.java))
            }
        }
    }

    suspend fun confirmDelete() {
        val reqJson = JsonHolder.json.encodeToString(
            DeleteUserRequest.serializer(),
            DeleteUserRequest(activity.getViewModel().deleteToken, AppUtils.securityId)
        )
        // The response body is ignored; only the ok flag chooses between the error message and
        // logout.
        val (ok, _) = GZlib.callSuspend("accountCall", "deleteUser", reqJson)
        if (!ok) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
        } else {
            // Logout runs before the completion dialog is shown, and that dialog is given a
            // DeleteAccountCallback with argument 1.
            GZlib.syncCall("logout")
            SnackbarState.show(activity.getString(R.string.tips), activity.getString(R.string.delete_complete),
                0, null, activity.getString(R.string.ok), null, DeleteAccountCallback(activity, 1), 84)
        }
    }
}
