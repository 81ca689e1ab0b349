/*
 * Hosts the second password reset step. onCreate copies the identity, verifyId and verifyCode
 * extras from the starting intent into the view model, then sets the Compose content.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivity;
import unnamed.ForgetPasswd2ViewModel;
import unnamed.ForgetPasswd2Screens;
import unnamed.ViewModelStoreSupplier;

public final class ForgetPasswd2Activity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public ForgetPasswd2Activity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ForgetPasswd2ViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    public final ForgetPasswd2ViewModel getViewModel() {
        return (ForgetPasswd2ViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // getStringExtra returns null for a missing extra, so any of these three fields may be
        // null; they are set again from the same intent on every onCreate, including after
        // recreation.
        getViewModel().identity = getIntent().getStringExtra("identity");
        getViewModel().verifyId = getIntent().getStringExtra("verifyId");
        getViewModel().verifyCode = getIntent().getStringExtra("verifyCode");
        ComponentActivityKt.setContent(this, null, ForgetPasswd2Screens.forgetPasswd2Screen);
    }
}
