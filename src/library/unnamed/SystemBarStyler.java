/*
 * Turns on edge-to-edge drawing for an activity. The version-specific ex0 is chosen on the first
 * call and kept in a static field. Transparent status-bar and scrimmed navigation-bar styles go to
 * the window and decor view through one rr runnable, which a hidden marker view also holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.EdgeToEdge$enableEdgeToEdge$1$2;

public abstract class SystemBarStyler {
    /**
     * Alpha 230 of 255 is about 90% opaque white; DARK_SCRIM's 128 is about 50% opaque near-black.
     */
    public static final int LIGHT_SCRIM = Color.argb(230, 255, 255, 255);
    public static final int DARK_SCRIM = Color.argb(128, 27, 27, 27);
    public static ex0 cachedImpl;

    public static void enableEdgeToEdge(yc0 activity) {
        v63 statusDarkMode = new v63(20);
        int i = 0;
        // The status bar gets 0 for both colours, which is fully transparent, while the navigation
        // bar gets the two scrims.
        um3 statusBarStyle = new um3(0, 0, statusDarkMode);
        v63 navigationDarkMode = new v63(20);
        um3 navigationBarStyle = new um3(LIGHT_SCRIM, DARK_SCRIM, navigationDarkMode);
        Window window = activity.getWindow();
        View view = window.getDecorView();
        ex0 impl = cachedImpl;
        // The SDK level is checked only while cachedImpl is null; later calls reuse the cached
        // object.
        if (impl == null) {
            if (Build.VERSION.SDK_INT >= 35) {
                impl = new dx0();
            } else if (Build.VERSION.SDK_INT >= 30) {
                impl = new cx0();
            } else if (Build.VERSION.SDK_INT >= 29) {
                impl = new ax0();
            } else if (Build.VERSION.SDK_INT >= 28) {
                impl = new zw0();
            } else if (Build.VERSION.SDK_INT >= 26) {
                impl = new yw0();
            } else {
                impl = new xw0();
            }
            cachedImpl = impl;
        }
        rr applyStyles = new rr(impl, statusBarStyle, navigationBarStyle, activity, view, 1);
        ViewGroup viewGroup = (ViewGroup) view;
        // Attach a hidden marker view once so the styles are re-applied on configuration changes
        while (true) {
            // The decor view must be a ViewGroup, or the cast throws. The scan stops at the first
            // child tagged with any ex0, so a marker is added only when no such child exists and
            // repeated calls add no second one.
            if (i >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                View marker = new EdgeToEdge$enableEdgeToEdge$1$2(applyStyles, context);
                marker.setTag(impl);
                marker.setVisibility(8);
                marker.setWillNotDraw(true);
                viewGroup.addView(marker);
                break;
            }
            int next = i + 1;
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            } else if ((child.getTag() instanceof ex0)) {
                break;
            } else {
                i = next;
            }
        }
        // The styles are applied at once as well. impl.a receives the window only after the marker
        // is in place.
        applyStyles.run();
        window = activity.getWindow();
        window.getClass();
        impl.a(window);
    }
}
