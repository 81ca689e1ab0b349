package com.calbedex.gzapp;

import unnamed.ApiResult;
import unnamed.CancellableContinuation;

/**
 * Hands a GZlib callback result to a suspended coroutine as an ApiResult.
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
            this.continuation.resumeWith(new ApiResult(isSuccess, result));
        }
    }
}
