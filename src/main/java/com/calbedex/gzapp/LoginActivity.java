package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivity;
import unnamed.LoginViewModel;
import unnamed.LoginScreenContent;
import unnamed.ViewModelStoreSupplier;

public final class LoginActivity extends BaseActivity {
  public final ViewModelLazy viewModelLazy;

  public LoginActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  public final LoginViewModel getViewModel() {
    return (LoginViewModel) this.viewModelLazy.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    ComponentActivityKt.setContent(this, null, LoginScreenContent.loginContent);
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
      // An empty pendingIdentity means no login is waiting to be handed over.
      if (LoginViewModel.pendingIdentity.length() == 0) {
        return;
      }

      // Hand over a login prepared by another screen.
      this.getViewModel().identityInput.setValue(LoginViewModel.pendingIdentity);
      this.getViewModel().autoLogin.setValue(LoginViewModel.pendingAutoLogin);
      // Cleared after copying so the same identity is not applied again on the next resume.
      LoginViewModel.pendingIdentity = "";
      LoginViewModel.pendingAutoLogin = false;
    }
  }
}
