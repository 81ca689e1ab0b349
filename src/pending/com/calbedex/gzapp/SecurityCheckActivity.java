package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CancellableJob;
import unnamed.ComposeSupport;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.LifecycleUtils;
import unnamed.LoadJob;
import unnamed.MutableState;
import unnamed.OrderSyncer;
import unnamed.Reflection;
import unnamed.SecurityCheckScreen;
import unnamed.SecurityCheckViewModel;
import unnamed.SystemBarStyler;
import unnamed.ViewModelInitializer;

/**
 * Copies the account's e-mail and phone from GZlib into the view model, resets the check state,
 * then shows the security-check screen.
 */
public final class SecurityCheckActivity extends BaseActivity {
    public static final int $stable = 0;

    public final OrderSyncer viewModel;

    public LoadJob loadJob;

    public SecurityCheckActivity() {
        final ViewModelInitializer factory = new ViewModelInitializer(this, 0);
        this.viewModel = new OrderSyncer(Reflection.getOrCreateKotlinClass(SecurityCheckViewModel.class), new ViewModelInitializer(this, 1), factory, new ViewModelInitializer(this, 2));
    }

    public final SecurityCheckViewModel getViewModel() {
        return (SecurityCheckViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        SecurityCheckViewModel viewModel = getViewModel();

        GZlibUtils friend = GZlib.Companion;
        String email = GZlibUtils.syncCall$default(friend, "getUserInfo", "$email", 4);
        // Throws NullPointerException if GZlib returns no e-mail, before any state is touched.
        email.getClass();
        MutableState emailState = viewModel.email;
        emailState.setValue(email);
        String phone = GZlibUtils.syncCall$default(friend, "getUserInfo", "$phone", 4);
        phone.getClass();
        MutableState phoneState = viewModel.phone;
        phoneState.setValue(phone);

        // Without an e-mail address the phone number takes its place
        if (((String) emailState.getValue()).length() == 0) {
            String value = (String) phoneState.getValue();
            value.getClass();
            emailState.setValue(value);
            // Cleared so the moved number is not also shown as the phone.
            phoneState.setValue("");
        }

        String account = (String) emailState.getValue();
        account.getClass();
        // Each create refills the account input and resets password, code, status, timestamp and
        // token.
        viewModel.emailInput.setValue(account);
        viewModel.passwordInput.setValue("");
        viewModel.codeInput.setValue("");
        viewModel.checkStatus.setIntValue(0);
        viewModel.lastCheckTime.setLongValue(0L);
        viewModel.token = "";

        ComposeSupport.setContent(this, SecurityCheckScreen.INSTANCE);
    }

    @Override
    public final void onPause() {
        // Stops the running job so nothing keeps loading while the activity is paused.
        CancellableJob job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SecurityCheckViewModel viewModel = getViewModel();
        // Status is refreshed from the remaining seconds on every resume.
        viewModel.checkStatus.setIntValue(AppUtils.getRemainingSeconds());
        // Any earlier job is cancelled first, so at most one runs at a time.
        CancellableJob job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = Coroutines.launch(LifecycleUtils.getScope(this), null, null, new CoroutineTask(this, null, 17), 3);
    }

}
