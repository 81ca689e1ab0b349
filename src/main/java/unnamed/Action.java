/*
 * Function0 that performs one main-screen UI action on a MainActivity, chosen by kind. The actions
 * open settings or other activities, toggle the connection, show dialogs through SnackbarState,
 * start a speed test, flip auto mode, and launch coroutines for account and exchange work. Kind 4
 * builds further Action instances: it chains into kind 5 and hands kind 13 to its dialog. Kinds 6
 * to 12 check the activity for null, while the other kinds use it without a check. Every branch
 * except kind 0 returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbedex.gzapp.AccountSecurityActivity;
import com.calbedex.gzapp.AccountViewModel;
import com.calbedex.gzapp.BuyActivity;
import com.calbedex.gzapp.GZlib;
import com.calbedex.gzapp.LineActivity;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.R;
import com.calbedex.gzapp.SpeedTestJob;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

public final class Action implements Function0 {
    public final int kind;

    public final MainActivity activity;

    public Action(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch that returns a value other than Unit: the
                // FirebaseAnalytics instance for the activity.
                return FirebaseAnalytics.getInstance(mainActivity);
            case 1:
                // If the app-details settings screen can't be started, the general settings screen
                // opens instead. That fallback call is not inside the try.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                    mainActivity.startActivity(intent);
                } catch (Exception unused) {
                    mainActivity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return unit;
            case 2:
                mainActivity.startActivity(new Intent(mainActivity, BuyActivity.class));
                return unit;
            case 3:
                // Kinds 3 and 8 differ only in the flag passed to toggleConnection and in whether
                // the activity is null-checked.
                mainActivity.toggleConnection(true);
                return unit;
            case 4:
                AccountViewModel viewModel = mainActivity.getViewModel();
                Action action = new Action(mainActivity, 5);
                // An empty uid does nothing. Otherwise kind 5 runs at once when this uid was
                // already warned or an email is set, and in every other case the risk dialog is
                // shown first.
                if (!viewModel.getUid().isEmpty()) {
                    if (Objects.equals(viewModel.getUid(), AccountViewModel.unbindWarnedUid) || !viewModel.emailState.getValue().isEmpty()) {
                        action.invoke();
                    } else {
                        // Recording the uid in the static unbindWarnedUid means the next call for the
                        // same uid skips the dialog while the process lives.
                        AccountViewModel.unbindWarnedUid = viewModel.getUid();
                        String title = mainActivity.getString(R.string.unbind_risk_title);
                        String body = mainActivity.getString(R.string.unbind_risk_body1);
                        String cancelText = mainActivity.getString(R.string.unbind_risk_cancel);
                        String okText = mainActivity.getString(R.string.unbind_risk_ok);
                        SnackbarState.show(title, body, 0, cancelText, okText, () -> {
                            action.invoke();
                            return Unit.INSTANCE;
                        }, new Action(mainActivity, 13), 4);
                    }
                }
                return unit;
            case 5:
                // The key is built from the current language code; for example, a code of en gives
                // "notify.message.en".
                String notice = GZlib.syncCall("globalParam", "notify.message.".concat(AppUtils.languageCode));
                // lastNotice is static, so the same text is not shown twice in a row while the
                // process lives. An empty result shows nothing.
                if (!notice.isEmpty() && !notice.equals(AccountViewModel.lastNotice)) {
                    AccountViewModel.lastNotice = notice;
                    String title = mainActivity.getString(R.string.notice);
                    String okText = mainActivity.getString(R.string.ok);
                    SnackbarState.show(title, notice, 0, null, okText, null, () -> Unit.INSTANCE, 92);
                }
                // The SuspendBlock of kind 22 is launched on the IO dispatcher in the view model's
                // scope, whether or not a notice was shown.
                Coroutines.launch(ViewModelKt.getViewModelScope(mainActivity.getViewModel()), Dispatchers.getIO(), null, new SuspendBlock(mainActivity, 22), 2);
                return unit;
            case 6:
                if (mainActivity != null) {
                    // Loading is switched off before the confirmation appears. syncCall("logout")
                    // runs only if the dialog's action is invoked.
                    mainActivity.getViewModel().setLoading(false);
                    String title = mainActivity.getString(R.string.tips);
                    String message = mainActivity.getString(R.string.confirm_logout);
                    String cancelText = mainActivity.getString(R.string.cancel);
                    String logoutText = mainActivity.getString(R.string.logout_account);
                    SnackbarState.show(title, message, 0, cancelText, logoutText, null, () -> {
                        GZlib.syncCall("logout");
                        return Unit.INSTANCE;
                    }, 76);
                }
                return unit;
            case 7:
                if (mainActivity != null) {
                    // Only ServiceState 2 lets the speed test start; any other value shows the
                    // need_connect message.
                    if (ServiceState.getState() != 2) {
                        SnackbarState.showMessage(mainActivity.getString(R.string.need_connect));
                    } else {
                        AccountViewModel speedTestState = mainActivity.getViewModel();
                        // Skipped while a test is running, so repeated calls don't launch a second
                        // SpeedTestJob. The displayed fields are reset before the job starts.
                        if (!speedTestState.speedTestRunning.getValue().booleanValue()) {
                            speedTestState.setSpeedTestRunning(true);
                            speedTestState.speedPanelShown.setValue(Boolean.TRUE);
                            speedTestState.testServer.setValue("");
                            speedTestState.latency.setValue("");
                            speedTestState.download.setValue("");
                            speedTestState.upload.setValue("");
                            speedTestState.smoothedLevel.setFloatValue(0.0f);
                            speedTestState.valueText.setValue("");
                            speedTestState.valueUnit.setValue("");
                            speedTestState.ratePromptShown.setValue(Boolean.FALSE);
                            // The job runs in the view model's scope, so it is cancelled together
                            // with that scope.
                            Coroutines.launch(ViewModelKt.getViewModelScope(speedTestState), null, null, new SpeedTestJob(speedTestState), 3);
                        }
                    }
                }
                return unit;
            case 8:
                if (mainActivity != null) {
                    mainActivity.toggleConnection(false);
                }
                return unit;
            case 9:
                if (mainActivity != null) {
                    mainActivity.startActivity(new Intent(mainActivity, BuyActivity.class));
                }
                return unit;
            case 10:
                if (mainActivity != null) {
                    mainActivity.startActivity(new Intent(mainActivity, LineActivity.class));
                }
                return unit;
            case 11:
                if (mainActivity != null) {
                    // The flipped value is stored first and then read back for the syncCall and
                    // the message, so both match it: true is sent as "1" and false as "0".
                    boolean autoMode = !mainActivity.getViewModel().getAutoMode();
                    mainActivity.getViewModel().autoMode.setValue(Boolean.valueOf(autoMode));
                    GZlib.syncCall("setAutoMode", mainActivity.getViewModel().getAutoMode() ? "1" : "0");
                    String title = mainActivity.getString(R.string.tips);
                    String message = mainActivity.getString(mainActivity.getViewModel().getAutoMode() ? R.string.smartMode_yes_info : R.string.smartMode_no_info);
                    String okText = mainActivity.getString(R.string.ok);
                    SnackbarState.show(title, message, 0, null, okText, null, null, 212);
                }
                return unit;
            case 12:
                // Launches only when no exchange error is showing and a code has been entered.
                if (mainActivity != null && mainActivity.getViewModel().exchangeError.getValue().isEmpty() && !mainActivity.getViewModel().exchangeCode.getValue().isEmpty()) {
                    // This job runs in the activity's lifecycle scope, unlike the
                    // view-model-scoped jobs started by the other kinds.
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new SuspendBlock(mainActivity, 21), 3);
                }
                return unit;
            default:
                // Kind 13, which kind 4 passes to its dialog, and any unlisted kind open
                // AccountSecurityActivity.
                mainActivity.startActivity(new Intent(mainActivity, AccountSecurityActivity.class));
                return unit;
        }
    }
}
