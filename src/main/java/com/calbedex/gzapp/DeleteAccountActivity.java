/*
 * Hosts the account deletion screen and runs an action left waiting for a security check. Each
 * onResume refreshes the view model's phone and email from GZlib, then handles pendingAction. The
 * field is public, and this class only reads and clears it.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DeleteAccountScreens;
import unnamed.DeleteAccountViewModel;
import unnamed.ViewModelStoreSupplier;

public final class DeleteAccountActivity extends BaseActivity {
    public Function0<Unit> pendingAction;
    public final ViewModelLazy viewModelLazy;

    public DeleteAccountActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeleteAccountViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final DeleteAccountViewModel getViewModel() {
        return (DeleteAccountViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, DeleteAccountScreens.deleteAccountScreen);
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeleteAccountViewModel viewModel = getViewModel();
        // Phone and email are read again on every resume, so changes made on another screen appear
        // when the user comes back.
        viewModel.phone = GZlib.syncCall("getUserInfo", "$phone");
        viewModel.email = GZlib.syncCall("getUserInfo", "$email");
        // A stored action runs only if isSecurityIdValid() is true on return. It is dropped either
        // way, so it never runs twice.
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
