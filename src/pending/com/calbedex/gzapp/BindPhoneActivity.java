package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BindPhoneProducer;
import unnamed.BindPhoneScreens;
import unnamed.BindPhoneViewModel;
import unnamed.CaptureSession;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.Job;
import unnamed.LazyViewModel;
import unnamed.LifecycleUtils;
import unnamed.MultiCaseSuspendLambda;
import unnamed.Reflection;
import unnamed.SystemBarStyler;

public final class BindPhoneActivity extends BaseActivity {
    public static final int $stable;
    /**
     * Countdown job. It is cancelled on pause and replaced on resume, so only one is live.
     */
    public Job pendingJob;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public BindPhoneActivity() {
        BindPhoneProducer factoryProducer = new BindPhoneProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(BindPhoneViewModel.class), new BindPhoneProducer(this, 1), factoryProducer, new BindPhoneProducer(this, 2));
    }

    public final BindPhoneViewModel getViewModel() {
        return (BindPhoneViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        // Absent extra means false.
        getViewModel().setPasswd = getIntent().getBooleanExtra("setPasswd", false);
        ComposeHost.setContent(this, BindPhoneScreens.bindPhoneScreen);
    }

    @Override
    public final void onPause() {
        // Stop the countdown while the screen is not in the foreground.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The countdown starts from the shared value in AppUtils, so leaving and returning keeps
        // it going.
        getViewModel().countdownState.setIntValue(AppUtils.getRemainingSeconds());
        // Cancel the previous job before launching a new one; otherwise two would run after
        // repeated resumes.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = CoroutineBuilders.launch$default(LifecycleUtils.lifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, null, 8), 3);
    }
}
