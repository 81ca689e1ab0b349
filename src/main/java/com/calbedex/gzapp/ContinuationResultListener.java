package com.calbedex.gzapp;

import kotlin.Pair;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Hands a GZlib callback result to a suspended coroutine as a Pair of (isSuccess, result).
 */
public final class ContinuationResultListener implements GZlib.ResultListener {

    public final CancellableContinuation continuation;

    public ContinuationResultListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResult(boolean isSuccess, String result) {
        // A null result throws NullPointerException.
        result.getClass();
        // Results arriving after cancellation or completion are dropped instead of resuming twice.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(new Pair<>(isSuccess, result));
        }
    }
}
