package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.AboutScreens;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.SystemBarStyler;

public final class AboutActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge styling is applied before the About screen content is attached.
        SystemBarStyler.enableEdgeToEdge(this);
        ComposeHost.setContent(this, AboutScreens.aboutScreen);
    }
}
