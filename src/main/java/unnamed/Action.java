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
import com.calbedex.gzapp.GZservice;
import com.calbedex.gzapp.LineActivity;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.R;
import com.calbedex.gzapp.SpeedTestJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs one of several screen actions chosen by kind. Case 0 returns the analytics instance; every
 * other case returns Unit.
 */
public final class Action implements Function0 {
    public final int kind;

    public final MainActivity activity;

    public Action(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                return FirebaseAnalytics.getInstance(mainActivity);
            case 1:
                try {
                    // Opens this app's details page in system settings. If starting it throws, the
                    // general settings screen is opened instead.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                    mainActivity.startActivity(intent);
                } catch (Exception unused) {
                    mainActivity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return unit;
            case 2:
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) BuyActivity.class));
                return unit;
            case 3:
                mainActivity.toggleConnection(true);
                return unit;
            case 4:
                AccountViewModel viewModel = mainActivity.getViewModel();
                Action action = new Action(mainActivity, 5);
                // An empty uid does nothing at all.
                if (!viewModel.getUid().isEmpty()) {
                    // The risk dialog is skipped when this uid was already recorded or an email is
                    // set. Kind 5 then runs directly.
                    if (Intrinsics.areEqual(viewModel.getUid(), AccountViewModel.savedName) || !((String) viewModel.emailState.getValue()).isEmpty()) {
                        action.invoke();
                    } else {
                        // Recording the uid in the static savedName means the next call for the
                        // same uid skips the dialog while the process lives.
                        AccountViewModel.savedName = viewModel.getUid();
                        String string = mainActivity.getString(R.string.unbind_risk_title);
                        string.getClass();
                        String string2 = mainActivity.getString(R.string.unbind_risk_body1);
                        string2.getClass();
                        String string3 = mainActivity.getString(R.string.unbind_risk_cancel);
                        String string4 = mainActivity.getString(R.string.unbind_risk_ok);
                        string4.getClass();
                        // Kind 13 has no case of its own, so it falls to default and opens
                        // AccountSecurityActivity.
                        SnackbarState.show(string, string2, 0, string3, string4, () -> {
                            action.invoke();
                            return Unit.INSTANCE;
                        }, new Action(mainActivity, 13), 4);
                    }
                }
                return unit;
            case 5:
                String syncCall = GZlib.syncCall("globalParam", "notify.message.".concat(AppUtils.languageCode));
                // The notice shows only when non-empty and different from the last one shown. The
                // background job below launches either way.
                if (!syncCall.isEmpty() && !syncCall.equals(AccountViewModel.lastNotice)) {
                    AccountViewModel.lastNotice = syncCall;
                    String string5 = mainActivity.getString(R.string.notice);
                    string5.getClass();
                    String string6 = mainActivity.getString(R.string.ok);
                    string6.getClass();
                    SnackbarState.show(string5, syncCall, 0, null, string6, null, () -> Unit.INSTANCE, 92);
                }
                AccountViewModel viewModel2 = mainActivity.getViewModel();
                Coroutines.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), null, new SuspendBlock(mainActivity, 22), 2);
                return unit;
            case 6:
                // Cases 6 to 12 do nothing when the activity is null.
                if (mainActivity != null) {
                    mainActivity.getViewModel().setLoading(false);
                    String string7 = mainActivity.getString(R.string.tips);
                    string7.getClass();
                    String string8 = mainActivity.getString(R.string.confirm_logout);
                    string8.getClass();
                    String string9 = mainActivity.getString(R.string.cancel);
                    String string10 = mainActivity.getString(R.string.logout_account);
                    string10.getClass();
                    SnackbarState.show(string7, string8, 0, string9, string10, null, () -> {
                        GZlib.syncCall("logout");
                        return Unit.INSTANCE;
                    }, 76);
                }
                return unit;
            case 7:
                if (mainActivity != null) {
                    GZservice.Companion.getClass();
                    // Works only in service state 2; any other state just shows need_connect.
                    if (ServiceStateCompanion.getState() != 2) {
                        SnackbarState.showMessage(mainActivity.getString(R.string.need_connect));
                    } else {
                        AccountViewModel viewModel3 = mainActivity.getViewModel();
                        // Skipped while already enabled, so repeated calls don't launch a second
                        // SpeedTestJob. The displayed fields are reset before the job starts.
                        if (!((Boolean) viewModel3.enabled.getValue()).booleanValue()) {
                            viewModel3.setEnabled(true);
                            viewModel3.serviceRunning.setValue(Boolean.TRUE);
                            viewModel3.lastError.setValue("");
                            viewModel3.accountName.setValue("");
                            viewModel3.accountId.setValue("");
                            viewModel3.notice.setValue("");
                            viewModel3.smoothedLevel.setFloatValue(0.0f);
                            viewModel3.valueText.setValue("");
                            viewModel3.serverName.setValue("");
                            viewModel3.hidden.setValue(Boolean.FALSE);
                            Coroutines.launch(ViewModelKt.getViewModelScope(viewModel3), null, null, new SpeedTestJob(viewModel3), 3);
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
                    mainActivity.startActivity(new Intent(mainActivity, (Class<?>) BuyActivity.class));
                }
                return unit;
            case 10:
                if (mainActivity != null) {
                    mainActivity.startActivity(new Intent(mainActivity, (Class<?>) LineActivity.class));
                }
                return unit;
            case 11:
                if (mainActivity != null) {
                    AccountViewModel viewModel4 = mainActivity.getViewModel();
                    boolean autoMode = true ^ mainActivity.getViewModel().getAutoMode();
                    viewModel4.autoMode.setValue(Boolean.valueOf(autoMode));
                    // getAutoMode is read again after the set, so the native call gets the new
                    // value as "1" or "0" and the message matches it.
                    GZlib.syncCall("setAutoMode", mainActivity.getViewModel().getAutoMode() ? "1" : "0");
                    String string11 = mainActivity.getString(R.string.tips);
                    string11.getClass();
                    String string12 = mainActivity.getString(mainActivity.getViewModel().getAutoMode() ? R.string.smartMode_yes_info : R.string.smartMode_no_info);
                    string12.getClass();
                    String string13 = mainActivity.getString(R.string.ok);
                    string13.getClass();
                    SnackbarState.show(string11, string12, 0, null, string13, null, null, 212);
                }
                return unit;
            case 12:
                // Launches only when no exchange error is showing and a code has been entered.
                if (mainActivity != null && ((String) mainActivity.getViewModel().exchangeError.getValue()).isEmpty() && !((String) mainActivity.getViewModel().exchangeCode.getValue()).isEmpty()) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new SuspendBlock(mainActivity, 21), 3);
                }
                return unit;
            default:
                String str = AccountViewModel.lastUid;
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) AccountSecurityActivity.class));
                return unit;
        }
    }
}
