/*
 * Turns GZlib's callback-style asyncCall into a suspend call that returns its success flag and
 * payload, and can raise the shared loading flag while the call runs.
 */
package com.calbedex.gzapp

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.SnackbarState

/**
 * 协程块调用 GZlib
 */
internal suspend fun GZlibCallSuspend(
    service: String, method: String,
    payload: String, showLoading: Boolean
): Pair<Boolean, String> {
    return try {
        if (showLoading) {
            SnackbarState.loading.value = true
        }
        suspendCancellableCoroutine { continuation ->
            GZlib.asyncCall(service, method, payload, ContinuationResultListener(continuation))
        }
    } finally {
        // Runs on success, failure and cancellation alike, so the loading flag is cleared however
        // the call ends.
        if (showLoading) {
            SnackbarState.loading.value = false
        }
    }
}
