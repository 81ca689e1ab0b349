package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BindEmailProducer;
import unnamed.BindEmailViewModel;
import unnamed.CaptureSession;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.Job;
import unnamed.LazyViewModel;
import unnamed.LifecycleUtils;
import unnamed.MultiCaseSuspendLambda;
import unnamed.Reflection;
import unnamed.SystemBarStyler;
import unnamed.ViewModelScopes;

public final class BindEmailActivity extends BaseActivity {
    public static final int $stable;
    /**
     * Countdown job. It is cancelled in onPause and replaced in onResume, so at most one runs
     * while the screen is visible.
     */
    public Job pendingJob;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public BindEmailActivity() {
        BindEmailProducer factoryProducer = new BindEmailProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(BindEmailViewModel.class), new BindEmailProducer(this, 1), factoryProducer, new BindEmailProducer(this, 2));
    }

    public final BindEmailViewModel getViewModel() {
        return (BindEmailViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        // Defaults to false when the extra is absent.
        getViewModel().setPasswd = getIntent().getBooleanExtra("setPasswd", false);
        ComposeHost.setContent(this, ViewModelScopes.bindEmailScreen);
    }

    @Override
    public final void onPause() {
        // Stop the countdown while paused; onResume starts a fresh one.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The remaining seconds are re-read from AppUtils on every resume rather than kept in this
        // activity.
        getViewModel().countdownState.setIntValue(AppUtils.getRemainingSeconds());
        // Cancel any earlier job first, so that two jobs never tick together.
        CaptureSession job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = CoroutineBuilders.launch$default(LifecycleUtils.lifecycleScope(this), null, null, new MultiCaseSuspendLambda(this, null, 7), 3);
    }
}
