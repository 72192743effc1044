/*
 * Immutable pair of toolbar colors held as packed long color values, with equality, hashing and
 * text form delegated to ColorStop helpers. The Companion builds instances from inside a Compose
 * composition. Its dark and light factories substitute the current theme's toolbar color for any
 * argument whose default bit is set. Both factories wrap their work in a replaceable group that
 * must open and close within the same call.
 */
package fortuna.core.toolbar.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import melnotro.graphics.ColorStop;
import melnotro.internal.DefaultConstructorMarker;
import melnotro.theme.Theme;

public final class ToolbarColors {
    public static final Companion Companion = new Companion(null);
    /**
     * Packed color value; compare it with ColorStop.equalsImpl, not by reading the raw long.
     */
    public final long systemColor;
    public final long toolbarBackground;

    /**
     * Stores both values as given; defaulting happens only in the Companion factories.
     */
    public ToolbarColors(long systemColor, long toolbarBackground) {
        this.systemColor = systemColor;
        this.toolbarBackground = toolbarBackground;
    }

    /**
     * The marker argument is ignored; this overload exists so the factories can call the plain
     * constructor.
     */
    public ToolbarColors(long j, long j2, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, j2);
    }

    public final long getSystemColor() {
        return this.systemColor;
    }

    public final long getToolbarBackground() {
        return this.toolbarBackground;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolbarColors)) {
            return false;
        }
        ToolbarColors that = (ToolbarColors) other;
        // Both colors must match for equality, checked system color first, consistent with
        // hashCode combining the same two fields.
        if (!ColorStop.equalsImpl(this.systemColor, that.systemColor)) {
            return false;
        }
        return ColorStop.equalsImpl(this.toolbarBackground, that.toolbarBackground);
    }

    public int hashCode() {
        // Standard 31-multiplier combination, so swapping the two colors normally changes the
        // hash.
        return (ColorStop.hashCodeImpl(this.systemColor) * 31) + ColorStop.hashCodeImpl(this.toolbarBackground);
    }

    public String toString() {
        return "ToolbarColors(systemColor=" + ColorStop.toStringImpl(this.systemColor) + ", toolbarBackground=" + ColorStop.toStringImpl(this.toolbarBackground) + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Bits of i2 mark which colors fall back to the theme's dark toolbar color.
        public final ToolbarColors dark(long systemColor, long toolbarBackground, Composer composer, int i, int i2) {
            // The constant key identifies this call site to the composer; endReplaceableGroup
            // below closes it on the only return path.
            composer.startReplaceableGroup(280437723);
            // Worked example: i2 = 3 replaces both colors with the theme's dark toolbar color, i2
            // = 2 keeps the passed systemColor and replaces only the background, and i2 = 0 uses
            // both arguments unchanged. When a bit is set, the value passed for that color is
            // discarded.
            if ((i2 & 1) != 0) {
                // The theme is read through the composer, so this must run during composition.
                long defaultColor = Theme.INSTANCE.getColors(composer, Theme.defaultValue).getDarkToolbarColor();
                systemColor = defaultColor;
            }
            if ((i2 & 2) != 0) {
                long defaultColor = Theme.INSTANCE.getColors(composer, Theme.defaultValue).getDarkToolbarColor();
                toolbarBackground = defaultColor;
            }
            // Tracing runs only while a trace is active; i is used solely as the trace event's
            // flags and does not affect the colors.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(280437723, i, -1, "fortuna.core.toolbar.ui.ToolbarColors.Companion.dark (FortunaToolbar.kt:338)");
            }
            ToolbarColors toolbarColors = new ToolbarColors(systemColor, toolbarBackground, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return toolbarColors;
        }

        // Bits of i2 mark which colors fall back to the theme's light toolbar color.
        public final ToolbarColors light(long systemColor, long toolbarBackground, Composer composer, int i, int i2) {
            // Mirrors dark with its own group key, reading getLightToolbarColor for each color
            // whose bit is set.
            composer.startReplaceableGroup(-1000733673);
            if ((i2 & 1) != 0) {
                long defaultColor = Theme.INSTANCE.getColors(composer, Theme.defaultValue).getLightToolbarColor();
                systemColor = defaultColor;
            }
            // Bit value 2 controls the background independently of bit value 1, so i2 = 1 replaces
            // only the system color.
            if ((i2 & 2) != 0) {
                long defaultColor = Theme.INSTANCE.getColors(composer, Theme.defaultValue).getLightToolbarColor();
                toolbarBackground = defaultColor;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1000733673, i, -1, "fortuna.core.toolbar.ui.ToolbarColors.Companion.light (FortunaToolbar.kt:347)");
            }
            ToolbarColors toolbarColors = new ToolbarColors(systemColor, toolbarBackground, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return toolbarColors;
        }
    }
}
