package melnotro.tabs;

import android.graphics.Color;

import melnotro.p1.r1;

public abstract class ColorUtils {
    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
     */
    public static final long toColorValue(String colorString) {
        melnotro.uw.m.l(colorString, "<this>");
        return r1.b(Color.parseColor(colorString));
    }
}
