/*
 * Supplies a size whose width and height both equal the larger of the display's pixel width and
 * height. The display metrics are read from the context's resources on every call to i. Two
 * instances compare equal when rs1.f matches their contexts.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenSizeFactory implements fe3 {

    public final Context context;

    public ScreenSizeFactory(Context context) {
        this.context = context;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenSizeFactory)) return false;
        ScreenSizeFactory that = (ScreenSizeFactory) other;
        return rs1.f(context, that.context);
    }

    @Override
    public final int hashCode() {
        return context.hashCode();
    }

    /** Uses the larger screen dimension for both sides. */
    @Override
    public final Object i(jz2 sizeResolver) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Example: a 1080 by 2400 display gives 2400 for both sides, and the same 2400 when its
        // width and height are swapped.
        int maxDimension = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        nr0 value = new nr0(maxDimension);
        return new ae3(value, value);
    }
}
