/*
 * Receives camera extension session state changes and forwards each one to the session factory's
 * listener, a one-time pending callback and an optional listener keyed by the owner's id. All
 * three callbacks pass the platform session through getOrCreateSession, so they share one
 * ExtensionCaptureSession wrapper. The pending callback is swapped for null before it runs, so
 * only the first callback to take it invokes it. onClosed and onConfigureFailed also call finish
 * on the factory; onConfigured does not.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;

public final class ExtensionSessionStateCallback extends CameraExtensionSession.StateCallback {
    public final AtomicValue pendingSession;
    public final SessionParams session;
    public final SessionConfig sessionConfig;
    public final SessionStateListener callbackHandler;
    public final AtomicValue sessionHolder;
    public final SessionFactory sessionFactory;
    public final ExtensionCamera owner;


    public ExtensionSessionStateCallback(
            ExtensionCamera owner,
            SessionFactory sessionFactory,
            OneShotCallback pendingSession,
            SessionParams session,
            SessionStateListener callbackHandler,
            SessionConfig sessionConfig) {
        this.owner = owner;
        this.sessionFactory = sessionFactory;
        this.session = session;
        this.callbackHandler = callbackHandler;
        this.sessionConfig = sessionConfig;
        // The pending callback sits in an atomic holder so the three state callbacks can claim it
        // once between them.
        this.pendingSession = AtomicFactory.atomic(pendingSession);
        this.sessionHolder = AtomicFactory.atomic(null);
    }

    /**
     * The wrapper is stored at most once. A thread that loses the compare-and-set discards its own
     * wrapper and returns the stored one, so later session arguments are ignored.
     */
    public final ExtensionCaptureSession getOrCreateSession(CameraExtensionSession session, SessionParams sessionKey) {
        ExtensionCaptureSession existing = (ExtensionCaptureSession) this.sessionHolder.value;
        if (existing != null) {
            return existing;
        }
        ExtensionCaptureSession captureSession = new ExtensionCaptureSession(this.owner, session, sessionKey, this.sessionConfig);
        existing = this.sessionHolder.compareAndSet(null, captureSession) ? captureSession : (ExtensionCaptureSession) this.sessionHolder.value;
        return existing;
    }

    public void onClosed(CameraExtensionSession session) {
        SessionParams sessionKey = this.session;
        ExtensionCaptureSession captureSession = getOrCreateSession(session, sessionKey);
        this.sessionFactory.listener.onClosed(captureSession);
        OneShotCallback pending = (OneShotCallback) AtomicValue.VALUE_UPDATER.getAndSet(this.pendingSession, null);
        if (pending != null) {
            pending.invoke();
        }
        // finish runs after the pending callback and before the owner-level listener is told.
        this.sessionFactory.finish();

        SessionStateListener callbackHandler = this.callbackHandler;
        if (callbackHandler != null) {
            callbackHandler.onSessionClosed(this.owner.id);
        }
    }

    public void onConfigureFailed(CameraExtensionSession session) {
        ExtensionCaptureSession captureSession = getOrCreateSession(session, this.session);
        this.sessionFactory.listener.onConfigureFailed(captureSession);
        OneShotCallback pending = (OneShotCallback) AtomicValue.VALUE_UPDATER.getAndSet(this.pendingSession, null);
        if (pending != null) {
            pending.invoke();
        }
        this.sessionFactory.finish();
        SessionStateListener callbackHandler = this.callbackHandler;
        if (callbackHandler != null) {
            callbackHandler.onSessionConfigureFailed(this.owner.id);
        }
    }

    public void onConfigured(CameraExtensionSession session) {
        ExtensionCaptureSession captureSession = getOrCreateSession(session, this.session);
        this.sessionFactory.listener.onConfigured(captureSession);
        OneShotCallback pending = (OneShotCallback) AtomicValue.VALUE_UPDATER.getAndSet(this.pendingSession, null);
        if (pending != null) {
            pending.invoke();
        }
        SessionStateListener callbackHandler = this.callbackHandler;
        if (callbackHandler != null) {
            callbackHandler.onSessionConfigured(this.owner.id);
        }
    }

}
