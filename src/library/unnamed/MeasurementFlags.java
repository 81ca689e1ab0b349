/*
 * Registers two boolean flags on the shared qp4.c configuration when the class loads. Each is
 * keyed by a measurement.service store name and defaults to true.
 */
package unnamed;

/**
 * Flags controlling how the measurement service stores safelists.
 */
public final class MeasurementFlags {
    public static final ea5 storeNullSafelistFlag;
    public static final ea5 storeSafelistFlag;

    static {
        f34 config = qp4.c;

        storeNullSafelistFlag = config.l("measurement.service.store_null_safelist", true);

        storeSafelistFlag = config.l("measurement.service.store_safelist", true);
    }
}
