/*
 * Hosts SetPasswdScreen in Compose, with a SetPasswdViewModel resolved lazily through
 * ViewModelLazy. onCreate only enables edge-to-edge drawing and sets the content.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import unnamed.BaseActivity;
import unnamed.SetPasswdScreen;
import unnamed.SetPasswdViewModel;
import unnamed.ViewModelStoreSupplier;

public final class SetPasswdActivity extends BaseActivity {
    public final ViewModelLazy viewModelLazy;

    public SetPasswdActivity() {
        final ViewModelStoreSupplier initializer = new ViewModelStoreSupplier(this, 0);
        // In ViewModelLazy's argument order, supplier 1 gives the store, supplier 0 the factory
        // and supplier 2 the extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SetPasswdViewModel.class),
                new ViewModelStoreSupplier(this, 1),
                initializer,
                new ViewModelStoreSupplier(this, 2));
    }

    /**
     * The first call creates or fetches the view model from the store. Later calls return the
     * cached instance.
     */
    public final SetPasswdViewModel getViewModel() {
        return (SetPasswdViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, SetPasswdScreen.INSTANCE);
    }
}
