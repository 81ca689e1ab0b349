/*
 * Hosts the first password reset step and keeps its countdown coroutine alive only while the
 * screen is visible. onResume sets the countdown from AppUtils.getRemainingSeconds() and launches
 * MultiCaseSuspendLambda selector 28 in the lifecycle scope. The Job is kept in pendingJob, and
 * onPause cancels it before calling super.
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
import unnamed.Coroutines;
import unnamed.ForgetPasswd1Screens;
import unnamed.ForgetPasswd1ViewModel;
import unnamed.MultiCaseSuspendLambda;
import unnamed.ViewModelStoreSupplier;

public final class ForgetPasswd1Activity extends BaseActivity {
    /**
     * This job is cancelled and replaced on every resume, so two resumes without a pause never
     * leave two jobs ticking.
     */
    public Job pendingJob;
    public final ViewModelLazy viewModelLazy;

    public ForgetPasswd1Activity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ForgetPasswd1ViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final ForgetPasswd1ViewModel getViewModel() {
        return (ForgetPasswd1ViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, ForgetPasswd1Screens.forgetPasswd1Screen);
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
        // Reading the remaining seconds here rather than in onCreate keeps the shown value current
        // after the screen was paused.
        getViewModel().countdown.setIntValue(AppUtils.getRemainingSeconds());
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, 28), 3);
    }
}
