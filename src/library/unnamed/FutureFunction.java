/*
 * Maps one input object to a ListenableFuture for an asynchronous result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureFunction {
    ListenableFuture apply(Object obj);
}
