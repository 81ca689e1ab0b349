/*
 * A single static slot passes the scanned text from one activity to another without an intent.
 */
package unnamed;

/** The text of the last QR code ScanActivity read ("" = none); MainActivity consumes it on resume. */
public final class ScanResultHolder {
    public static String result = "";

    private ScanResultHolder() {
    }
}
