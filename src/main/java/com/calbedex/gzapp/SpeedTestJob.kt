/*
 * Runs a three-phase speed test: latency, download, then upload. Results are written into an
 * AccountViewModel. run first waits for a test IP, then for each phase resets the shared
 * view-model fields, starts a GZlib call with a SpeedCallback tagged 0, 1 or 2, and polls
 * updateSignal until progress reaches 100. Each phase's result is the valueText it leaves behind.
 * Cancellation, leaving service state 2, or phaseOk turning false ends the test early with
 * setSpeedTestRunning(false).
 */
package com.calbedex.gzapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.ServiceState
import unnamed.SignalInfo
import unnamed.SpeedCallback

/** The speed test that Action kind 7 launches in the view model's scope. */
class SpeedTestJob(
    private val viewModel: AccountViewModel
) : suspend (Any?) -> Any? {
    /**
     * The receiver must be a CoroutineScope, or the cast throws ClassCastException.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        run(receiver as CoroutineScope)
        return Unit
    }

    suspend fun run(scope: CoroutineScope) {

        // 最多尝试9次获取测试IP，之后放弃
        for (i in 1..10) {
            // The i >= 10 check fires on the tenth pass, so getTestIp runs at most nine times, 500
            // ms apart. If no IP arrives, the test ends.
            if (!scope.isActive || ServiceState.getState() != 2 || i >= 10) {
                viewModel.setSpeedTestRunning(false);return
            }

            var s = GZlib.syncCall("getTestIp")

            if (s.isNotEmpty()) {
                s = s + " - " + viewModel.lineName.value
                viewModel.testServer.value = s
                break
            }
            delay(500L)
        }




        //初始化测试环境
        viewModel.latency.value  = "-";
        viewModel.download.value    = "-";
        viewModel.upload.value     = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.valueText.value      = "-";
        viewModel.valueUnit.value        = "ms"
        // phaseOk and a fresh SignalInfo are reset before each phase. A value left by a previous
        // phase would otherwise end the new phase at once.
        viewModel.phaseOk            = true;
        viewModel.signal = SignalInfo();

        //延迟测试
        GZlib.asyncCall("testDelay",callback = SpeedCallback(viewModel, 0));
        // Each phase polls every 100 ms until progress reaches 100. It is abandoned if phaseOk
        // turns false, the scope is cancelled or the state leaves 2.
        while (true) {
            if ( !scope.isActive || ServiceState.getState() != 2 || !viewModel.phaseOk) {
                viewModel.setSpeedTestRunning(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        //初始化下载环境
        viewModel.latency.value  = viewModel.valueText.value!!;
        viewModel.valueText.value      = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.valueUnit.value        = "Mbps"
        viewModel.phaseOk            = true;
        viewModel.signal = SignalInfo();

        //下载测试
        GZlib.asyncCall("testDownload",callback = SpeedCallback(viewModel, 1));
        while (true) {
            if ( !scope.isActive || ServiceState.getState() != 2 || !viewModel.phaseOk) {
                viewModel.setSpeedTestRunning(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        //初始化上传环境
        viewModel.download.value    = viewModel.valueText.value!!;
        viewModel.valueText.value      = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.valueUnit.value        = "Mbps"
        viewModel.phaseOk            = true;
        viewModel.signal = SignalInfo();

        //开始上传
        GZlib.asyncCall("testUpload",callback = SpeedCallback(viewModel, 2));
        while (true) {
            if ( !scope.isActive || ServiceState.getState() != 2 || !viewModel.phaseOk) {
                viewModel.setSpeedTestRunning(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        // The upload result is stored only after all three phases have completed.
        viewModel.upload.value     = viewModel.valueText.value!!;

        viewModel.setSpeedTestRunning(false)

        // ratePromptShown is set only when both download and upload exceed 20. A "-" or other
        // non-numeric value throws, is caught, and leaves ratePromptShown unchanged.
        try {
            // For example, with upload "25.3" and download "18", 18 is not above 20, so no prompt
            // is set.
            if (viewModel.upload.value!!.toFloat() > 20 && viewModel.download.value!!.toFloat() > 20) {

                viewModel.ratePromptShown.value  = true;
            }
        } catch (e: Exception) {

        }
    }
}
