/*
 * Wraps a ScreenFlashHandle and guards a pending-clear flag with mLock. clear forwards to the
 * wrapped handle only when mIsFlashPending is set, and each branch then sets the flag back to
 * false.
 */
package unnamed;

public final class ScreenFlashWrapper implements ScreenFlashHandle {
    public boolean mIsFlashPending;
    public final Object mLock = new Object();
    public final ScreenFlashHandle mScreenFlash;

    public ScreenFlashWrapper(ScreenFlashHandle screenFlash) {
        this.mScreenFlash = screenFlash;
    }

    public final void completePendingScreenFlashClear() {
        synchronized (this.mLock) {
            if (this.mIsFlashPending) {
                ScreenFlashHandle screenFlash = this.mScreenFlash;
                if (screenFlash != null) {
                    screenFlash.clear();
                } else {
                    // A pending flag with no wrapped handle is only logged, and the flag is still
                    // reset below.
                    yb4.i("ScreenFlashWrapper", "completePendingScreenFlashClear: screenFlash is null!");
                }
            } else {
                yb4.L("ScreenFlashWrapper", "completePendingScreenFlashClear: none pending!");
            }
            this.mIsFlashPending = false;
        }
    }

    /**
     * The empty synchronized block returns only after any thread inside mLock has left it, which
     * makes it a barrier for a clear already in progress.
     */
    public final void syncBarrier() {
        synchronized (this.mLock) {
        }
    }

    @Override // unnamed.ScreenFlashHandle
    public final void clear() {
        completePendingScreenFlashClear();
    }
}
