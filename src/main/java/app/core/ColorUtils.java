/*
 * Color helpers that spread a number of steps evenly across a set of color stops and blend two
 * colors linearly, channel by channel.
 */
package app.core;

import android.graphics.Color;

public abstract class ColorUtils {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Maps index out of count steps onto the color stops and blends the two neighbouring stops.
        public final int interpolateColor(int index, int count, int[] colors) {
            // Example: with 3 stops, count 5 and index 3, position = 3*2/4 = 1.5, which blends
            // stops 1 and 2 at 0.5. With count 1, position is 0, giving stop 0. Positions at or
            // past the last stop return it directly.
            int lastIndex = colors.length - 1;
            float position = count != 1 ? (float) (index * lastIndex) / (count - 1) : 0f;
            int lower = (int) position;
            float fraction = position - lower;
            if (position >= lastIndex) {
                return colors[lastIndex];
            }
            return blendColors(colors[lower], colors[lower + 1], fraction);
        }

        /**
         * Fractions 0 and 1 return the input unchanged, alpha included; between them Color.rgb
         * builds an opaque color, so any alpha is dropped.
         */
        public final int blendColors(int from, int to, float fraction) {
            if (fraction == 0.0f) {
                return from;
            }
            return fraction == 1.0f ? to : Color.rgb(((int) (Color.red(from) + ((Color.red(to) - Color.red(from)) * fraction))) & 255, 255 & ((int) (Color.green(from) + ((Color.green(to) - Color.green(from)) * fraction))), ((int) (Color.blue(from) + (fraction * (Color.blue(to) - Color.blue(from))))) & 255);
        }
    }
}
