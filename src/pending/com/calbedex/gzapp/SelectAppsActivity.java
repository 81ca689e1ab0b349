package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposeSupport;
import unnamed.SelectAppsScreen;
import unnamed.SystemBarStyler;

/**
 * Shows the app-selection screen edge to edge and keeps no state of its own.
 */
public final class SelectAppsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        ComposeSupport.setContent(this, SelectAppsScreen.INSTANCE);
    }

}
