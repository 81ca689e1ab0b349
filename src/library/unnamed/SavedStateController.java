/*
 * Saves and restores the state of a StateRegistryImpl through a Bundle under one fixed key.
 * performRestore must run once, while the owner's lifecycle is still below STARTED. It attaches
 * the registry if needed and keeps the nested bundle as restoredState. performSave merges that
 * restored state with a fresh bundle from each registered provider and writes the result back
 * under the same key. init only attaches the registry.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateController {
    public final StateRegistryImpl registry;
    public final StateRegistry savedStateRegistry;

    public SavedStateController(StateRegistryImpl registry) {
        this.registry = registry;
        this.savedStateRegistry = new StateRegistry(registry);
    }

    public final void performSave(Bundle outBundle) {
        StateRegistryImpl impl = this.registry;
        // Restored entries are copied in first, so a provider that saves under the same key
        // replaces the restored value for that key.
        Bundle saved = BundleFactory.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        Bundle restoredState = impl.restoredState;
        if (restoredState != null) {
            saved.putAll(restoredState);
        }
        // Providers are read under impl.lock, so the save runs while no other holder of that lock
        // can be inside its own locked section.
        synchronized (impl.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) impl.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle providerState = ((StateProvider) entry.getValue()).saveState();
                // getClass is a null check on the key before it is written into the bundle.
                key.getClass();
                saved.putBundle(key, providerState);
            }
        }
        // When there is nothing to save, outBundle gets no entry at all.
        if (!saved.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", saved);
        }
    }

    public final void performRestore(Bundle savedState) {
        StateRegistryImpl impl = this.registry;
        LifecycleSource owner = impl.owner;
        // Attaching here lets restore work even when init was not called first.
        if (!impl.attached) {
            impl.performAttach();
        }
        if (owner.getLifecycle().getCurrentState().compareTo(LifecycleStage.STARTED) < 0) {
            if (!impl.restored) {
                // A null bundle or a missing key leaves restoredState null but still marks the
                // registry as restored, so a second call reports a state error.
                impl.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                        ? SavedStateReader.getSavedState(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                impl.restored = true;
                return;
            }
            Log2.stateError("SavedStateRegistry was already restored.");
            return;
        }
        // Reached only when the lifecycle state is STARTED or later.
        AsyncCallback.failWith("performRestore cannot be called when owner is ", owner.getLifecycle().getCurrentState());
    }

    public final void init() {
        this.registry.performAttach();
    }
}
