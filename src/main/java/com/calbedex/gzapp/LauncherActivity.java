/*
 * Shows the launcher screen and tracks whether the user has agreed, stored through GZlib local
 * info under "agreed" = "1". onCreate loads that flag into LauncherViewModel before setting
 * content, and if it is already set, runs onAgreed immediately. onAgreed sets the flag in the view
 * model and in storage, then launches a coroutine in the lifecycle scope.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.Objects;
import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.LauncherScreens;
import unnamed.LauncherViewModel;
import unnamed.SuspendBlock;
import unnamed.ViewModelStoreSupplier;

public final class LauncherActivity extends BaseActivity {
  public final ViewModelLazy viewModelLazy;

  public LauncherActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    // ViewModelLazy takes the class, then store, factory and extras producers, so supplier 1 is
    // the store, 0 the factory and 2 the extras.
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  /**
   * Reached from onCreate when already agreed, and possibly again from the screen. Writing "1"
   * again is harmless, but each call launches another coroutine.
   */
  public final void onAgreed() {
    ((LauncherViewModel) this.viewModelLazy.getValue()).agreed.setValue(Boolean.TRUE);
    GZlib.syncCall("setLocalInfo", "agreed", "1");
    // Launched in the lifecycle scope, so the block is cancelled if the activity is destroyed
    // first.
    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SuspendBlock(this, 15), 3);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    LauncherViewModel viewModel = (LauncherViewModel) this.viewModelLazy.getValue();
    // Any stored value other than "1", including none, counts as not agreed.
    boolean agreed = Objects.equals(GZlib.syncCall("getLocalInfo", "agreed"), "1");
    viewModel.agreed.setValue(agreed);
    ComponentActivityKt.setContent(this, null, LauncherScreens.launcherContent);
    if (((LauncherViewModel) this.viewModelLazy.getValue()).agreed.getValue()) {
      this.onAgreed();
    }
  }
}
