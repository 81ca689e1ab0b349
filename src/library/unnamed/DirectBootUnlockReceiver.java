/*
 * One-shot receiver that, on its first broadcast, unregisters itself and runs the given
 * asynchronous task on the executor, tying the completion listener to that task's result. The
 * handled flag comes in through the constructor, so any holder of the same flag can also claim the
 * single run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootUnlockReceiver extends BroadcastReceiver {
    public final SettableResult completionListener;
    public final Context context;
    public final Executor executor;
    public final AtomicBoolean handled;
    public final AsyncTaskSource sourceTask;

    public DirectBootUnlockReceiver(AtomicBoolean handled, Context context, SettableResult completionListener, AsyncTaskSource taskSource, Executor executor) {
        this.handled = handled;
        this.context = context;
        this.completionListener = completionListener;
        this.sourceTask = taskSource;
        this.executor = executor;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // compareAndSet lets exactly one delivery through even when broadcasts race; every later
        // one does nothing.
        if (this.handled.compareAndSet(false, true)) {
            try {
                // Unregistering throws IllegalArgumentException when the receiver is not
                // registered; that is only logged, so the task still starts.
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            AbstractResult completion = this.completionListener;
            RunnableResult runnable = new RunnableResult();
            runnable.computation = new ResultComputation(runnable, this.sourceTask);
            this.executor.execute(runnable);
            completion.setFrom(runnable);
        }
    }
}
