/*
 * Runnable with two behaviours chosen by kind, both working on the MeasurementService reached
 * through the component. Kind 0 reads a config flag for the app id into the shared AtomicReference
 * while it holds that reference's monitor, then calls notify. A thread waiting on the same
 * reference therefore wakes once the value is stored. Any other kind reads the persisted saved
 * bundle and enqueues a ClientCall that receives the same reference for its result.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class GatedRunnable implements Runnable {

    public final int kind;

    public final MeasurementComponent component;

    public final AtomicReference result;

    public GatedRunnable(MeasurementComponent component, AtomicReference result, int kind) {
        this.kind = kind;
        // Only kind 1 skips the null check on component. With any other kind, a null component
        // throws a NullPointerException at construction.
        switch (kind) {
            case 1:
                this.component = component;
                this.result = result;
                break;
            default:
                this.result = result;
                Objects.requireNonNull(component);
                this.component = component;
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                synchronized (this.result) {
                    try {
                        MeasurementService service = (MeasurementService) this.component.service;
                        this.result.set(service.config.getValue(service.getIdentity().getAppId(), MeasurementFlags.RESULT_FLAG));
                    } finally {
                        // notify sits in the finally block, so a waiter is woken even when reading
                        // the flag throws. A caller must wait on this same reference object to be
                        // woken.
                        this.result.notify();
                    }
                }
                return;
            default:
                ServiceBound holder = this.component;
                PersistedState state = ((MeasurementService) holder.service).stateStore;
                MeasurementService.checkInitialized(state);
                Bundle savedBundle = state.savedBundle.read();
                ServiceClient client = ((MeasurementService) holder.service).getClient();
                // Both client checks run before createRequest and enqueue are reached, so a
                // ClientCall is built only after the client passes them.
                client.checkOnThread();
                client.checkReady();
                client.enqueue(new ClientCall(client, this.result, client.createRequest(false), savedBundle, 11, false));
                return;
        }
    }
}
