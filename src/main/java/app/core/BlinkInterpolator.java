package app.core;

import android.view.animation.Interpolator;

/**
 *
 *  Step interpolation: 1 for the first half of the animation, 0 for the second half
 *
 */
public final class BlinkInterpolator implements Interpolator{

    public BlinkInterpolator() {

    }

    /**
     * An input of exactly 0.5 already yields 0, so the visible phase lasts strictly less than
     * half.
     */
    public float getInterpolation(float input) {
        return input < 0.5f ? 1.0f : 0.0f;
    }

}
