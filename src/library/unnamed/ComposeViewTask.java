/*
 * Runs one deferred action on an AndroidComposeView, chosen by the kind given at construction.
 * Kind 0 drains queued ThunkFunction objects inside a trace section. Kind 1 replays the stored
 * hover-exit event. Every other kind calls AndroidComposeView.m on the root. The task holds only
 * the view and the kind, so each run repeats the same action.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewTask implements Runnable {
    public final int kind;
    public final AndroidComposeView view;

    public ComposeViewTask(AndroidComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        AndroidComposeView androidComposeView = this.view;
        switch (this.kind) {
            case 0:
                ComposeStore composeStore = androidComposeView.m0;
                // The drain runs inside one trace section, and the finally block calls endSection
                // even when a thunk throws, so begin and end stay paired.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // The loop pops with removeLast until the store is empty, so a thunk that
                    // queues more work while draining has that work run in this same pass.
                    while (!composeStore.isEmpty()) {
                        ((ThunkFunction) composeStore.removeLast()).invoke();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                // F1 is reset to false before the event is checked, so it ends up false on both
                // paths below.
                androidComposeView.F1 = false;
                MotionEvent motionEvent = androidComposeView.x1;
                motionEvent.getClass();
                // Masked action 10 is MotionEvent.ACTION_HOVER_EXIT. Any other action stored in x1
                // is reported as a state error and is not dispatched.
                if (motionEvent.getActionMasked() == 10) {
                    androidComposeView.I(motionEvent);
                    return;
                } else {
                    Log2.stateError("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            // Kind 2 and every unlisted kind take exactly the same path.
            case 2:
                AndroidComposeView.m(androidComposeView.getRoot());
                return;
            default:
                AndroidComposeView.m(androidComposeView.getRoot());
                return;
        }
    }
}
