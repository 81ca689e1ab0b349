/*
 * Reads the current window bounds and density from the platform WindowManager for a context. c
 * takes the window manager from the context itself when it is a UI context, and from the
 * application context otherwise, then returns both values in an m94. j always asks the given
 * context directly and returns only the density.
 */
package unnamed;

import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsHelper implements iq0, q94 {

    /**
     * instance and sharedInstance are two separate objects of this class, which has no fields of
     * its own.
     */
    public static final WindowMetricsHelper instance = new WindowMetricsHelper();
    public static final WindowMetricsHelper sharedInstance = new WindowMetricsHelper();

    @Override
    public m94 c(ContextWrapper context, iq0 density) {
        // Throws NullPointerException on a null density before doing any other work; the iq0 is
        // not read otherwise.
        density.getClass();
        WindowManager windowManager;
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager =
                    context.getApplicationContext().getSystemService(WindowManager.class);
        }

        return new m94(
                Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
                windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public float j(ContextWrapper context) {
        return context.getSystemService(WindowManager.class)
                .getCurrentWindowMetrics()
                .getDensity();
    }
}
