package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ContentSetter;
import unnamed.Coroutines;
import unnamed.KotlinClasses;
import unnamed.LauncherInitializer;
import unnamed.LauncherViewModel;
import unnamed.LauncherViewModelLambda;
import unnamed.LazyValue;
import unnamed.LifecycleScopes;
import unnamed.OrderSyncer;
import unnamed.StringEqualityKt;
import unnamed.SuspendBlock;
import unnamed.SystemBarStyler;

public final class LauncherActivity extends BaseActivity {
  public static final int STABLE_FLAG;

  public final LazyValue launchHelper;

  public final OrderSyncer viewModel$delegate;

  static {
    STABLE_FLAG = 0;
  }

  public LauncherActivity() {
    LauncherInitializer initializer = new LauncherInitializer(this, 0);
    this.launchHelper = new LazyValue(initializer);
    LauncherViewModelLambda factory = new LauncherViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(LauncherViewModel.class), new LauncherViewModelLambda(this, 1), factory, new LauncherViewModelLambda(this, 2));
  }

  /**
   * Stores "agreed"="1" in the library's local info so the next launch skips the agreement step.
   * It then launches the follow-up task in this activity's scope.
   */
  public final void onAgreed() {
    ((LauncherViewModel) this.viewModel$delegate.getValue()).agreed.setValue(Boolean.TRUE);
    GZlib.syncCall("setLocalInfo", "agreed", "1");
    Coroutines.launch(LifecycleScopes.scopeOf(this), null, null, new SuspendBlock(this, null, 15), 3);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    LauncherViewModel viewModel = (LauncherViewModel) this.viewModel$delegate.getValue();
    // Only the exact value "1" counts as agreed; a missing or different value does not.
    boolean agreed = StringEqualityKt.equal(GZlibUtils.syncCall$default(GZlib.Companion, "getLocalInfo", "agreed", 4), "1");
    viewModel.agreed.setValue(agreed);
    ContentSetter.setContent(this, StringEqualityKt.launcherContent);
    // A user who agreed earlier goes straight on through onAgreed, which writes "1" again.
    if ((Boolean) ((LauncherViewModel) this.viewModel$delegate.getValue()).agreed.getValue()) {
      this.onAgreed();
    }
  }
}
