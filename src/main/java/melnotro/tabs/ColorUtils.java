/*
 * Parses a colour string with Android's Color.parseColor, which throws IllegalArgumentException on
 * an unknown format, and converts the resulting ARGB int into a Compose colour value.
 */
package melnotro.tabs;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorUtils {
    public static final long toColorValue(String colorString) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorString, "<this>");
        return ColorKt.Color(Color.parseColor(colorString));
    }
}
