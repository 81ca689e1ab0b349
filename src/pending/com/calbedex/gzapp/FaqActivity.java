package com.calbedex.gzapp;

import android.os.Bundle;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.ComposeScreens;
import unnamed.EmptyValue;
import unnamed.FaqItem;
import unnamed.FaqProducer;
import unnamed.FaqViewModel;
import unnamed.JsonCodec;
import unnamed.JsonHolder;
import unnamed.LazyViewModel;
import unnamed.ListSerializer;
import unnamed.Reflection;
import unnamed.SystemBarStyler;

public final class FaqActivity extends BaseActivity {
    public final LazyViewModel viewModel;

    public FaqActivity() {
        FaqProducer factoryProducer = new FaqProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(FaqViewModel.class), new FaqProducer(this, 1), factoryProducer, new FaqProducer(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        // The file name ends in the current language code, for example "faq.en" or "faq.hk".
        // languageCode is set in GZapp.onCreate.
        String syncCall = GZlibUtils.syncCall$default(GZlib.Companion, "readSubFile", "faq.".concat(AppUtils.languageCode), 4);
        FaqViewModel faqViewModel = (FaqViewModel) this.viewModel.getValue();
        Object decoded;
        // On any decode failure, items becomes EmptyValue.value instead of null.
        try {
            JsonCodec codec = JsonHolder.json;
            decoded = codec.decodeFromString(new ListSerializer(FaqItem.Companion.serializer()), syncCall);
        } catch (Exception e) {
            e.printStackTrace();
            decoded = null;
        }
        List list = (List) decoded;
        faqViewModel.items = list == null ? EmptyValue.value : list;
        ComposeHost.setContent(this, ComposeScreens.loadingStateKey);
    }
}
