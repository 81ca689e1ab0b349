package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CaptureSession;
import unnamed.ContentSetter;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.KotlinClasses;
import unnamed.LaunchedJob;
import unnamed.LifecycleScopes;
import unnamed.OrderSyncer;
import unnamed.SecurityScreenKt;
import unnamed.SecurityViewModel;
import unnamed.SecurityViewModelLambda;
import unnamed.SystemBarStyler;

public final class LoginSecurityActivity extends BaseActivity {
  public static final int STABLE_FLAG;

  public LaunchedJob job;

  public final OrderSyncer viewModel$delegate;

  static {
    STABLE_FLAG = 0;
  }

  public LoginSecurityActivity() {
    SecurityViewModelLambda factory = new SecurityViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(SecurityViewModel.class), new SecurityViewModelLambda(this, 1), factory, new SecurityViewModelLambda(this, 2));
  }

  public final SecurityViewModel getViewModel() {
    return (SecurityViewModel) this.viewModel$delegate.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    SecurityViewModel viewModel = this.getViewModel();
    // Both values come from the launching intent. If an extra is missing, null is stored.
    String identity = this.getIntent().getStringExtra("identity");
    viewModel.identity.setValue(identity);
    SecurityViewModel passwordModel = this.getViewModel();
    String password = this.getIntent().getStringExtra("passwd");
    passwordModel.password.setValue(password);
    ContentSetter.setContent(this, SecurityScreenKt.content);
  }

  /**
   * The task runs only while the screen is in front. It is cancelled here and started again in
   * onResume.
   */
  @Override
  public final void onPause() {
    CaptureSession running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    SecurityViewModel viewModel = this.getViewModel();
    // Read again on every resume so the countdown includes the time spent paused.
    int remaining = AppUtils.getRemainingSeconds();
    viewModel.remainingSeconds.setIntValue(remaining);
    // Any previous task is cancelled first so at most one runs at a time.
    CaptureSession running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    this.job = Coroutines.launch(LifecycleScopes.scopeOf(this), null, null, new CoroutineTask(this, null, 3), 3);
  }
}
