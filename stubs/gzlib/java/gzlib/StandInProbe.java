package gzlib;

/** What tests may read of, or do to, the stand-in's state (the library's side of a call). */
public final class StandInProbe {
    private StandInProbe() {
    }

    /** The device string the app handed to "load". */
    public static String loadedDevice() {
        return Local.loadedDevice;
    }
}
