/*
 * Shared holder of a mutable counter and one store created alongside it.
 */
package unnamed;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public int count;
    public final GzStore store;

    public StateHolder() {
        this.store = new GzStore();
    }
}
