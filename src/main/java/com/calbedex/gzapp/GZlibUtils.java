package com.calbedex.gzapp;

// In the mask-taking methods each set bit marks an argument left at its default value
public class GZlibUtils {
    /**
     * Only bit 2 is read, and params are always sent empty.
     */
    public static void asyncCall(GZlibUtils companion, String moduleName, String method, GZlib.ResultListener listener, int mask) {
        if ((mask & 2) != 0) {
            method = "";
        }
        // A null companion throws NullPointerException before GZlib is called.
        companion.getClass();
        GZlib.asyncCall(moduleName, method, "", listener);
    }

    /**
     * Mask 4 leaves method as given; params are always empty here.
     */
    public static String syncCall(GZlibUtils companion, String moduleName, String method, int mask) {
        if ((mask & 2) != 0) {
            method = "";
        }
        companion.getClass();
        return GZlib.syncCall(moduleName, method, "");
    }
}
