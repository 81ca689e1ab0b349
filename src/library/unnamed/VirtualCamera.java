/*
 * Camera wrapper that forwards listener and callback registration to an internal control, and
 * exposes zoom and state wrappers built from the wrapped camera at construction. The four
 * registration methods first run a main-thread check. Enabling, availability, config and release
 * calls change nothing. Attaching or detaching use cases and requesting the future always throw.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;

public final class VirtualCamera implements CameraInterface {
    public final CameraInfoImpl mCameraInfo;
    public final CameraInterface mCameraInterface;
    public final CameraStateImpl mCameraState;
    public final CameraControlInterface mInternalCameraControl;

    public VirtualCamera(CameraInterface cameraInterface,
            CameraControlInterface cameraControl, LensFacingOption lensFacing) {
        mCameraInterface = cameraInterface;
        mInternalCameraControl = cameraControl;
        // Both wrappers are built once from the wrapped camera's values at construction; later
        // reads return these same objects and never fetch new ones from the camera.
        mCameraInfo = new CameraInfoImpl(cameraInterface.getZoomState());
        mCameraState = new CameraStateImpl(cameraInterface.getState());
    }

    @Override
    public final void addListener(Action2 listener) {
        // Each of the four registration methods runs the main-thread check before delegating to
        // the internal control.
        SharedUtils.checkMainThread();
        mInternalCameraControl.onAddListener(listener);
    }

    @Override
    public final void removeListener(Action2 listener) {
        SharedUtils.checkMainThread();
        mInternalCameraControl.onRemoveListener(listener);
    }

    @Override
    public final void addCallback(Action2 callback) {
        SharedUtils.checkMainThread();
        mInternalCameraControl.onAddCallback(callback);
    }

    @Override
    public final void removeCallback(final Action2 callback) {
        SharedUtils.checkMainThread();
        mInternalCameraControl.onRemoveCallback(callback);
    }

    @Override
    public final void setEnabled(boolean enabled) {

    }

    @Override
    public final void setAvailable(boolean available) {

    }

    @Override
    public final StateObservable getCameraInfo() {
        return mCameraInterface.getCameraInfo();
    }

    /**
     * The given config is discarded, so getConfig keeps returning the shared default.
     */
    @Override
    public final void setConfig(CameraConfigSpec config) {
    }

    /**
     * Closed means the lens facing read from the state wrapper equals 0; the state is cast to
     * LensInfo for that read.
     */
    @Override
    public final boolean isClosed() {
        return ((LensInfo) getCameraState()).getLensFacing() == 0;
    }

    @Override
    public final LensFacing getState() {
        return mCameraState;
    }

    @Override
    public final boolean isForeground() {
        return false;
    }

    @Override
    public final CameraConfigSpec getConfig() {
        return DefaultCameraConfigs.DEFAULT;
    }

    @Override
    public final boolean isSuspended() {
        return false;
    }

    @Override
    public final void release() {
    }

    /**
     * Use cases cannot be attached or detached, and no future can be obtained; each of these calls
     * throws UnsupportedOperationException.
     */
    @Override
    public final void attachUseCases(Collection useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void detachUseCases(ArrayList useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final ListenableFuture getFuture() {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final CameraFacingInfo getCameraState() {
        return getState();
    }

    @Override
    public final ZoomStateSource getZoomState() {
        return mCameraInfo;
    }
}
