/*
 * Shows the login security screen for the identity and password passed in the starting intent.
 * Both extras are copied into SecurityViewModel before content is set. While the activity is
 * resumed, one coroutine tracked in job runs. onPause cancels it, and onResume refreshes
 * remainingSeconds from AppUtils and starts a fresh one.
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
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.SecurityScreenKt;
import unnamed.SecurityViewModel;
import unnamed.ViewModelStoreSupplier;

public final class LoginSecurityActivity extends BaseActivity {
  /**
   * The coroutine of the current resume, or null before the first resume. Only the latest launch
   * is tracked.
   */
  public Job job;

  public final ViewModelLazy viewModelLazy;

  public LoginSecurityActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SecurityViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  public final SecurityViewModel getViewModel() {
    return (SecurityViewModel) this.viewModelLazy.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    SecurityViewModel viewModel = this.getViewModel();
    // getStringExtra returns null when the extra is absent, and that null is stored as is.
    String identity = this.getIntent().getStringExtra("identity");
    viewModel.identity.setValue(identity);
    String password = this.getIntent().getStringExtra("passwd");
    viewModel.password.setValue(password);
    ComponentActivityKt.setContent(this, null, SecurityScreenKt.content);
  }

  @Override
  public final void onPause() {
    // The lifecycle scope only cancels on destroy, so without this the block would keep running
    // while the screen is paused.
    Job running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    SecurityViewModel viewModel = this.getViewModel();
    // Re-read on every resume instead of being carried over, so time spent away from the screen is
    // reflected.
    int remaining = AppUtils.getRemainingSeconds();
    viewModel.remainingSeconds.setIntValue(remaining);
    // The previous job is cancelled before a new one is launched, so two copies never run after
    // repeated resumes.
    Job running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    this.job = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTask(this, 3), 3);
  }
}
