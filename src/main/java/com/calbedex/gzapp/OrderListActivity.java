/*
 * Opens the order list screen. A coroutine block is launched in the lifecycle scope before content
 * is set, and it is cancelled if the activity is destroyed.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.OrderListScreens;
import unnamed.OrderListViewModel;
import unnamed.SuspendBlock;
import unnamed.ViewModelStoreSupplier;

public final class OrderListActivity extends BaseActivity {
  public final ViewModelLazy viewModelLazy;

  public OrderListActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderListViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    // No job handle is kept, so nothing cancels this block on pause; it ends with the lifecycle
    // scope.
    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SuspendBlock(this, 26), 3);
    ComponentActivityKt.setContent(this, null, OrderListScreens.orderListContent);
  }
}
