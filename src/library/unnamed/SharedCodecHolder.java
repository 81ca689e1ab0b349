/*
 * Holds one Codec, built from CodecConfig(26) when the class loads.
 */
package unnamed;

public abstract class SharedCodecHolder {
    public static final Codec SHARED_INSTANCE = new Codec(new CodecConfig(26));
}
