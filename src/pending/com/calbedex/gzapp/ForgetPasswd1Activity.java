package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CaptureSession;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.ForgetPasswd1Producer;
import unnamed.ForgetPasswd1Screens;
import unnamed.ForgetPasswd1ViewModel;
import unnamed.Job;
import unnamed.LazyViewModel;
import unnamed.LifecycleUtils;
import unnamed.MultiCaseSuspendLambda;
import unnamed.Reflection;
import unnamed.SystemBarStyler;

public final class ForgetPasswd1Activity extends BaseActivity {
    public static final int $stable;
    /**
     * Countdown job. It is cancelled in onPause and relaunched in onResume, so at most one is
     * active.
     */
    public Job pendingJob;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public ForgetPasswd1Activity() {
        ForgetPasswd1Producer factoryProducer = new ForgetPasswd1Producer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(ForgetPasswd1ViewModel.class), new ForgetPasswd1Producer(this, 1), factoryProducer, new ForgetPasswd1Producer(this, 2));
    }

    public final ForgetPasswd1ViewModel getViewModel() {
        return (ForgetPasswd1ViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        ComposeHost.setContent(this, ForgetPasswd1Screens.forgetPasswd1Screen);
    }

    @Override
    public final void onPause() {
        // Cancel the countdown while paused; onResume restarts it.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The countdown comes from AppUtils on every resume, so time spent away from the screen
        // still counts.
        getViewModel().countdownState.setIntValue(AppUtils.getRemainingSeconds());
        // Cancel any earlier job first so that repeated resumes never stack countdowns.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = CoroutineBuilders.launch$default(LifecycleUtils.lifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, null, 28), 3);
    }
}
