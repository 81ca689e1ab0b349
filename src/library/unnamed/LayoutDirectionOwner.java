/*
 * Extends hq0 with a layout direction query and an attached-state check.
 */
package unnamed;

public interface LayoutDirectionOwner extends hq0 {
    hw1 getLayoutDirection();

    boolean isAttached();
}
