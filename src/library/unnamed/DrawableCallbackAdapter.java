/*
 * Forwards Drawable.Callback events to one target, chosen by kind. Kind 0 relays the calls to the
 * target's own invalidate, schedule and unschedule methods. Kind 1 passes scheduling to an
 * optional Drawable.Callback and ignores invalidation. Kind 2 updates a counter and a size on
 * invalidation and schedules runnables on the Handler from av0.a. Any other kind runs the target
 * on invalidation and ignores scheduling.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    // Selects which kind of target the callbacks are forwarded to
    public final int kind;
    /**
     * Each case casts target to its own type, so a target that does not match kind throws
     * ClassCastException.
     */
    public Object target;

    public DrawableCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * With kind 1 and a null target, every callback does nothing. Invalidation returns at once,
     * and scheduling is skipped by the null checks.
     */
    public DrawableCallbackAdapter() {
        this.kind = 1;
    }

    private final void cancelDrawable(Drawable receiver, Runnable what) {
    }

    private final void detachDrawable(Drawable receiver) {
    }

    private final void postDrawable(Drawable receiver, Runnable what, long when) {
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.kind) {
            case 0:
                ((wf) this.target).invalidateSelf();
                return;
            case 1:
                return;
            case 2:
                zu0 painter = (zu0) this.target;
                // Reads painter.f as a Number and stores its value plus one, so 3 becomes 4 on
                // each invalidation.
                painter.f.setValue(Integer.valueOf(((Number) painter.f.getValue()).intValue() + 1));
                // The intrinsic size of this drawable goes into painter.g. For example, a 24 by 24
                // drawable stores mm0.s(24, 24).
                Drawable source = painter.e;
                mx1 handler = av0.a;
                // Falls back to a fixed packed value when the drawable has no intrinsic size
                painter.g.setValue(new be3(source.getIntrinsicWidth() >= 0 && source.getIntrinsicHeight() >= 0 ? mm0.s(source.getIntrinsicWidth(), source.getIntrinsicHeight()) : 9205357640488583168L));
                return;
            default:
                ((ln3) this.target).run();
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        switch (this.kind) {
            case 0:
                ((wf) this.target).scheduleSelf(runnable, when);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                // Target is public and not final, so a callback set after construction receives
                // the later calls.
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                    return;
                }
                return;
            // postAtTime reads when as an uptimeMillis time, the same time base Drawable
            // scheduling uses. The unschedule path removes the runnable from that same Handler.
            case 2:
                ((Handler) av0.a.getValue()).postAtTime(runnable, when);
                return;
            default:
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((wf) this.target).unscheduleSelf(runnable);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    return;
                }
                return;
            case 2:
                ((Handler) av0.a.getValue()).removeCallbacks(runnable);
                return;
            default:
                return;
        }
    }
}
