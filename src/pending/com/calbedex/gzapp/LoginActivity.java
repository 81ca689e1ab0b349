package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ContentSetter;
import unnamed.KotlinClasses;
import unnamed.LoginViewModel;
import unnamed.LoginViewModelLambda;
import unnamed.MutableStatesKt;
import unnamed.OrderSyncer;
import unnamed.SystemBarStyler;

public final class LoginActivity extends BaseActivity {
  public static final int STABLE_FLAG;

  public final OrderSyncer viewModel$delegate;

  static {
    STABLE_FLAG = 0;
  }

  public LoginActivity() {
    LoginViewModelLambda factory = new LoginViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(LoginViewModel.class), new LoginViewModelLambda(this, 1), factory, new LoginViewModelLambda(this, 2));
  }

  public final LoginViewModel getViewModel() {
    return (LoginViewModel) this.viewModel$delegate.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    ContentSetter.setContent(this, MutableStatesKt.loginContent);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // A one-shot flag set from outside this class. It is reset before finishing so the screen does
    // not close again on a later resume.
    if (LoginViewModel.finishRequested) {
      LoginViewModel.finishRequested = false;
      this.finish();
    } else {
      // An empty pendingToken means no login is waiting to be handed over.
      if (LoginViewModel.pendingToken.length() == 0) {
        return;
      }

      // Hand over a login prepared by another screen.
      this.getViewModel().token.setValue(LoginViewModel.pendingToken);
      this.getViewModel().autoLogin.setValue(LoginViewModel.pendingAutoLogin);
      // Cleared after copying so the same token is not applied again on the next resume.
      LoginViewModel.pendingToken = "";
      LoginViewModel.pendingAutoLogin = false;
    }
  }
}
