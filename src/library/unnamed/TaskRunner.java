/*
 * Runs one of nine small actions chosen by kind, taking its two operands from target and argument.
 * Callers pick the kind and must supply operands of the types that branch casts to, or run throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.camera.view.PreviewView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    /**
     * 0 to 7 each pick a case; any other value runs the subscription branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ScreenFlashTarget) target).setScreenFlash((ScreenFlashHandler) argument);
                return;
            case 1:
                ((PreviewView) ((ViewReference) target).view).p0.l((ScreenFlashHandler) argument);
                return;
            case 2:
                ((FontLoadCallback) target).onFontLoaded((Typeface) argument);
                return;
            // The consumer is read from the reference when the task runs, not when the task was
            // created.
            case 3:
                ((ResultConsumer) ((AtomicReference) argument).get()).accept(new ResultEvent((RequestResult) target));
                return;
            // The handler and session are cleared only when the passed handler is the same
            // instance as the current one, so a newer handler stays in place. The release handle
            // is released and dropped either way.
            case 4:
                ScreenFlashController controller = (ScreenFlashController) target;
                ScreenFlashHandler handler = (ScreenFlashHandler) argument;
                ScreenFlashHandler current = controller.screenFlash;
                if (current != null && current == handler) {
                    controller.screenFlash = null;
                    controller.flashSession = null;
                }
                ReleaseHandle releaseHandle = controller.releaseHandle;
                if (releaseHandle != null) {
                    releaseHandle.release();
                    controller.releaseHandle = null;
                    return;
                }
                return;
            case 5:
                CancelUtils.cancel(((CancelableTask) ((ValueHolder) target).value), null);
                CancelUtils.cancel(((CancelableTask) ((ValueHolder) argument).value), null);
                return;
            case 6:
                BackgroundTask task = (BackgroundTask) target;
                CountDownLatch latch = (CountDownLatch) argument;
                // The latch counts down even when the task throws, so waiters are not left
                // blocked.
                try {
                    task.run();
                    return;
                } finally {
                    // CountDownLatch.countDown()
                    latch.countDown();
                }
            case 7:
                ThreadMarkingExecutor executor = (ThreadMarkingExecutor) target;
                Runnable runnable = (Runnable) argument;
                // The marker is removed in finally, so the thread is not left flagged when the
                // runnable throws.
                executor.insideTask.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.insideTask.remove();
                }
            default:
                PendingSubscriber subscriber = (PendingSubscriber) target;
                SubscriptionSource source = (SubscriptionSource) argument;
                // A cancelled subscriber is left alone. Otherwise the source is stored before
                // subscribing, so it is already set while subscribe runs.
                if (!subscriber.cancelled) {
                    subscriber.source = source;
                    source.subscribe(subscriber);
                    return;
                }
        }
    }
}
