package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ContentSetter;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.KotlinClasses;
import unnamed.LifecycleScopes;
import unnamed.OrderSyncer;
import unnamed.QrcodeScreenKt;
import unnamed.QrcodeViewModelLambda;
import unnamed.SystemBarStyler;

public final class LoginQrcodeActivity extends BaseActivity {

  public final OrderSyncer viewModel$delegate;

  public LoginQrcodeActivity() {
    QrcodeViewModelLambda factory = new QrcodeViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(LoginQrcodeViewModel.class), new QrcodeViewModelLambda(this, 1), factory, new QrcodeViewModelLambda(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    // Started in this activity's lifecycle scope before the content is set.
    Coroutines.launch(LifecycleScopes.scopeOf(this), null, null, new CoroutineTask(this, null, 2), 3);
    ContentSetter.setContent(this, QrcodeScreenKt.content);
  }
}
