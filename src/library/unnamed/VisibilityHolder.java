/*
 * Holds a parent and a source. r reports the result of m on the source's m0 value, re-read on
 * every call, and does not read parent.
 */
package unnamed;

public final class VisibilityHolder implements hn2 {

    public y82 parent;
    public final z52 source;

    public VisibilityHolder(y82 parent, z52 source) {
        this.parent = parent;
        this.source = source;
    }

    @Override
    public final boolean r() {
        return source.m0().m();
    }
}
