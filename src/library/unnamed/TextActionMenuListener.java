/*
 * Handles clicks on text-selection menu items in two modes picked by kind. Kind 0 runs a custom
 * item's onClick with its entry key; any other kind launches a TextClassification's intent through
 * a PendingIntent. target and payload are untyped and are cast to suit kind.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class TextActionMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TextActionMenuListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            // Casts throw ClassCastException when target and payload don't suit kind; the outer
            // catch rethrows any throwable unchanged, and both branches return true to mark the
            // click handled.
            switch (this.kind) {
                case 0:
                    MenuItemSpec spec = (MenuItemSpec) this.target;
                    TextMenuEntry entry = (TextMenuEntry) this.payload;
                    spec.onClick.invoke(entry.key);
                    return true;
                default:
                    Context context = (Context) this.target;
                    TextClassification classification = (TextClassification) this.payload;
                    String text = classification.getText();
                    // The request code is the text's hash, or 0 for null text, so texts with
                    // different hashes get separate PendingIntents.
                    PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), 201326592);
                    // On API 34 and above, send gets options prepared by ActivityOptionsHelper,
                    // and a cancelled intent is only logged; below 34, a CanceledException reaches
                    // the outer catch and is rethrown.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            activity.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                        }
                    } else {
                        activity.send();
                    }
                    return true;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; the throw keyword only spares this branch a return
            // statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
