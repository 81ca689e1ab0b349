/*
 * Wraps a KeyElement as a CompositionKey whose equality and hash follow the wrapped key.
 */
package unnamed;

public final class KeyWrapper implements CompositionKey {
    public final KeyElement key;

    public KeyWrapper(KeyElement key) {
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof KeyWrapper) {
            KeyElement otherKey = ((KeyWrapper) obj).key;
            if (this.key.equals(otherKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multiplying by 31 keeps equal keys at equal hashes; a null key throws NullPointerException
     * here and in equals.
     */
    public final int hashCode() {
        return this.key.hashCode() * 31;
    }
}
