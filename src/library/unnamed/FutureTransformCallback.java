/*
 * Future transform over a ListenableFuture. Its fallback object is cast to Transformer and applied
 * to the error. setValue completes this future with the result it is given.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureTransformCallback extends AbstractFutureTransform {
    @Override
    public final Object applyFallback(Object fallback, Throwable error) {
        return ((Transformer) fallback).apply(error);
    }

    @Override
    public final void setValue(Object result) {
        complete(result);
    }

    public FutureTransformCallback(ListenableFuture inputFuture, Class exceptionType, Object fallback) {
        super(inputFuture, exceptionType, fallback);
    }
}
