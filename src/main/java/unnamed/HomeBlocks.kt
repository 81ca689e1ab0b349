/*
 * Holds the suspend blocks and the callback that the launcher and home screen run: one polls until
 * the app has loaded, two start or stop the VPN connection, and one turns speed-test results into
 * the view model's reading. Each block is a suspend function object that ignores its argument and
 * returns Unit, so a caller can launch it in a coroutine and wait only for it to finish.
 */
package unnamed

import android.content.Intent
import android.net.VpnService
import androidx.compose.runtime.mutableStateOf
import com.calbedex.gzapp.AccountViewModel
import com.calbedex.gzapp.GZapp
import com.calbedex.gzapp.GZlib
import com.calbedex.gzapp.GZservice
import com.calbedex.gzapp.LauncherActivity
import com.calbedex.gzapp.MainActivity
import kotlinx.coroutines.delay

/** The launcher's view model: whether the user has agreed to the terms. */
class LauncherViewModel : BaseViewModel() {
    @JvmField
    val agreed = mutableStateOf(false)
}

/** Waits until the library has loaded (GZapp.loaded, set by LoadCallback) before home opens. */
class LauncherInitBlock(private val activity: LauncherActivity) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        val app = activity.application as GZapp
        // Polls every 100 ms instead of waiting on a signal, so the block returns within about 100
        // ms of loaded turning true; if it never does, the coroutine runs until it is cancelled.
        while (!app.loaded) {
            delay(100L)
        }
        return Unit
    }
}

/**
 * MainActivity's connect (state 1): the system's VPN consent first when it is still needed (its
 * result goes to ConnectCallback 13), otherwise GZservice starts at once.
 */
class ToggleConnectionBlock(private val reconnect: Boolean, private val activity: MainActivity) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        // prepare returns null once this app already holds VPN permission, and that is the only
        // case where the service is started directly.
        val consent = VpnService.prepare(activity)
        if (consent != null) {
            activity.resultLauncher.launch(consent)
        } else {
            activity.startService(Intent(activity, GZservice::class.java))
        }
        return Unit
    }
}

/**
 * MainActivity's disconnect (state 3): the library stops the VPN; GZservice.check, run by the home
 * refresh loop, then sees the link down and ends the service (state 0).
 */
class DisconnectBlock(private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        GZlib.callSuspend("stopService")
        return Unit
    }
}

/**
 * Progress of one speed test (kind 0 latency, 1 download, 2 upload): each result is
 * "progress,value" and becomes the view model's signal; a failure ends the test's phase.
 */
class SpeedCallback(private val viewModel: AccountViewModel, private val kind: Int) : GZlib.ResultListener {
    override fun onResult(success: Boolean, result: String) {
        if (!success) {
            viewModel.phaseOk = false
            return
        }
        // If either half fails to parse, the update is dropped silently; "40,12.5" gives progress
        // 40 and speed 12.5. A result with no comma hands the whole string to both halves, so "7"
        // gives progress 7 and speed 7.0.
        val progress = result.substringBefore(",").toIntOrNull() ?: return
        val speed = result.substringAfter(",").toFloatOrNull() ?: return
        viewModel.signal = SignalInfo(progress, speed)
    }
}
