/*
 * Declares the contract for switching a flash on or off, giving it a FlashConfig, asking whether
 * it is active, and adding or removing FlashListener callbacks.
 */
package unnamed;

public interface FlashController {
    void setActive(boolean active);

    void setConfig(FlashConfig config);

    void addListener(FlashListener listener);

    void removeListener(FlashListener listener);

    boolean isActive();
}
