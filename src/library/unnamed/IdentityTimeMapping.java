/*
 * Keeps every time value unchanged; the constructor only passes its arguments to vf0.
 */
package unnamed;

public final class IdentityTimeMapping extends vf0 {
    public IdentityTimeMapping(ta0 start, ta0 end, int i) {
        super(start, end, i);
    }

    @Override
    public final long a(long time) {
        return time;
    }
}
