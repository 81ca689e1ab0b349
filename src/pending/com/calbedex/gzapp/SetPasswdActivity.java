package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposeSupport;
import unnamed.OrderSyncer;
import unnamed.Reflection;
import unnamed.SetPasswdScreen;
import unnamed.SetPasswdViewModel;
import unnamed.SetPasswdViewModelInitializer;
import unnamed.SystemBarStyler;

/**
 * Shows the set-password screen; its view model comes from a holder built with three initializers
 * tied to this activity.
 */
public final class SetPasswdActivity extends BaseActivity {
    public static final int $stable = 0;
    public final OrderSyncer viewModel;

    public SetPasswdActivity() {
        final SetPasswdViewModelInitializer initializer = new SetPasswdViewModelInitializer(this, 0);
        // The initializer with index 0 is passed second, between indices 1 and 2.
        this.viewModel = new OrderSyncer(Reflection.getOrCreateKotlinClass(SetPasswdViewModel.class),
                new SetPasswdViewModelInitializer(this, 1),
                initializer,
                new SetPasswdViewModelInitializer(this, 2));
    }

    public final SetPasswdViewModel getViewModel() {
        return (SetPasswdViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        ComposeSupport.setContent(this, SetPasswdScreen.INSTANCE);
    }
}
