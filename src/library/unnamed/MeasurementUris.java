/*
 * Static helpers that build and cache a content Uri for a fixed package string, and that join a
 * name with the context's package name around a "#".
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class MeasurementUris {
    public static final SmallArrayMap CACHE = new SmallArrayMap(0);

    /**
     * The method is synchronized on the class, so concurrent first calls don't race on the shared
     * CACHE. The Uri is parsed once, and later calls return the cached instance.
     */
    public static synchronized Uri getMeasurementUri() {
        SmallArrayMap cache = CACHE;
        Uri uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            uri = Uri.parse("content://com.google.android.gms.phenotype/".concat(String.valueOf(Uri.encode("com.google.android.gms.measurement"))));
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }

    public static String qualifyPackage(Context context, String name) {
        // A name that already contains "#" is rejected with an argument error and null, because
        // "#" is the separator this method inserts.
        if (name.contains("#")) {
            Log2.argumentError("The passed in package cannot already have a subpackage: ".concat(name));
            return null;
        }
        String packageName = context.getPackageName();
        int length = name.length();
        // The capacity covers the package name, one "#" and the name. For example, a 7-character
        // package and a 4-character name give 7 + 1 + 4 = 12.
        int capacity = String.valueOf(packageName).length() + 1 + length;
        return ToolUtils.appendAll(new StringBuilder(capacity), name, "#", packageName);
    }
}
