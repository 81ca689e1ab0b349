/*
 * Hosts the phone binding screen, whose countdown coroutine lives from onResume to onPause. The
 * setPasswd extra is copied into the view model in onCreate. onResume sets the countdown from
 * AppUtils.getRemainingSeconds() and launches MultiCaseSuspendLambda selector 8 in the lifecycle
 * scope, storing the Job in pendingJob so that onPause can cancel it.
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
import unnamed.BindPhoneScreens;
import unnamed.BindPhoneViewModel;
import unnamed.Coroutines;
import unnamed.MultiCaseSuspendLambda;
import unnamed.ViewModelStoreSupplier;

public final class BindPhoneActivity extends BaseActivity {
    /**
     * Holds the single running job; it is replaced on each resume after the previous one is
     * cancelled.
     */
    public Job pendingJob;
    public final ViewModelLazy viewModelLazy;

    public BindPhoneActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BindPhoneViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final BindPhoneViewModel getViewModel() {
        return (BindPhoneViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The flag defaults to false; the account security screen sets it true only when no phone
        // and no email are bound.
        getViewModel().setPasswd = getIntent().getBooleanExtra("setPasswd", false);
        ComponentActivityKt.setContent(this, null, BindPhoneScreens.bindPhoneScreen);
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
        // Reseeding on every resume keeps the shown value current after the screen was paused.
        getViewModel().countdownState.setIntValue(AppUtils.getRemainingSeconds());
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, 8), 3);
    }
}
