/*
 * Checks application start: that the manifest's GZapp has loaded and given the library a device
 * description, and how the language code is chosen. startWith sets the default locale, runs
 * onCreate again on the same application and returns AppUtils.languageCode. restoreLocale puts the
 * JVM locale back after each test so later tests see the original.
 */
package com.calbedex.gzapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/** J0: the app starts, hands the context to the library, loads it and picks the language. */
@RunWith(RobolectricTestRunner.class)
public class GZappStartTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private String startWith(Locale locale) {
        Locale.setDefault(locale);
        GZapp app = ApplicationProvider.getApplicationContext();
        app.onCreate();
        return AppUtils.languageCode;
    }

    @Test
    public void startsFromManifestAndLoads() {
        GZapp app = ApplicationProvider.getApplicationContext();
        assertTrue(app.loaded);
        // The device string is android/ followed by model, manufacturer and SDK level joined by
        // colons, as the Build fields give them.
        assertEquals("android/" + android.os.Build.MODEL + ":" + android.os.Build.MANUFACTURER + ":"
                + android.os.Build.VERSION.SDK_INT, gzlib.StandInProbe.loadedDevice());
    }

    @Test
    public void systemLocalePicksTheLanguage() {
        // Simplified script and bare zh give cn, Taiwan and traditional script give hk, and any
        // other language gives en.
        assertEquals("cn", startWith(Locale.forLanguageTag("zh-Hans-CN")));
        assertEquals("hk", startWith(Locale.forLanguageTag("zh-TW")));
        assertEquals("hk", startWith(Locale.forLanguageTag("zh-Hant")));
        assertEquals("cn", startWith(Locale.forLanguageTag("zh")));
        assertEquals("en", startWith(Locale.FRANCE));
    }

    @Test
    public void storedLanguageWins() {
        // A language stored through setLocalInfo overrides a Chinese system locale.
        GZlib.syncCall("setLocalInfo", "language", "en");
        assertEquals("en", startWith(Locale.forLanguageTag("zh-Hans")));
    }
}
