/*
 * Hosts the email binding screen and keeps its countdown coroutine running only while the screen
 * is visible. onCreate copies the caller's setPasswd extra into the view model. Each onResume
 * seeds the countdown from AppUtils.getRemainingSeconds() and starts MultiCaseSuspendLambda
 * selector 7 in the lifecycle scope, keeping the Job in pendingJob; onPause cancels it.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BindEmailViewModel;
import unnamed.Coroutines;
import unnamed.MultiCaseSuspendLambda;
import unnamed.ViewModelStoreSupplier;
import unnamed.BindEmailScreens;

public final class BindEmailActivity extends BaseActivity {
    /**
     * At most one job is live: onResume cancels the old one before storing the new one, and
     * onPause cancels it.
     */
    public Job pendingJob;
    public final ViewModelLazy viewModelLazy;

    public BindEmailActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BindEmailViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final BindEmailViewModel getViewModel() {
        return (BindEmailViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // A missing extra reads as false; AccountSecurityActivity passes true only when the
        // account has neither phone nor email.
        getViewModel().setPasswd = getIntent().getBooleanExtra("setPasswd", false);
        ComponentActivityKt.setContent(this, null, BindEmailScreens.bindEmailScreen);
    }

    @Override
    public final void onPause() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The countdown is read again on every resume rather than carried across a pause.
        getViewModel().countdownState.setIntValue(AppUtils.getRemainingSeconds());
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, 7), 3);
    }
}
