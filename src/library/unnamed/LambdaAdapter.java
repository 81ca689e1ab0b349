package unnamed;

/**
 * Two-argument callback that passes its first argument to the target
 * together with the stored callback.
 */
public final class LambdaAdapter implements mc1 {
    public final lr target;
    public final wb1 callback;
    public final int mode;

    /**
     * The third argument is ignored.
     */
    public LambdaAdapter(lr target, wb1 callback, int unused, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches behave the same, so mode has no effect. p2 is ignored, and p1 must be a
        // vd1.
        switch (mode) {
            case 0 -> {
                target.b(callback, (vd1) p1, m75.w(7));
                return p04.a;
            }
            default -> {
                target.b(callback, (vd1) p1, m75.w(7));
                return p04.a;
            }
        }
    }
}
