/*
 * Shares one instance through INSTANCE. get returns the kr4 that the constructor wrapped in a kk3,
 * read from that kk3's a field.
 */
package unnamed;

public final class SingletonProvider implements hk3 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final kk3 provider;

    public SingletonProvider() {
        provider = new kk3(new kr4());
    }

    @Override
    public final Object get() {
        return (kr4) provider.a;
    }
}
