/*
 * Enables edge-to-edge drawing and hands the whole UI to SelectAppsScreen through Compose. The
 * activity keeps no state of its own.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import unnamed.BaseActivity;
import unnamed.SelectAppsScreen;

public final class SelectAppsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, SelectAppsScreen.INSTANCE);
    }

}
