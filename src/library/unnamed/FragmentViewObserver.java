/*
 * Observer callback that throws IllegalStateException when it gets a non-null x02 while the
 * fragment's Y0 flag is set. A null value or a clear flag does nothing.
 */
package unnamed;

public final class FragmentViewObserver implements oi2 {
    public final lr0 fragment;

    public FragmentViewObserver(lr0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object listener) {
        x02 viewOwner = (x02) listener;
        if (viewOwner != null && fragment.Y0) {
            throw new IllegalStateException("Fragment " + fragment
                    + " did not return a View from onCreateView() or this was called"
                    + " before onCreateView().");
        }
    }
}
