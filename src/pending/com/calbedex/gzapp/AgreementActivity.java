package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AgreementProducer;
import unnamed.AgreementScreens;
import unnamed.AgreementViewModel;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.LazyViewModel;
import unnamed.MultiCaseSuspendLambda;
import unnamed.Reflection;
import unnamed.SystemBarStyler;
import unnamed.ViewModelScopes;

public final class AgreementActivity extends BaseActivity {
    public final LazyViewModel viewModel;

    public AgreementActivity() {
        AgreementProducer factoryProducer = new AgreementProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(AgreementViewModel.class), new AgreementProducer(this, 1), factoryProducer, new AgreementProducer(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        AgreementViewModel viewModel = (AgreementViewModel) this.viewModel.getValue();
        String stringExtra = getIntent().getStringExtra("agreementType");
        // A missing agreementType extra defaults to "privacy".
        if (stringExtra == null) {
            stringExtra = "privacy";
        }
        // agreementType must be assigned before the launch below, which is handed this same view
        // model.
        viewModel.agreementType = stringExtra;
        // The job belongs to the view model's scope, not to this activity's lifecycle.
        CoroutineBuilders.launch$default(ViewModelScopes.viewModelScope(viewModel), null, null, new MultiCaseSuspendLambda(viewModel, null, 2), 3);
        ComposeHost.setContent(this, AgreementScreens.agreementScreen);
    }
}
