/*
 * Loads the FAQ for the current language and shows it. The JSON comes from GZlib readSubFile and
 * is decoded into a list of FaqItem. The list is stored on the view model before the Compose
 * content is set.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FaqScreens;
import unnamed.FaqItem;
import unnamed.FaqViewModel;
import unnamed.JsonHolder;
import unnamed.ViewModelStoreSupplier;

public final class FaqActivity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public FaqActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FaqViewModel.class), new ViewModelStoreSupplier(this, 1), factoryProducer, new ViewModelStoreSupplier(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The file name is "faq." plus AppUtils.languageCode, for example "faq.en" or "faq.cn" for
        // codes GZapp sets; GZapp.onCreate assigns that code when the app starts.
        String faqJson = GZlib.syncCall("readSubFile", "faq.".concat(AppUtils.languageCode));
        FaqViewModel faqViewModel = (FaqViewModel) this.viewModelLazy.getValue();
        Object decoded;
        // On any decode failure, items becomes the empty list instead of null.
        try {
            decoded = JsonHolder.json.decodeFromString(BuiltinSerializersKt.ListSerializer(FaqItem.Companion.serializer()), faqJson);
        } catch (Exception e) {
            e.printStackTrace();
            decoded = null;
        }
        List list = (List) decoded;
        faqViewModel.items = list == null ? CollectionsKt.emptyList() : list;
        ComponentActivityKt.setContent(this, null, FaqScreens.faqScreen);
    }
}
