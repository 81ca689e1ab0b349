/*
 * Shows the about screen: onCreate enables edge-to-edge drawing and sets the Compose content to
 * AboutScreens.aboutScreen, with no view model or state of its own.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import unnamed.AboutScreens;
import unnamed.BaseActivity;

public final class AboutActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ComponentActivityKt.setContent(this, null, AboutScreens.aboutScreen);
    }
}
