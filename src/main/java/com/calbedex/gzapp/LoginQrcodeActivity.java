/*
 * Opens the QR-code login screen backed by a QrLoginManager view model. The coroutine block is
 * started in the lifecycle scope just before content is set, so it runs while the screen exists
 * and is cancelled when the activity is destroyed.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivity;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.QrcodeScreenKt;
import unnamed.ViewModelStoreSupplier;

public final class LoginQrcodeActivity extends BaseActivity {

  public final ViewModelLazy viewModelLazy;

  public LoginQrcodeActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    // The view model class here is QrLoginManager, obtained through the same three-supplier
    // ViewModelLazy pattern as the other screens.
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(QrLoginManager.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    // There is no separate job handle; only the lifecycle scope's cancellation on destroy stops
    // this block.
    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTask(this, 2), 3);
    ComponentActivityKt.setContent(this, null, QrcodeScreenKt.content);
  }
}
