package com.calbedex.gzapp;

import kotlin.coroutines.Continuation;

// In the mask-taking methods each set bit marks an argument left at its default value
public class GZlibUtils {
    /**
     * Runs the call on the io dispatcher, so the caller's thread is not blocked.
     */
    public static Object callSuspend(Continuation continuation, String moduleName, String method, String params, boolean showLoading) {
        return GZlib.Companion.callSuspend(moduleName, method, params, showLoading, continuation);
    }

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

    public static Object callSuspendWithDefaults(GZlibUtils companion, String moduleName, String method, String params, Continuation cont, int mask) {
        if ((mask & 2) != 0) {
            method = "";
        }
        if ((mask & 4) != 0) {
            params = "";
        }
        // So showLoading defaults to true, e.g. mask 12 gives empty params with loading shown.
        boolean showLoading = (mask & 8) != 0;
        companion.getClass();
        return callSuspend(cont, moduleName, method, params, showLoading);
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
