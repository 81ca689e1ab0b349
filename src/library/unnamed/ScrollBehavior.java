/*
 * Four distinct stateless singleton markers, told apart only by which instance is used.
 */
package unnamed;

public final class ScrollBehavior extends MarkerBase {
	public static final ScrollBehavior SNAP;
	public static final ScrollBehavior FLING;
	public static final ScrollBehavior STOP;
	public static final ScrollBehavior DRAG;

	static {
		SNAP = new ScrollBehavior();
		FLING = new ScrollBehavior();
		STOP = new ScrollBehavior();
		DRAG = new ScrollBehavior();
	}
}
