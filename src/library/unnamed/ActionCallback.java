/*
 * Single callback with one no-argument method, onComplete, that returns nothing.
 */
package unnamed;

public interface ActionCallback {
	void onComplete();
}
