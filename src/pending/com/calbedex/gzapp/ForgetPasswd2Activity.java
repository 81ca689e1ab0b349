package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.ForgetPasswd2Producer;
import unnamed.ForgetPasswd2ViewModel;
import unnamed.LazyViewModel;
import unnamed.Reflection;
import unnamed.ResultKt;
import unnamed.SystemBarStyler;

public final class ForgetPasswd2Activity extends BaseActivity {
    public static final int $stable;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public ForgetPasswd2Activity() {
        ForgetPasswd2Producer factoryProducer = new ForgetPasswd2Producer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(ForgetPasswd2ViewModel.class), new ForgetPasswd2Producer(this, 1), factoryProducer, new ForgetPasswd2Producer(this, 2));
    }

    public final ForgetPasswd2ViewModel getViewModel() {
        return (ForgetPasswd2ViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        // The three extras are copied as given. getStringExtra returns null for any missing extra,
        // so each field may be null.
        getViewModel().identity = getIntent().getStringExtra("identity");
        getViewModel().verifyId = getIntent().getStringExtra("verifyId");
        getViewModel().verifyCode = getIntent().getStringExtra("verifyCode");
        ComposeHost.setContent(this, ResultKt.forgetPasswd2Screen);
    }
}
