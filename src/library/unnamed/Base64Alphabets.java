/*
 * Holds the standard Base64 alphabet as a byte array, computed once in a static initializer
 * through Defaults.encodeBase64.
 */
package unnamed;

public abstract class Base64Alphabets {
    public static final byte[] STANDARD;

    static {
        ByteString empty = ByteString.EMPTY;
        STANDARD = Defaults.encodeBase64("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        Defaults.encodeBase64("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
