/*
 * Shows account security details and gates sensitive actions behind a security check.
 * requireSecurityCheck runs an action at once, or parks it in pendingAction and opens
 * SecurityCheckActivity, and onResume later runs or drops it. Each onResume first closes the
 * screen unless GZlib reports loginState "1". It then refreshes uid, phone, email and device count
 * in the view model, preferring the static pendingPhone and pendingEmail when they are set.
 * openBindEmail and openBindPhone open the binding screens with a setPasswd flag.
 */
package com.calbedex.gzapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import unnamed.AccountScreensKt;
import unnamed.AccountSecurityViewModel;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ViewModelStoreSupplier;

public final class AccountSecurityActivity extends BaseActivity {
    public Function0<Unit> pendingAction;
    public final ViewModelLazy viewModelLazy;

    public AccountSecurityActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        // In ViewModelLazy's argument order, selector 1 supplies the store, 0 the factory and 2
        // the creation extras; the view model is built on the first getValue().
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountSecurityViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final AccountSecurityViewModel getViewModel() {
        return (AccountSecurityViewModel) this.viewModelLazy.getValue();
    }

    public final void openBindEmail() {
        Intent intent = new Intent(this, BindEmailActivity.class);
        // setPasswd is true only when both phone and email are empty; a single bound contact, say
        // an email, makes it false.
        intent.putExtra("setPasswd", getViewModel().getPhone().length() == 0 && getViewModel().getEmail().length() == 0);
        startActivity(intent);
    }

    public final void openBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("setPasswd", getViewModel().getPhone().length() == 0 && getViewModel().getEmail().length() == 0);
        startActivity(intent);
    }

    /**
     * If isSecurityIdValid() returns true, the action runs at once. Otherwise it is stored,
     * SecurityCheckActivity is started, and onResume decides whether it runs.
     */
    public final void requireSecurityCheck(Function0<Unit> pendingAction) {
        // Accounts with neither email nor phone have nothing to verify against.
        if (getViewModel().getEmail().length() == 0 && getViewModel().getPhone().length() == 0) {
            AppUtils.securityId = "";
            pendingAction.invoke();
            return;
        }
        if (AppUtils.isSecurityIdValid()) {
            pendingAction.invoke();
            return;
        }
        this.pendingAction = pendingAction;
        startActivity(new Intent(this, SecurityCheckActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, AccountScreensKt.accountSecurityScreen);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Objects.equals also handles a null result, which finishes the screen like any value
        // other than "1".
        if (!Objects.equals(GZlib.syncCall("loginState"), "1")) {
            finish();
            return;
        }
        AccountSecurityViewModel viewModel = getViewModel();
        viewModel.uidState.setValue(GZlib.syncCall("getUid"));
        // A non-empty pendingPhone wins once and is then reset, so the next resume reads GZlib
        // again; pendingEmail below works the same way.
        if (AccountSecurityViewModel.pendingPhone.length() == 0) {
            viewModel.phoneState.setValue(GZlib.syncCall("getUserInfo", "$phone"));
        } else {
            viewModel.phoneState.setValue(AccountSecurityViewModel.pendingPhone);
            AccountSecurityViewModel.pendingPhone = "";
        }
        if (AccountSecurityViewModel.pendingEmail.length() == 0) {
            viewModel.emailState.setValue(GZlib.syncCall("getUserInfo", "$email"));
        } else {
            viewModel.emailState.setValue(AccountSecurityViewModel.pendingEmail);
            AccountSecurityViewModel.pendingEmail = "";
        }
        // getDevCount must return a decimal integer string, such as "3", for parseInt to succeed.
        viewModel.devCountState.setIntValue(Integer.parseInt(GZlib.syncCall("getDevCount")));
        // The stored action runs at most once. It is cleared whether or not isSecurityIdValid() let it
        // run.
        if (this.pendingAction != null) {
            if (AppUtils.isSecurityIdValid()) {
                Function0<Unit> pendingAction = this.pendingAction;
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
            }
            this.pendingAction = null;
        }
    }
}
