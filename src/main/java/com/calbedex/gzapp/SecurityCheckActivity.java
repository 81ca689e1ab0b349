/*
 * Hosts the Compose security-check screen, whose SecurityCheckViewModel is resolved lazily through
 * ViewModelLazy. onCreate reads the user's e-mail and phone synchronously from GZlib and uses the
 * phone as the account when no e-mail exists. It then resets the input fields and shows
 * SecurityCheckScreen. onResume refreshes the countdown from AppUtils and starts a
 * lifecycle-scoped coroutine task, kept in loadJob. onPause cancels that task, so a task started
 * by one resume does not run on after the pause.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.SecurityCheckScreen;
import unnamed.SecurityCheckViewModel;
import unnamed.ViewModelStoreSupplier;

public final class SecurityCheckActivity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public Job loadJob;

    public SecurityCheckActivity() {
        final ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
        // Following ViewModelLazy's argument order, supplier 1 gives the store, supplier 0 the
        // factory and supplier 2 the creation extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SecurityCheckViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
    }

    public final SecurityCheckViewModel getViewModel() {
        return (SecurityCheckViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        SecurityCheckViewModel viewModel = getViewModel();

        // Each lookup blocks inside onCreate. A null result throws at getClass before any state is
        // set.
        String email = GZlib.syncCall("getUserInfo", "$email");
        email.getClass();
        MutableState<String> emailState = viewModel.email;
        emailState.setValue(email);
        String phone = GZlib.syncCall("getUserInfo", "$phone");
        phone.getClass();
        MutableState<String> phoneState = viewModel.phone;
        phoneState.setValue(phone);

        // Without an e-mail address the phone number takes its place
        if (emailState.getValue().length() == 0) {
            // With e-mail "" and phone P, the e-mail state ends up holding P and the phone state
            // holds "".
            String value = phoneState.getValue();
            value.getClass();
            emailState.setValue(value);
            phoneState.setValue("");
        }

        String account = emailState.getValue();
        account.getClass();
        // Each create refills the account input and resets password, code, countdown, wait time
        // and code id.
        viewModel.emailInput.setValue(account);
        viewModel.passwordInput.setValue("");
        viewModel.codeInput.setValue("");
        viewModel.remainingSeconds.setIntValue(0);
        viewModel.retryAt.setLongValue(0L);
        viewModel.codeId = "";

        ComponentActivityKt.setContent(this, null, SecurityCheckScreen.INSTANCE);
    }

    @Override
    public final void onPause() {
        // Cancelling here stops the loading coroutine while the activity is paused, not only when
        // the lifecycle scope ends.
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SecurityCheckViewModel viewModel = getViewModel();
        // Replaces the 0 set in onCreate with the current value from AppUtils on every resume.
        viewModel.remainingSeconds.setIntValue(AppUtils.getRemainingSeconds());
        Job job = this.loadJob;
        // Cancelling any earlier job first keeps two load coroutines from running at the same
        // time.
        if (job != null) {
            job.cancel(null);
        }
        // Following the mask rule noted in GZlibUtils, 3 sets the bits for the two null arguments
        // and marks them as left at their defaults.
        this.loadJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTask(this, 17), 3);
    }

}
