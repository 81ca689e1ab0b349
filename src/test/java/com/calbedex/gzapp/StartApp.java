/*
 * Robolectric test that starts the app the way a phone would: it looks up the manifest's launcher
 * intent instead of naming an activity. It then accepts consent, builds MainActivity from the
 * intent the launcher started, answers up to five start-up dialogs and opens the me tab. It saves
 * a screenshot at each step. resetStatics clears the SnackbarState and AccountViewModel statics,
 * which would otherwise carry sync, notice or dialog state over from an earlier test.
 */
package com.calbedex.gzapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SnackbarState;

/**
 * The start command: the app starts as a phone starts it (the launcher intent of the manifest,
 * GZapp from the manifest, the stand-in loaded), the user agrees, home opens; a PNG of each screen
 * shown goes to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Before
    public void resetStatics() {
        SnackbarState.setVisible(false);
        SnackbarState.toastText.setValue("");
        AccountViewModel.lastUid = "";
        AccountViewModel.Companion.setLastSyncTime(0L);
        AccountViewModel.unbindWarnedUid = "";
        AccountViewModel.lastNotice = "";
    }

    @After
    public void drain() {
        ComposeTestSupport.idle();
    }

    /**
     * Lets the UI idle before capturing, and fails if the saved screenshot is empty.
     */
    private static void shot(Activity activity, String name) {
        ComposeTestSupport.idle(300);
        assertTrue(ComposeTestSupport.screenshot(activity, name).length() > 0);
    }

    @Test
    public void startLikeAPhone() throws Exception {
        // The cast fails if the manifest's application class is not GZapp.
        GZapp app = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent.
        assertEquals(1, found.size());
        main.setClassName(app, found.get(0).activityInfo.name);
        // The class comes from the manifest, so a change of launcher activity needs no edit here.
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity launcher = Robolectric.buildActivity(launcherClass, main).setup().get();
        shot(launcher, "01-launcher-consent");
        ComposeTestSupport.clickText(launcher, launcher.getString(R.string.agree_yes));
        // Robolectric records the next activity instead of launching it, so the test builds
        // MainActivity itself from that intent.
        assertTrue(ComposeTestSupport.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null));
        Intent next = shadowOf(launcher).getNextStartedActivity();

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is ready only once the view model holds a non-empty uid, meaning an account is
        // signed in.
        assertTrue(ComposeTestSupport.waitFor(() -> !home.getViewModel().getUid().isEmpty()));
        shot(home, "02-home");
        // The dialogs home shows on its first start, each answered as a user would.
        int shown = 0;
        // The cap of five ends the loop if a dialog keeps coming back, instead of looping forever.
        while (ComposeTestSupport.waitFor(() -> SnackbarState.visible.getValue()) && shown < 5) {
            shown++;
            shot(home, "03-home-dialog-" + shown);
            // The cancel button where there is one (the user stays on home), else the only one.
            String button = SnackbarState.cancelText != null ? SnackbarState.cancelText
                    : SnackbarState.okText.isEmpty() ? home.getString(R.string.ok) : SnackbarState.okText;
            ComposeTestSupport.clickText(home, button);
            // Gives the dialog time to close before the next visible check.
            ComposeTestSupport.idle(500);
        }
        shot(home, "04-home-ready");
        ComposeTestSupport.clickText(home, home.getString(R.string.me));
        shot(home, "05-home-menu");
    }
}
