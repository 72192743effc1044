/*
 * Linear interpolation: fraction 0.25 between 10 and 20 gives 12.5.
 */
package melnotro.util;

public abstract class MathKt {
    public static final float lerp(float start, float stop, float fraction) {
        return (start * (1 - fraction)) + (stop * fraction);
    }
}
