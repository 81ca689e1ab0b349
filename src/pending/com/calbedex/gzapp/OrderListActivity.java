package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ContentSetter;
import unnamed.Coroutines;
import unnamed.KotlinClasses;
import unnamed.LifecycleScopes;
import unnamed.OrderListViewModel;
import unnamed.OrderSyncer;
import unnamed.OrderViewModelLambda;
import unnamed.SuspendBlock;
import unnamed.SystemBarStyler;

public final class OrderListActivity extends BaseActivity {

  public final OrderSyncer viewModel$delegate;

  public OrderListActivity() {
    OrderViewModelLambda factory = new OrderViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(OrderListViewModel.class), new OrderViewModelLambda(this, 1), factory, new OrderViewModelLambda(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    // Started in this activity's lifecycle scope before the content is set.
    Coroutines.launch(LifecycleScopes.scopeOf(this), null, null, new SuspendBlock(this, null, 26), 3);
    ContentSetter.setContent(this, LifecycleScopes.orderListContent);
  }
}
