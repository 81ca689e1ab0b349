package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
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
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Suspend blocks of several screens and components; [stateIndex] selects the one that runs. */
class SuspendBlock : suspend (Any?) -> Any? {
    /**
     * Fixed at construction; selects the branch that invoke runs.
     */
    @JvmField
    val stateIndex: Int

    /**
     * Input of the selected block. Block 25 replaces it with the receiver scope.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The caller chooses the block. payload must be of the type that block casts it to, or invoke
     * throws ClassCastException.
     */
    constructor(target: Any?, stateIndex: Int) {
        this.stateIndex = stateIndex
        payload = target
    }

    /**
     * Each call runs exactly one branch. Every branch except 25 ignores receiver.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (stateIndex) {
            6 -> {
                val activity = payload as CustomerServiceActivity
                val viewModel = activity.viewModel
                viewModel.load(activity)
                Unit
            }
            7 -> {
                wd4.z(1000L)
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
                val body = tu1.a.b(ResetPasswdRequest.serializer(), request)
                val result = GZlib.call("accountCall", "resetPwd", body)
                if (!result.a) {
                    DialogHelper.show(activity.getString(R.string.network_error))
                } else {
                    // After a reset, the code timer is cleared and the identity is kept for the
                    // login screen. Auto-login is turned off.
                    AppUtils.codeSentTime = 0L
                    LoginViewModel.lastIdentity = activity.viewModel.identity
                    LoginViewModel.autoLogin = false
                    DialogHelper.show(activity.getString(R.string.reset_success))
                    activity.finish()
                }
                Unit
            }
            15 -> {
                val activity = payload as LauncherActivity
                kl0.v(tn0.b, LauncherInitBlock(activity, null))
                // The launcher finishes after starting MainActivity, so it is not left on the back
                // stack.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
                Unit
            }
            18 -> {
                val activity = payload as LoginActivity
                val checkRequest = CheckIdentityRequest(activity.viewModel.identityInput.value)
                val checkBody = tu1.a.b(CheckIdentityRequest.serializer(), checkRequest)
                val checkResult = GZlib.call("accountCall", "checkLoginIdentity", checkBody)
                if (!checkResult.a) {
                    DialogHelper.show(activity.getString(R.string.network_error))
                    return Unit
                }
                // A body that fails to decode is handled the same way as a failed call.
                val identityInfo = try {
                    tu1.a.a(CheckIdentityResponse.serializer(), checkResult.b)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (identityInfo == null) {
                    DialogHelper.show(activity.getString(R.string.network_error))
                    return Unit
                }
                // Checks run in order: unknown identity first, then an account with no password.
                // Each stops before the login call.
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
                // The identity returned by the check replaces the typed input. The login request
                // and any later security screen use it.
                viewModel.identity = identityInfo.identity
                val loginRequest = IdentityLoginRequest(activity.viewModel.identity, activity.viewModel.passwd.value)
                val loginBody = tu1.a.b(IdentityLoginRequest.serializer(), loginRequest)
                val loginResult = GZlib.call("accountCall", "identityLogin1", loginBody)
                if (!loginResult.a) {
                    // Only "invalid-passwd" is shown as an input error; every other failure is
                    // reported as a network error.
                    if (loginResult.b == "invalid-passwd") {
                        val loginViewModel = activity.viewModel
                        loginViewModel.errorMessage.value = activity.getString(R.string.account_passwd_error)
                    } else {
                        DialogHelper.show(activity.getString(R.string.network_error))
                    }
                } else {
                    val login = try {
                        tu1.a.a(IdentityLoginResponse.serializer(), loginResult.b)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (login == null) {
                        DialogHelper.show(activity.getString(R.string.network_error))
                    } else if (login.token.length == 0) {
                        val reason = login.extras["reason"]
                        if (reason != null && reason.equals("need-verifyCode")) {
                            val intent = Intent(activity, LoginSecurityActivity::class.java)
                            intent.putExtra("identity", activity.viewModel.identity)
                            intent.putExtra("passwd", activity.viewModel.passwd.value)
                            activity.startActivity(intent)
                        } else {
                            DialogHelper.show(activity.getString(R.string.network_error))
                        }
                    } else {
                        activity.finish()
                    }
                }
                Unit
            }
            19 -> {
                val activity = payload as LoginSecurityActivity
                val request = SendVerifyCodeRequest(activity.viewModel.identity.value, AppUtils.deviceId, "login")
                val body = tu1.a.b(SendVerifyCodeRequest.serializer(), request)
                val result = GZlib.call("accountCall", "sendVerifyCode", body)
                if (!result.a) {
                    DialogHelper.show(activity.getString(R.string.network_error))
                } else {
                    val response = try {
                        tu1.a.a(SendVerifyCodeResponse.serializer(), result.b)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (response == null) {
                        DialogHelper.show(activity.getString(R.string.network_error))
                    } else {
                        val codeId = response.codeId
                        if (codeId.length == 0) {
                            // No code was sent: wait the given number of seconds before retrying
                            val viewModel = activity.viewModel
                            // syncTime is treated as milliseconds here: a syncTime of 5 000 and
                            // waitSeconds of 30 give a retryAt of 35 000.
                            val retryAt = GZlib.callSync("syncTime").toLong() + response.waitSeconds * 1000
                            viewModel.retryAt.i(retryAt)
                        } else {
                            // The send time comes from the same clock as retryAt, and the
                            // countdown starts at 60.
                            AppUtils.codeSentTime = GZlib.callSync("syncTime").toLong()
                            activity.viewModel.codeId = codeId
                            activity.viewModel.countdown.i(60)
                            DialogHelper.show(activity.getString(R.string.send_success))
                        }
                    }
                }
                Unit
            }
            21 -> {
                val activity = payload as MainActivity
                val request = ExchangeProductRequest(activity.viewModel.exchangeCode.value)
                val body = tu1.a.b(ExchangeProductRequest.serializer(), request)
                val result = GZlib.call("orderCall", "exchangeProduct", body)
                // result.b is read on both paths but only used as the error key when the call
                // fails.
                val error = result.b
                if (result.a) {
                    // Success clears the code and the failure window, so the next failure counts
                    // from zero.
                    activity.viewModel.exchangeCode.value = ""
                    activity.viewModel.exchangeFailTime = 0L
                    activity.viewModel.exchangeFailCount = 0
                    activity.viewModel.exchangeDialogVisible.value = false
                    GZlib.callSync("updateVipInfos")
                    ToastHelper.show(activity, R.string.exchange_success)
                } else {
                    when (error) {
                        "exchangeId-not-found" -> ToastHelper.show(activity, R.string.exchange_invalid)
                        "already-exchanged" -> ToastHelper.show(activity, R.string.exchange_used)
                        "exchangeId-expired" -> ToastHelper.show(activity, R.string.exchange_expired)
                        else -> ToastHelper.show(activity, R.string.network_error)
                    }
                    // Three failures within a minute block further attempts
                    val now = GZlib.callSync("syncTime").toLong()
                    // The window restarts only once more than 60 000 ms have passed since
                    // exchangeFailTime. For example, failures at 0, 10 000 and 20 000 ms bring the
                    // count to 3 and show the busy message.
                    if (now - activity.viewModel.exchangeFailTime > 60000L) {
                        activity.viewModel.exchangeFailTime = now
                        activity.viewModel.exchangeFailCount = 0
                    }
                    activity.viewModel.exchangeFailCount++
                    if (activity.viewModel.exchangeFailCount >= 3) {
                        // From the third failure on, each failure moves exchangeFailTime to now,
                        // so the window keeps restarting while failures continue. A failure at 50
                        // 000 ms makes the count 4 rather than resetting it.
                        activity.viewModel.exchangeFailTime = now
                        val viewModel = activity.viewModel
                        viewModel.exchangeError.value = activity.getString(R.string.exchange_busy)
                    }
                }
                Unit
            }
            22 -> {
                val context = payload as Context
                val packageManager: PackageManager = context.packageManager
                // 128 is PackageManager.GET_META_DATA, so each ApplicationInfo carries its
                // meta-data bundle.
                val installedApplications: List<ApplicationInfo> = packageManager.getInstalledApplications(128)
                val applications = ka0(0, installedApplications)
                val filtered = f41(applications, true, g72(packageManager, 0))
                val launchable = f41(filtered, true, n0(22, context))
                val mapped = he1(2, launchable, g72(packageManager, 1))
                val list = ib3.w(he1(1, mapped, e81(12)))
                kl0.v(c72.a, w60(list, null, 3))
                Unit
            }
            26 -> {
                val activity = payload as OrderListActivity
                val state = activity.orderState
                val body = tu1.a.b(GetOrdersRequest.serializer(), GetOrdersRequest())
                val result = GZlib.call("orderCall", "getOrders", body)
                // loadFailed is set only when the call itself fails.
                if (!result.a) {
                    (state.value as OrderListState).loadFailed.value = true
                    DialogHelper.show(activity.getString(R.string.network_error))
                } else {
                    val decoded = try {
                        tu1.a.a(OrderList.serializer(), result.b)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // A body that fails to decode yields an empty OrderList, so the shown list is
                    // emptied without setting loadFailed.
                    val orderList = decoded ?: OrderList()
                    val listState = state.value as OrderListState
                    val kept = ArrayList<Order>()
                    for (order in orderList.orders) {
                        val status = order.status
                        // Only orders with status 2 or 3 are kept; all others are dropped.
                        if (status == 2 || status == 3) {
                            kept.add(order)
                        }
                    }
                    listState.orders = OrderList(kept.toTypedArray())
                }
                Unit
            }
            else -> {
                // Any stateIndex outside 0 to 28 runs this set-password block.
                val activity = payload as SetPasswdActivity
                val securityId = AppUtils.securityId
                val request = ChangePasswdRequest(securityId, activity.viewModel.passwd.value)
                val body = tu1.a.b(ChangePasswdRequest.serializer(), request)
                val result = GZlib.call("accountCall", "changePasswd", body)
                if (!result.a) {
                    // On failure, only "invalid-securityId" closes the screen. "permission-denied"
                    // and other errors leave it open.
                    if (result.b == "permission-denied") {
                        DialogHelper.show(activity.getString(R.string.need_manager))
                    } else if (result.b == "invalid-securityId") {
                        DialogHelper.show(activity.getString(R.string.security_check_expire))
                        activity.finish()
                    } else {
                        DialogHelper.show(activity.getString(R.string.network_error))
                    }
                } else {
                    DialogHelper.show(activity.getString(R.string.set_success))
                    activity.finish()
                }
                Unit
            }
        }
    }
}
