/*
 * Abstract ContextWrapper built without a base context, plus a check that reads the resource flag
 * when a context's resources are not themed.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {
    public static final Object placeholder = null;

    protected ThemedContextWrapper() {
        super((Context) null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            // read only for its side effect
            int i = ResourceFlags.value;
        }
    }
}
