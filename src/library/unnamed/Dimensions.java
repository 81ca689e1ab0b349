/*
 * Exposes two shared constant holders, each created by ValueHolders.of(0) once at class load.
 */
package unnamed;

public abstract class Dimensions {
    public static final ValueHolder zeroStart;
    public static final ValueHolder zeroEnd;

    static {
        zeroStart = ValueHolders.of(0);
        zeroEnd = ValueHolders.of(0);
    }
}
