/*
 * Shows an agreement text chosen by the "agreementType" intent extra. onCreate stores the type on
 * the view model, launches a coroutine in the view model scope through MultiCaseSuspendLambda
 * selector 2, and then sets the Compose content.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import unnamed.AgreementScreens;
import unnamed.AgreementViewModel;
import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.MultiCaseSuspendLambda;
import unnamed.ViewModelStoreSupplier;

public final class AgreementActivity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public AgreementActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AgreementViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AgreementViewModel viewModel = (AgreementViewModel) this.viewModelLazy.getValue();
        String agreementType = getIntent().getStringExtra("agreementType");
        // A missing extra falls back to "privacy".
        if (agreementType == null) {
            agreementType = "privacy";
        }
        viewModel.agreementType = agreementType;
        // The coroutine runs in viewModelScope, so only clearing the view model cancels it, while
        // each new onCreate, for example after a rotation, launches another one.
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new MultiCaseSuspendLambda(viewModel, 2), 3);
        ComponentActivityKt.setContent(this, null, AgreementScreens.agreementScreen);
    }
}
