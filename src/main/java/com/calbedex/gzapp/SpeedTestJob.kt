package com.calbedex.gzapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.ServiceStateCompanion
import unnamed.SignalInfo
import unnamed.SpeedCallback

/** The speed test that Action kind 7 launches in the view model's scope. */
class SpeedTestJob(
    private val viewModel: AccountViewModel
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        run(receiver as CoroutineScope)
        return Unit
    }

    suspend fun run(scope: CoroutineScope) {

        // 最多尝试9次获取测试IP，之后放弃
        for (i in 1..10) {
            // Iteration 10 aborts before calling, so at most 9 tries with about 4.5 s of waiting.
            // Leaving state 2 or cancellation also aborts and disables the test.
            if (!scope.isActive || ServiceStateCompanion.getState() != 2 || i >= 10) {
                viewModel.setEnabled(false);return
            }

            var s = GZlib.syncCall("getTestIp")

            if (s.isNotEmpty()) {
                s = s + " - " + viewModel.lineName.value
                viewModel.lastError.value = s
                break
            }
            delay(500L)
        }




        //初始化测试环境
        viewModel.accountName.value  = "-";
        viewModel.accountId.value    = "-";
        viewModel.notice.value     = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.valueText.value      = "-";
        viewModel.serverName.value        = "ms"
        viewModel.firstRun            = true;
        viewModel.signal = SignalInfo();

        //延迟测试
        GZlib.asyncCall("testDelay",callback = SpeedCallback(viewModel, 0));
        // Each phase polls every 100 ms until progress reaches 100. It is abandoned if firstRun
        // turns false, the scope is cancelled or the state leaves 2.
        while (true) {
            if ( !scope.isActive || ServiceStateCompanion.getState() != 2 || !viewModel.firstRun) {
                viewModel.setEnabled(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        //初始化下载环境
        viewModel.accountName.value  = viewModel.valueText.value!!;
        viewModel.valueText.value      = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.serverName.value        = "Mbps"
        viewModel.firstRun            = true;
        viewModel.signal = SignalInfo();

        //下载测试
        GZlib.asyncCall("testDownload",callback = SpeedCallback(viewModel, 1));
        while (true) {
            if ( !scope.isActive || ServiceStateCompanion.getState() != 2 || !viewModel.firstRun) {
                viewModel.setEnabled(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        //初始化上传环境
        viewModel.accountId.value    = viewModel.valueText.value!!;
        viewModel.valueText.value      = "-";
        viewModel.smoothedLevel.floatValue = 0f;
        viewModel.serverName.value        = "Mbps"
        viewModel.firstRun            = true;
        viewModel.signal = SignalInfo();

        //开始上传
        GZlib.asyncCall("testUpload",callback = SpeedCallback(viewModel, 2));
        while (true) {
            if ( !scope.isActive || ServiceStateCompanion.getState() != 2 || !viewModel.firstRun) {
                viewModel.setEnabled(false);return
            }
            viewModel.updateSignal();
            if (viewModel.signal.progress >= 100) break
            delay(100L)
        }
        viewModel.notice.value     = viewModel.valueText.value!!;

        viewModel.setEnabled(false)

        // hidden is set only when both download and upload exceed 20. A "-" or other non-numeric
        // value throws, is caught, and leaves hidden unchanged.
        try {
            if (viewModel.notice.value!!.toFloat() > 20 && viewModel.accountId.value!!.toFloat() > 20) {

                viewModel.hidden.value  = true;
            }
        } catch (e: Exception) {

        }
    }
}
