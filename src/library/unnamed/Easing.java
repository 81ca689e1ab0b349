/*
 * Contract for interpolating a fraction between start and stop values.
 */
package unnamed;

public interface Easing {
	DefaultEasing DEFAULT = DefaultEasing.INSTANCE;
	
	float interpolate(float fraction, float start, float stop);
	
	EasingSpec getEasing();
}
