/*
 * Runs one of several suspend actions for app screens, chosen by an integer kind fixed at
 * construction, with payload holding the screen, view model or context that the chosen action
 * casts and acts on. Most actions build a serializable request and encode it with JsonHolder.json.
 * They send it through GZlib.callSuspend under a service and method name, then branch on the
 * returned pair: first means success, and second is either a JSON body to decode or an error key
 * to match. Results reach the user through SnackbarState messages, view-model state, activities
 * finishing or starting, and shared values in AppUtils, LoginViewModel and InstalledApps. The
 * receiver argument of invoke is never read, and every branch returns Unit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.calbedex.gzapp.CustomerServiceActivity
import com.calbedex.gzapp.CustomerServiceViewModel
import com.calbedex.gzapp.ForgetPasswd2Activity
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.LauncherActivity
import com.calbedex.gzapp.LoginActivity
import com.calbedex.gzapp.LoginSecurityActivity
import com.calbedex.gzapp.MainActivity
import com.calbedex.gzapp.OrderListActivity
import com.calbedex.gzapp.R
import com.calbedex.gzapp.SetPasswdActivity

/** Suspend blocks of several screens and components; [kind] selects the one that runs. */
class SuspendBlock : suspend (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 6, 7, 12, 15, 18, 19, 21, 22 and 26 have their own
     * branches, and every other value runs the set-password branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object that the chosen branch casts with as, so a payload of the wrong type for the kind
     * throws ClassCastException when invoke runs. It is public and mutable, so it can be replaced
     * before invoke.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Stores target as payload without checking either argument, so a mismatch between them only
     * shows when invoke runs.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        payload = target
    }

    /**
     * Suspends for the network calls, the delay and the IO switch inside the branches. A call
     * reporting failure, or a body that fails to decode, ends in a message or a state change
     * rather than an exception.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            6 -> {
                val activity = payload as CustomerServiceActivity
                val viewModel = activity.viewModel
                // Hands the whole action to the view model, passing it the activity.
                viewModel.deleteMessages(activity)
                Unit
            }
            7 -> {
                // Holds the loading state for one second of suspension before clearing it;
                // cancellation during the delay skips the clear.
                kotlinx.coroutines.delay(1000L)
                (payload as CustomerServiceViewModel).setLoading(false)
                Unit
            }
            12 -> {
                val activity = payload as ForgetPasswd2Activity
                val request = ResetPasswdRequest(
                    activity.viewModel.identity,
                    activity.viewModel.passwd.value,
                    activity.viewModel.verifyId,
                    activity.viewModel.verifyCode,
                )
                // The request carries the identity, the new password, and the verify id and code
                // already stored on the view model.
                val body = JsonHolder.json.encodeToString(ResetPasswdRequest.serializer(), request)
                val result = GZlib.callSuspend("accountCall", "resetPwd", body)
                if (!result.first) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                } else {
                    // On success the code timer in AppUtils is cleared, and the login screen is
                    // primed with the identity and with auto-login off before this screen closes;
                    // a null identity becomes the empty string.
                    AppUtils.codeSentTime = 0L
                    LoginViewModel.pendingIdentity = activity.viewModel.identity ?: ""
                    LoginViewModel.pendingAutoLogin = false
                    SnackbarState.showMessage(activity.getString(R.string.reset_success))
                    activity.finish()
                }
                Unit
            }
            15 -> {
                val activity = payload as LauncherActivity
                // withContext suspends until LauncherInitBlock finishes on the IO dispatcher, so
                // MainActivity starts only after that work is done, back on the calling context.
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, LauncherInitBlock(activity))
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
                Unit
            }
            18 -> {
                val activity = payload as LoginActivity
                // Login runs in two calls: checkLoginIdentity first resolves the typed identity,
                // then identityLogin1 sends the resolved identity together with the password.
                val checkRequest = CheckIdentityRequest(activity.viewModel.identityInput.value)
                val checkBody = JsonHolder.json.encodeToString(CheckIdentityRequest.serializer(), checkRequest)
                val checkResult = GZlib.callSuspend("accountCall", "checkLoginIdentity", checkBody)
                if (!checkResult.first) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                    return Unit
                }
                // A body that fails to decode is handled the same way as a network failure.
                val identityInfo = try {
                    JsonHolder.json.decodeFromString(CheckIdentityResponse.serializer(), checkResult.second)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (identityInfo == null) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                    return Unit
                }
                // Unknown identities and accounts without a password set an inline error on the
                // view model instead of a snackbar, and stop before any login call is made.
                if (!identityInfo.exists) {
                    val viewModel = activity.viewModel
                    viewModel.errorMessage.value = activity.getString(R.string.identity_invalid)
                    return Unit
                }
                if (!identityInfo.hasPasswd) {
                    val viewModel = activity.viewModel
                    viewModel.errorMessage.value = activity.getString(R.string.account_passwd_error)
                    return Unit
                }
                val viewModel = activity.viewModel
                // The identity from the response replaces the view model's value before the login
                // request is built on the next line, so the request carries the server's form of
                // it.
                viewModel.identity = identityInfo.identity
                val loginRequest = IdentityLoginRequest(activity.viewModel.identity, activity.viewModel.passwd.value)
                val loginBody = JsonHolder.json.encodeToString(IdentityLoginRequest.serializer(), loginRequest)
                val loginResult = GZlib.callSuspend("accountCall", "identityLogin1", loginBody)
                if (!loginResult.first) {
                    // Only the invalid-passwd key becomes an inline error; every other failure key
                    // shows the generic network message.
                    if (loginResult.second == "invalid-passwd") {
                        viewModel.errorMessage.value = activity.getString(R.string.account_passwd_error)
                    } else {
                        SnackbarState.showMessage(activity.getString(R.string.network_error))
                    }
                } else {
                    val login = try {
                        JsonHolder.json.decodeFromString(LoginResponse.serializer(), loginResult.second)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (login == null) {
                        SnackbarState.showMessage(activity.getString(R.string.network_error))
                    } else if (login.token.length == 0) {
                        val reason = login.extras["reason"]
                        if (reason != null && reason.equals("need-verifyCode")) {
                            val intent = Intent(activity, LoginSecurityActivity::class.java)
                            intent.putExtra("identity", activity.viewModel.identity)
                            intent.putExtra("passwd", activity.viewModel.passwd.value)
                            activity.startActivity(intent)
                        } else {
                            SnackbarState.showMessage(activity.getString(R.string.network_error))
                        }
                    } else {
                        activity.finish()
                    }
                }
                Unit
            }
            19 -> {
                val activity = payload as LoginSecurityActivity
                // Asks for a verify code for the identity shown on the security screen, passing
                // AppUtils.languageCode and the purpose login.
                val request = SendVerifyCodeRequest(activity.viewModel.identity.value, AppUtils.languageCode, "login")
                val body = JsonHolder.json.encodeToString(SendVerifyCodeRequest.serializer(), request)
                val result = GZlib.callSuspend("accountCall", "sendVerifyCode", body)
                if (!result.first) {
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                } else {
                    val response = try {
                        JsonHolder.json.decodeFromString(SendVerifyCodeResponse.serializer(), result.second)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (response == null) {
                        SnackbarState.showMessage(activity.getString(R.string.network_error))
                    } else {
                        val codeId = response.codeId
                        if (codeId.length == 0) {
                            // No code was sent: wait the given number of seconds before retrying
                            // syncTime is treated as milliseconds here: a syncTime of 5 000 and
                            // waitSeconds of 30 give a retryAt of 35 000.
                            activity.viewModel.retryAt.longValue = GZlib.syncCall("syncTime").toLong() + response.waitSeconds * 1000
                        } else {
                            // A sent code records the sync time of sending, stores the code id on
                            // the view model and starts a 60 second countdown.
                            AppUtils.codeSentTime = GZlib.syncCall("syncTime").toLong()
                            activity.viewModel.codeId = codeId
                            activity.viewModel.remainingSeconds.intValue = 60
                            SnackbarState.showMessage(activity.getString(R.string.send_success))
                        }
                    }
                }
                Unit
            }
            21 -> {
                val activity = payload as MainActivity
                val request = ExchangeProductRequest(activity.viewModel.exchangeCode.value)
                val body = JsonHolder.json.encodeToString(ExchangeProductRequest.serializer(), request)
                val result = GZlib.callSuspend("orderCall", "exchangeProduct", body)
                // result.second is read on both paths but only used as the error key when the
                // call fails.
                val error = result.second
                if (result.first) {
                    // Success clears the entered code and the failure tracking, hides the dialog
                    // and runs the updateVipInfos sync call before showing the message.
                    activity.viewModel.exchangeCode.value = ""
                    activity.viewModel.exchangeFailTime = 0L
                    activity.viewModel.exchangeFailCount = 0
                    activity.viewModel.exchangeDialogVisible.value = false
                    GZlib.syncCall("updateVipInfos")
                    SnackbarState.showMessage(activity.getString(R.string.exchange_success))
                } else {
                    // The three known error keys map to their own messages; any other key shows
                    // the network error.
                    when (error) {
                        "exchangeId-not-found" -> SnackbarState.showMessage(activity.getString(R.string.exchange_invalid))
                        "already-exchanged" -> SnackbarState.showMessage(activity.getString(R.string.exchange_used))
                        "exchangeId-expired" -> SnackbarState.showMessage(activity.getString(R.string.exchange_expired))
                        else -> SnackbarState.showMessage(activity.getString(R.string.network_error))
                    }
                    // Three failures within a minute block further attempts
                    val now = GZlib.syncCall("syncTime").toLong()
                    // The failure window restarts once more than 60 000 ms have passed since
                    // exchangeFailTime. Starting from a failTime of 0, failures at 100 000, 110
                    // 000 and 120 000 set failTime to 100 000 and raise the count to 1, 2 and 3.
                    // The third failure sets exchangeError and moves failTime to 120 000, so each
                    // later failure within a minute of the last one keeps the count at 3 or more
                    // and pushes the window forward.
                    if (now - activity.viewModel.exchangeFailTime > 60000L) {
                        activity.viewModel.exchangeFailTime = now
                        activity.viewModel.exchangeFailCount = 0
                    }
                    activity.viewModel.exchangeFailCount++
                    if (activity.viewModel.exchangeFailCount >= 3) {
                        activity.viewModel.exchangeFailTime = now
                        activity.viewModel.exchangeError.value = activity.getString(R.string.exchange_busy)
                    }
                }
                Unit
            }
            22 -> {
                val context = payload as Context
                val packageManager: PackageManager = context.packageManager
                // Each ApplicationInfo carries its meta-data bundle.
                val installedApplications: List<ApplicationInfo> = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                // The apps a user can start, other than this one, by label; an app already listed
                // keeps its selection.
                val old = InstalledApps.apps
                // A null from getLaunchIntentForPackage drops apps with no launcher entry. The
                // label and icon are loaded for each app kept, before sorting. sortedBy compares
                // labels as plain strings, so letter case affects the order.
                val list = installedApplications
                    .filter { packageManager.getLaunchIntentForPackage(it.packageName) != null }
                    .filter { it.packageName != context.packageName }
                    .map { AppEntry(it.packageName, packageManager.getApplicationLabel(it).toString(), packageManager.getApplicationIcon(it)) }
                    .sortedBy { it.label }
                    .onEach { app -> old.find { it.packageName == app.packageName }?.let { app.isSelected = it.isSelected } }
                // The whole list is replaced in one assignment, and apps that are no longer
                // installed drop out along with their selection.
                InstalledApps.apps = list
                Unit
            }
            26 -> {
                val activity = payload as OrderListActivity
                val viewModel = activity.viewModelLazy.value as OrderListViewModel
                val body = JsonHolder.json.encodeToString(GetOrdersRequest.serializer(), GetOrdersRequest())
                val result = GZlib.callSuspend("orderCall", "getOrders", body)
                if (!result.first) {
                    viewModel.loadFailed.value = true
                    SnackbarState.showMessage(activity.getString(R.string.network_error))
                } else {
                    val decoded = try {
                        JsonHolder.json.decodeFromString(OrderList.serializer(), result.second)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // A body that fails to decode gives an empty OrderList, so the screen shows no
                    // orders and loadFailed is not set. Only orders with status 2 or 3 are kept,
                    // in their original order.
                    val orderList = decoded ?: OrderList()
                    val kept = ArrayList<Order>()
                    for (order in orderList.orders) {
                        val status = order.status
                        if (status == 2 || status == 3) {
                            kept.add(order)
                        }
                    }
                    viewModel.orders = OrderList(kept.toTypedArray())
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 28 runs this set-password block.
                val activity = payload as SetPasswdActivity
                // Reached for every kind without its own branch above, and the change is
                // authorised by the securityId kept in AppUtils. An invalid-securityId reply
                // closes the screen, a permission-denied reply leaves it open, and success closes
                // it after the message.
                val securityId = AppUtils.securityId
                val request = ChangePasswdRequest(securityId, activity.viewModel.passwd.value)
                val body = JsonHolder.json.encodeToString(ChangePasswdRequest.serializer(), request)
                val result = GZlib.callSuspend("accountCall", "changePasswd", body)
                if (!result.first) {
                    if (result.second == "permission-denied") {
                        SnackbarState.showMessage(activity.getString(R.string.need_manager))
                    } else if (result.second == "invalid-securityId") {
                        SnackbarState.showMessage(activity.getString(R.string.security_check_expire))
                        activity.finish()
                    } else {
                        SnackbarState.showMessage(activity.getString(R.string.network_error))
                    }
                } else {
                    SnackbarState.showMessage(activity.getString(R.string.set_success))
                    activity.finish()
                }
                Unit
            }
        }
    }
}
