/*
 * Implements LayoutCallback and declares no members of its own.
 */
package unnamed;

public final class NoOpImplementation implements LayoutCallback {
}
