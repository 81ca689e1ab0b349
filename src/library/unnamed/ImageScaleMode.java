/*
 * Defines two scaling modes, FILL and FIT, carrying no data.
 */
package unnamed;

public enum ImageScaleMode {
    FILL,
    FIT;
}
