/*
 * Forwards animation settings to a View's ViewPropertyAnimator while holding the view only through
 * a WeakReference, so this wrapper doesn't keep the view alive. Each method looks the view up
 * first and does nothing once the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimator {
    public final WeakReference viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void setAlpha(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // View.animate returns the view's one animator, so each setter here configures the
            // same pending animation.
            view.animate().alpha(value);
        }
    }

    public final void cancel() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setTranslationY(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
    }

    public final void setListener(AnimatorCallback listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A non-null callback is adapted through AnimatorListenerBridge together with the
            // view. Passing null removes the listener from the animator.
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerBridge(listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }
}
