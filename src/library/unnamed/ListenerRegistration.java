/*
 * Pairs a listener with its registry and adds the listener to that registry at construction.
 */
package unnamed;

public final class ListenerRegistration {
    public final ListenerHost registry;
    public HostListener listener;

    public ListenerRegistration(ListenerHost registry, HostListener listener) {
        this.registry = registry;
        this.listener = listener;
        registry.addListener(listener);
    }
}
