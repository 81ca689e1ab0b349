package com.calbedex.gzapp;

public final class GZlib {
    public static final int $stable = 0;
    public static final GZlibUtils Companion = new GZlibUtils();

    static {
        // A load failure is ignored here; any native method called afterwards throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("gzlib");
        } catch (Throwable unused) {
        }
    }

    // The trailing mask tells the companion which arguments take their default values.
    public static final void asyncCall(String fun, String param, ResultListener callback) {
        GZlibUtils.asyncCall$default(Companion, fun, param, callback, 4);
    }

    public static final String syncCall(String fun, String param) {
        // Mask 4 leaves only the second native parameter at its default.
        return GZlibUtils.syncCall$default(Companion, fun, param, 4);
    }

    public static final String syncCall(String fun) {
        // Mask 6 leaves both native parameters at their defaults.
        return GZlibUtils.syncCall$default(Companion, fun, null, 6);
    }

    public static final void asyncCall(String fun, ResultListener callback) {
        GZlibUtils.asyncCall$default(Companion, fun, null, callback, 6);
    }

    public static final native void asyncCall(String fun, String param1, String param2, ResultListener callback);

    public static final native void setObject(String name, Object obj);

    public static final native String syncCall(String fun, String param1, String param2);

    public interface ResultListener {
        void onResult(boolean success, String result);
    }
}
