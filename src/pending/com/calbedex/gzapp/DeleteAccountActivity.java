package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.DeleteAccountProducer;
import unnamed.DeleteAccountScreens;
import unnamed.DeleteAccountViewModel;
import unnamed.LazyViewModel;
import unnamed.PendingAction;
import unnamed.Reflection;
import unnamed.SystemBarStyler;

public final class DeleteAccountActivity extends BaseActivity {
    public static final int $stable;
    /**
     * Consumed and cleared in onResume.
     */
    public PendingAction pendingAction;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public DeleteAccountActivity() {
        DeleteAccountProducer factoryProducer = new DeleteAccountProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(DeleteAccountViewModel.class), new DeleteAccountProducer(this, 1), factoryProducer, new DeleteAccountProducer(this, 2));
    }

    public final DeleteAccountViewModel getViewModel() {
        return (DeleteAccountViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        ComposeHost.setContent(this, DeleteAccountScreens.deleteAccountScreen);
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeleteAccountViewModel viewModel = getViewModel();
        // Phone and email are re-read on every resume, so changes made on other screens show up on
        // return.
        viewModel.phone = GZlibUtils.syncCall$default(GZlib.Companion, "getUserInfo", "$phone", 4);
        viewModel.email = GZlibUtils.syncCall$default(GZlib.Companion, "getUserInfo", "$email", 4);
        // A stored action runs only if isSyncExpired() is true on return. It is dropped either
        // way, so it never runs twice.
        if (this.pendingAction != null) {
            if (AppUtils.isSyncExpired()) {
                PendingAction pendingAction = this.pendingAction;
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
            }
            this.pendingAction = null;
        }
    }
}
