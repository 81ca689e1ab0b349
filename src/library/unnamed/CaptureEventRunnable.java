/*
 * Wraps one camera2 capture event as a Runnable so that it can be delivered later to the listener
 * of a CaptureCallbackForwarder. The constructor stores the session, request, timestamp and frame
 * number unchanged. When run, kind 0 calls onCaptureStarted and any other kind calls
 * onReadoutStarted, with those same four values.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureEventRunnable implements Runnable {
    public final int kind;
    public final CaptureCallbackForwarder callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final long timestampNanos;
    public final long frameNumber;

    public CaptureEventRunnable(CaptureCallbackForwarder callback, CameraCaptureSession session, CaptureRequest request, long timestampNanos, long frameNumber, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.session = session;
        this.request = request;
        this.timestampNanos = timestampNanos;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraCaptureSession.CaptureCallback captureCallback = this.callback.listener;
                captureCallback.onCaptureStarted(this.session, this.request, this.timestampNanos, this.frameNumber);
                return;
            // Any nonzero kind ends up here, not just 1, so every value other than 0 reports a
            // readout start.
            default:
                CameraCaptureSession.CaptureCallback readoutCallback = this.callback.listener;
                readoutCallback.onReadoutStarted(this.session, this.request, this.timestampNanos, this.frameNumber);
                return;
        }
    }
}
