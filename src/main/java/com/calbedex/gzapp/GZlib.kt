/*
 * Exposes the gzlib native library to the app through the companion object, which tries to load
 * the library when the companion is first initialised. syncCall returns the native result string,
 * and asyncCall hands a ResultListener to native code instead. The shorter Java-facing overloads
 * pass through the GZlibUtils base with a mask that fills the omitted parameters with defaults.
 * callSuspend moves the call onto the IO dispatcher for coroutine callers.
 */
package com.calbedex.gzapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bridge to the native library gzlib. Java callers use the statics and the GZlibUtils methods,
 * handing in the companion; Kotlin callers use the default arguments and the suspend calls.
 */
class GZlib {
    /**
     * Receives the outcome of an asynchronous native call; as a fun interface it can be written as
     * a Kotlin lambda wherever a listener is expected.
     */
    fun interface ResultListener {
        fun onResult(success: Boolean, result: String)
    }

    companion object : GZlibUtils() {
        init {
            // A load failure is ignored here; any native method called afterwards throws
            // UnsatisfiedLinkError.
            try {
                System.loadLibrary("gzlib")
            } catch (unused: Throwable) {
            }
        }

        @JvmStatic
        external fun syncCall(function: String, param1: String = "", param2: String = ""): String

        @JvmStatic
        external fun asyncCall(function: String, param1: String = "", param2: String = "", callback: ResultListener?)

        @JvmStatic
        external fun setObject(name: String, obj: Any)

        // The trailing mask tells the companion which arguments take their default values.
        @JvmStatic
        fun asyncCall(function: String, param: String?, callback: ResultListener?) =
            GZlibUtils.asyncCall(this, function, param, callback, 4)

        @JvmStatic
        fun syncCall(function: String, param: String?): String =
            // Mask 4 leaves only the second native parameter at its default.
            GZlibUtils.syncCall(this, function, param, 4)

        @JvmStatic
        fun syncCall(function: String): String =
            // Mask 6 leaves both native parameters at their defaults.
            GZlibUtils.syncCall(this, function, null, 6)

        @JvmStatic
        fun asyncCall(function: String, callback: ResultListener?) =
            GZlibUtils.asyncCall(this, function, null, callback, 6)

        /** Runs the call on the io dispatcher and yields (success, result). */
        suspend fun callSuspend(
            function: String, param1: String = "", param2: String = "", showLoading: Boolean = true
        ): Pair<Boolean, String> = withContext(Dispatchers.IO) {
            // The block runs on an IO worker thread, and withContext hands its Pair back on the
            // caller's own context, so a main-thread caller is not blocked while it waits.
            GZlibCallSuspend(function, param1, param2, showLoading)
        }
    }
}
