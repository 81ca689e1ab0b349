/*
 * Sets up GZlib when the process starts and picks the UI language. It registers itself as the
 * "Context" object, calls init and reads a stored language. When no language is stored, it derives
 * one from the default Locale, then starts an asynchronous "load" call that reports to a
 * LoadCallback.
 */
package com.calbedex.gzapp;

import android.app.Application;
import android.os.Build;

import java.util.Locale;
import java.util.Objects;


import unnamed.AppUtils;
import unnamed.LoadCallback;

public final class GZapp extends Application {
    public boolean loaded;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The Context is registered before any syncCall, so GZlib holds it from its first call.
        GZlib.setObject("Context", this);
        GZlib.syncCall("init", "26", "0");
        String languageCode = AppUtils.languageCode = GZlib.syncCall("getLocalInfo", "language");
        // Only an empty stored language starts detection from the locale; any other value is used
        // as it is.
        if (languageCode.equals("")) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (Objects.equals(language, "zh")) {
                // Traditional Chinese for Hong Kong, Macau and Taiwan, simplified otherwise.
                String code = "hk";
                boolean fromScript = false;
                // Locale.getScript needs API 24. For example, zh-Hant-CN gives "hk" from its
                // script, while zh-SG with no script gives "cn" from its country.
                if (Build.VERSION.SDK_INT >= 24) {
                    String script = locale.getScript();
                    if (Objects.equals(script, "Hans")) {
                        code = "cn";
                        fromScript = true;
                    } else if (Objects.equals(script, "Hant")) {
                        fromScript = true;
                    }
                }
                // Without a decisive script, the country decides: HK, MO or TW keep "hk", and any
                // other gives "cn".
                if (!fromScript) {
                    String country = locale.getCountry().toUpperCase(Locale.ROOT);
                    if (!country.equals("HK") && !country.equals("MO") && !country.equals("TW")) {
                        code = "cn";
                    }
                }
                AppUtils.languageCode = code;
            } else {
                // Any default language other than Chinese gives "en".
                AppUtils.languageCode = "en";
            }
        }
        // The device tag is "android/" plus model, manufacturer and SDK level joined by colons;
        // for example, model "X1", manufacturer "Y" and SDK 34 give "android/X1:Y:34".
        GZlib.asyncCall("load", "android/" + Build.MODEL + ":" + Build.MANUFACTURER + ":" + Build.VERSION.SDK_INT, new LoadCallback(5, this));
    }
}
