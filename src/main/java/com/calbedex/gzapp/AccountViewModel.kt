/*
 * Holds the account screen's Compose state and fills it from the GZlib bridge. loadAccountInfo
 * reads the uid, device number, contact, VIP level and remaining time, the current line and the
 * connection time, and runs login first when no uid exists. checkFreeVip asks the order service
 * for a free VIP grant at most once an hour per uid, using companion fields that outlive any one
 * instance. updateSignal turns the latest SignalInfo speed into a log-scaled gauge level. The UI
 * reads and writes the mutableStateOf fields, and plain getters expose the private uid and device
 * number.
 */
package com.calbedex.gzapp

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AppUtils
import unnamed.AsyncCallback
import unnamed.BaseViewModel
import unnamed.DeviceLoginRequest
import unnamed.EmptyRequest
import unnamed.FreeVipResponse
import unnamed.JsonHolder
import unnamed.LineInfo
import unnamed.LoginResponse
import unnamed.ServiceState
import unnamed.SignalInfo
import unnamed.SnackbarState
import kotlin.math.ln
import kotlin.math.pow

class AccountViewModel : BaseViewModel() {
    // The exchange-code sheet: the code typed, the first failure of the current minute, the
    // failures counted in it, whether the sheet shows, and its error (set once tries are blocked).
    @JvmField
    var exchangeFailTime = 0L
    @JvmField
    var exchangeFailCount = 0
    private val uid = mutableStateOf("")
    private val devno = mutableStateOf("")
    @JvmField
    val emailState = mutableStateOf("")
    val vipLevel = mutableIntStateOf(0)
    /**
     * Remaining VIP time in whole seconds; loadAccountInfo clamps it at zero.
     */
    val vipSeconds = mutableLongStateOf(0L)
    val lineName = mutableStateOf("")
    val iconPath = mutableStateOf("")
    /**
     * Offsets read from the "x,y" line parameter; both are 0 when that parameter is empty.
     */
    val lineOffsetX = mutableIntStateOf(0)
    val lineOffsetY = mutableIntStateOf(0)
    val connectedSeconds = mutableLongStateOf(0L)
    @JvmField
    val autoMode = mutableStateOf(true)
    public val loading = mutableStateOf(false)
    var phone = ""
    var email = ""
    val accountsDialogShown = mutableStateOf(false)
    val sessionToken = mutableStateOf("")
    val busy = mutableStateOf(false)
    @JvmField
    val exchangeDialogVisible = mutableStateOf(false)
    @JvmField
    val exchangeCode = mutableStateOf("")
    @JvmField
    val exchangeError = mutableStateOf("")
    /** The language chosen in the language dialog, which shows while this is not empty. */
    @JvmField
    val language = mutableStateOf("")
    val hasNewMessage = mutableStateOf(false)
    @JvmField
    val speedTestRunning = mutableStateOf(false)
    @JvmField
    val speedPanelShown = mutableStateOf(false)
    @JvmField
    val testServer = mutableStateOf("")
    @JvmField
    val latency = mutableStateOf("")
    @JvmField
    val download = mutableStateOf("")
    @JvmField
    val upload = mutableStateOf("")
    /**
     * Gauge level in 0..1 and a small alternating step; only updateSignal writes them.
     */
    @JvmField
    val smoothedLevel = mutableFloatStateOf(0f)
    val smoothedDelta = mutableFloatStateOf(0f)
    @JvmField
    val valueText = mutableStateOf("")
    @JvmField
    val valueUnit = mutableStateOf("")
    /** Set by a speed test fast both ways: the 5-star prompt shows (TapAction kind 20 clears it). */
    @JvmField
    val ratePromptShown = mutableStateOf(false)

    fun getDevno(): String {
        return devno.value
    }
    var phaseOk = true
    /**
     * Latest speed sample; updateSignal ignores it while its progress or speed is negative.
     */
    var signal = SignalInfo()
    fun getAutoMode(): Boolean {
        return autoMode.value
    }

    fun getUid(): String {
        return uid.value
    }

    /**
     * Returns a code for the VIP level, then the remaining days, hours and minutes. Example: 90061
     * seconds gives 1 day, 1 hour (90061/3600 = 25, 25 % 24 = 1) and 1 minute (90061/60 = 1501,
     * 1501 % 60 = 1).
     */
    fun getVipInfo(): Array<Any> {
        return arrayOf(
            when (vipLevel.value) {
                0 -> 1
                1 -> 2
                else -> 4
            },
            vipSeconds.value / 86400,
            vipSeconds.value / 3600 % 24,
            vipSeconds.value / 60 % 60
        )
    }

    fun updateSignal() {
        if (signal.progress < 0 || signal.speed < 0f) return
        valueText.value = "%.1f".format(signal.speed)
        // 按对数刻度把数值映射到 0..1
        val normalized: Float = when {
            signal.speed <= 0f -> 0f
            signal.speed >= 1000f -> 1f
            else -> {
                val minLog = ln(40.0).toFloat()
                val maxLog = ln(1040.0).toFloat()
                val curLog = ln((signal.speed + 40f).toDouble()).toFloat()
                val linear = (curLog - minLog) / (maxLog - minLog)
                linear.toDouble().pow(0.45).toFloat()
            }
        }
        // Before the test completes, each sample is averaged with the previous level, so a jump
        // from 0 to 0.8 shows as 0.4. At progress 100 the exact value is shown.
        smoothedLevel.value =
            if (signal.progress >= 100) normalized
            else (smoothedLevel.value + normalized) / 2
        // While the test runs and the level is away from both ends, the step flips between +0.002
        // and -0.002 on each call. In every other case it is 0.
        smoothedDelta.value =
            if (signal.progress >= 100 || smoothedLevel.value <= 0.01f || smoothedLevel.value >= 0.99f) 0f
            else if (smoothedDelta.value <= 0f) 0.002f
            else -0.002f
    }

    suspend fun checkFreeVip(activity: MainActivity, onDone: () -> Unit) {
        // With no uid, onDone is not called.
        if (uid.value.isEmpty()) return

        if (vipSeconds.value > 0L) {
            onDone()
            return
        }

        val syncTimeStr = GZlib.syncCall("syncTime")
        val syncTime = syncTimeStr.toLong()
        val currentUid = uid.value

        // 1小时（3600秒）冷却判断
        if (currentUid == lastUid && syncTime - lastSyncTime < 3_600_000L) {
            onDone()
            return
        }

        // 更新全局状态
        lastUid = currentUid
        lastSyncTime = syncTime


        // 发起免费VIP请求
        val requestBody = JsonHolder.json.encodeToString(EmptyRequest())
        val result = GZlib.callSuspend("orderCall", "requireFree", requestBody, false)

        if (!result.first) {
            onDone()
            return
        }

        // 解析响应
        val responseData = result.second
        val freeVipResponse = try {
            JsonHolder.json.decodeFromString<FreeVipResponse>(responseData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (freeVipResponse == null || freeVipResponse.expireTime <= 0L) {
            onDone()
            return
        }

        // 领取成功：更新本地数据
        vipLevel.value = freeVipResponse.level
        val expireTs = freeVipResponse.expireTime
        val currentSyncSec = GZlib.syncCall("syncTime").toLong()

        // 计算剩余秒数
        vipSeconds.value = (expireTs - currentSyncSec) / 1000

        // VIP 等级为 0 且仍有剩余时间时弹窗提示
        if (vipLevel.value == 0 && vipSeconds.value > 0) {
            val title = activity.getString(R.string.tips)
            // Rounds to the nearest minute: 89 seconds gives 119/60 = 1, and 90 seconds gives 2.
            val minutes = (vipSeconds.value + 30) / 60
            val msg = activity.getString(R.string.gift_vip_info, minutes)
            val btnText = activity.getString(R.string.ok)
            // onDone is handed to the snackbar as both callbacks instead of being called here.
            SnackbarState.show(title, msg, 1, null, btnText, onDone, onDone, 16)
            return
        }

        onDone()
    }

    public fun setLoading(value: Boolean) {
        loading.value = value
    }

    public fun setSpeedTestRunning(value: Boolean) {
        speedTestRunning.value = value
    }

    suspend fun loadAccountInfo(activity: MainActivity) {
        uid.value = GZlib.syncCall("getUid")
        // login may set uid through its fallback path; if uid is still empty, nothing else is
        // loaded.
        if (uid.value.isEmpty()) {
            login(activity)
            if (uid.value.isEmpty()) return
        }

        this.devno.value = GZlib.syncCall("getDevno")
        this.emailState.value = GZlib.syncCall("getUserInfo", "\$email")
        // Falls back to the phone number when no email is stored.
        if (emailState.value.isEmpty()) {
            emailState.value = GZlib.syncCall("getUserInfo", "\$phone")
        }

        vipLevel.value = GZlib.syncCall("getVipLevel").toInt()
        vipSeconds.value =
            (GZlib.syncCall("getVipTime")
                .toLong() - GZlib.syncCall("syncTime")
                .toLong()) / 1000
        // An expired VIP gives a negative difference, so the value is clamped to 0.
        if (vipSeconds.value < 0) vipSeconds.value = 0

        val lineStr = GZlib.syncCall("getLine")
        val info: LineInfo? = try {
            JsonHolder.json.decodeFromString<LineInfo>(lineStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // If the line cannot be parsed, the name, icon and offsets keep their previous values, and
        // that old name is still passed to GZservice below.
        if (info != null) {
            val addr = info.address
            // The address is split at the first colon into name and icon. Without a colon the icon
            // part is empty and no icon path is looked up.
            lineName.value = AppUtils.localizedString(addr.substringBefore(":"))
            val icon = addr.substringAfter(":", "")
            iconPath.value =
                if (icon.isEmpty()) "" else GZlib.syncCall("iconPath", icon)

            val offsetStr = GZlib.syncCall("globalParam", "lineOffset.${info.id}")

            if (offsetStr.isEmpty()) {
                lineOffsetX.value = 0
                lineOffsetY.value = 0
            } else {
                lineOffsetX.value = offsetStr.substringBefore(",").toIntOrNull() ?: 0
                // With no comma, substringAfter returns the whole string, so "12" gives X = Y =
                // 12. "5,-3" gives 5 and -3, and a part that is not a number becomes 0.
                lineOffsetY.value = offsetStr.substringAfter(",", offsetStr).toIntOrNull() ?: 0
            }

        }

        GZservice.connectLine = lineName.value
        GZservice.service?.check()
        // Connection time is recomputed only when ServiceState reports 2; otherwise the previous
        // value stays.
        if (ServiceState.getState() == 2) {
            connectedSeconds.value =
                (GZlib.syncCall("syncTime").toLong() - GZservice.connectStart) / 1000
        }
        autoMode.value = GZlib.syncCall("getAutoMode") == "1"
        hasNewMessage.value = GZlib.syncCall("hasNewMessage") == "1"
    }

    suspend fun login(activity: MainActivity) {
        // Returns early once a login has finished or the accounts dialog is open, so repeated
        // loads do not start a second device login.
        if (loginDone || accountsDialogShown.value) return
        // A loginState of "2" opens the full login page instead of running a device login.
        if (GZlib.syncCall("loginState") == "2") {
            MainActivity.openLoginPage(activity)
            return
        }

        val request =
            JsonHolder.json.encodeToString(DeviceLoginRequest())
        val result = GZlib.callSuspend("accountCall", "deviceLogin1", request)
        if (!result.first) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            // A network failure and an unparsable response both open an empty login screen.
            activity.startLoginWithIdentity("")
            return
        }

        val response =
            try {
                JsonHolder.json.decodeFromString<LoginResponse>(result.second)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        if (response == null) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            activity.startLoginWithIdentity("")
            return
        }

        val values = response.fields
        // An empty errorCode keeps the returned phone and email and opens the accounts dialog.
        // Otherwise the service is stopped and uid is read again, which is what lets
        // loadAccountInfo continue.
        if (response.errorCode.isEmpty()) {
            phone = values["phone"].orEmpty()
            email = values["email"].orEmpty()
            accountsDialogShown.value = true
        } else {
            GZlib.asyncCall("stopService", "", "", AsyncCallback(24))
            uid.value = GZlib.syncCall("getUid")
        }
    }

    /**
     * These fields are shared by all instances and last for the whole process, so the free-VIP
     * cooldown and the login flags survive when the view model is recreated.
     */
    companion object {
        @JvmField
        var lastUid: String = ""
        @JvmField
        var appSelectionOpened = false
        @JvmField
        var unbindWarnedUid = ""
        val defaultState = mutableStateOf<Any>(emptyList<Any>())
        @JvmField
        var loginDone = false
        var savedToken = ""
        var lastSyncTime = 0L
        @JvmField
        var scanOpened = false
        /** The server notice last shown (Action kind 5 shows a new one once). */
        @JvmField
        var lastNotice = ""
        /**
         * Maps the app language code to a display-name resource; every code other than "hk" and
         * "en" maps to language_cn.
         */
        public val languageRes: Int
            get() = when (AppUtils.languageCode) {
                "hk" -> R.string.language_hk
                "en" -> R.string.language_en
                else -> R.string.language_cn
            }
    }
}
