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
     * Read only by block 17.
     */
    @JvmField
    var label: Int = 0

    /**
     * Binds a jz1 together with the label later passed to its j method. This constructor always
     * selects block 17.
     */
    constructor(store: jz1, label: Int) {
        stateIndex = 17
        payload = store
        this.label = label
    }

    /**
     * Selects block 25, whose payload is taken from the receiver at invoke time rather than at
     * construction.
     */
    constructor() {
        stateIndex = 25
    }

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
            0 -> {
                val target = payload as w4
                nf4.t(target.a.u, u4(2, null, 0))
                target.d.b()
                Unit
            }
            1 -> {
                val target = payload as yl
                val source = e72.E(g6(4, target))
                val block = e0(target, null, 6)
                val flow: m70 = r70(e61(block, null), source, oy0.a, -2, ov.SUSPEND)
                flow.j(tl(target))
                Unit
            }
            2 -> {
                val target = payload as bz
                val flow = target.Y
                flow.j(kb(2, target))
                Unit
            }
            3 -> {
                val backends = payload as zz
                Log.d("CXCP", "CameraBackends#shutdown")
                val entries = backends.c
                val list = ArrayList<Any?>(entries.size)
                for (entry in entries.entries) {
                    val backend = entry.value as gy
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    ek2.p(backend.b.e, null)
                    // One result is collected per backend, in the map's iteration order, before
                    // the whole list is handed to mf4.w.
                    list.add(kl0.g(backend.a.a, null, g0(backend, null, 3), 3))
                }
                mf4.w(list)
                Unit
            }
            4 -> {
                val session: du1 = (payload as g40).h as dc0
                session.p()
                wd4.z(2000L)
                Unit
            }
            5 -> {
                val target = payload as f8
                val state = nf4.t(target.u, u4(2, null, 2))
                // For every state except z30, target.a() runs before the result is built. An h40
                // state yields null.
                when (state) {
                    is z30 -> ck2(target, null, 2)
                    is y30 -> {
                        target.a()
                        ck2(null, state.a, 1)
                    }
                    is x30 -> {
                        target.a()
                        ck2(null, state.i, 1)
                    }
                    is h40 -> {
                        target.a()
                        ko2.n("Unexpected CameraState: ", state)
                        null
                    }
                }
            }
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
            8 -> {
                // Three fresh n03 holders are made on every call and shared with the q70 passed to
                // cd3.o.
                val firstRef = n03()
                val secondRef = n03()
                val thirdRef = n03()
                val target = payload as gn0
                val source = target.p0.a
                cd3.o(source, q70(firstRef, secondRef, thirdRef, target, 2))
            }
            9 -> {
                (payload as sq1).j(rh2.a)
                Unit
            }
            10 -> {
                aw.h(payload as g81, null)
                Unit
            }
            11 -> {
                (payload as il).a()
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
            13 -> {
                val target = payload as zf1
                // Either field may be null and is then skipped.
                target.a?.u()
                target.b?.u()
                Unit
            }
            14 -> {
                val flow = ((payload as nt1).c.b as pl0).k()
                val preferences: oe2? = nf4.u(flow)
                // When no preferences are present, ry0.a is returned instead.
                if (preferences != null) preferences.a() else ry0.a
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
            16 -> {
                val animatable = (payload as ae4).c as hg
                gh4.j(animatable, 0.0f, e72.F(0.0f, 400.0f, 0.5f, 1), true, null, 8)
                Unit
            }
            17 -> {
                (payload as jz1).j(label)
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
            20 -> {
                val target = payload as m62
                while (true) {
                    target.z0?.k()
                    if (target.u0 != null) {
                        hr1.t(coroutineContext).a(bf1(1, ug(21)))
                        val runner = target.u0
                        if (runner != null) {
                            (runner as ur2).d()
                        }
                    }
                }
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
            23 -> {
                (payload as c92).a.c()
            }
            24 -> {
                val channel = (payload as ad2).g
                ek2.q(mt1(channel, null, 9))
            }
            25 -> {
                val scope = receiver as ej0
                // Stores the receiver so that payload holds the scope while the loop runs.
                payload = scope
                while (sb4.A(scope.coroutineContext)) {
                    hr1.t(coroutineContext).a(ug(21))
                }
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
            27 -> {
                xo.d(payload as xo)
            }
            28 -> {
                val target = payload as ig4
                val block = g0(target, null, 19)
                // Runs the block in its own child scope of this coroutine
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = fk3(continuation, continuation.context)
                    m75.v(scope, scope, block)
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
