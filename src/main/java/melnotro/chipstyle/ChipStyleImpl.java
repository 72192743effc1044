/*
 * Holds a fixed set of chip styling values and serves them to Compose through the ChipStyle
 * interface. Each of the five overridden lookups wraps one stored field in a State through
 * rememberUpdatedState, so the value stays the same whatever enabled flag or interaction source is
 * passed in. The colors are held as longs and the border width as a float, and equals, hashCode
 * and toString go through Color and Dp static calls for them instead of plain operators. All
 * fields are final, so a caller changes the style by building a new instance.
 */
package melnotro.chipstyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fortuna.core.compose.ui.chiptextfield.ChipStyle;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class ChipStyleImpl implements ChipStyle {
    public final Shape shape;
    public final long cursorColor;
    public final float borderWidth;
    public final long borderColor;
    public final long textColor;
    public final long backgroundColor;

    // The marker only tells this signature apart from the plain constructor.
    public ChipStyleImpl(Shape shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor, DefaultConstructorMarker $constructor_marker) {
        // Delegates so that the null check on shape and all field assignments live in the plain
        // constructor alone.
        this(shape, cursorColor, borderWidth, borderColor, textColor, backgroundColor);
    }

    public ChipStyleImpl(Shape shape, long cursorColor, float borderWidth, long borderColor, long textColor, long backgroundColor) {
        // shape is the only reference field and the rest are primitives, so only it can be null
        // and only it is checked; a null shape fails here instead of later in hashCode.
        Intrinsics.checkNotNullParameter(shape, "shape");
        this.shape = shape;
        this.cursorColor = cursorColor;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Every lookup ignores enabled and interactionSource for its result, yet interactionSource
     * must still be non-null or the check below throws.
     */
    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State shape(boolean enabled, InteractionSource interactionSource, final Composer composer, int i) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(1189282082);
        if (ComposerKt.I()) {
            ComposerKt.T(1189282082, i, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.shape (ChipStyle.kt:69)");
        }
        // rememberUpdatedState keeps one State across recompositions and writes the current field
        // value into it on each run, so readers holding the State see the latest shape.
        final State state = SnapshotStateKt.rememberUpdatedState(this.shape, composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State borderWidth(boolean enabled, InteractionSource interactionSource, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(-1349285125);
        if (ComposerKt.I()) {
            ComposerKt.T(-1349285125, i, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderWidth (ChipStyle.kt:73)");
        }
        // Follows the same pattern as shape; only the wrapped field and the group key differ, and
        // enabled is likewise ignored.
        final State state = SnapshotStateKt.rememberUpdatedState(Dp.l(this.borderWidth), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State borderColor(boolean enabled, InteractionSource interactionSource, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(-1697737064);
        if (ComposerKt.I()) {
            ComposerKt.T(-1697737064, i, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.borderColor (ChipStyle.kt:77)");
        }
        final State state = SnapshotStateKt.rememberUpdatedState(Color.h(this.borderColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State textColor(boolean enabled, InteractionSource interactionSource, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(1683484855);
        if (ComposerKt.I()) {
            ComposerKt.T(1683484855, i, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.textColor (ChipStyle.kt:81)");
        }
        final State state = SnapshotStateKt.rememberUpdatedState(Color.h(this.textColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return state;
    }

    @Override // fortuna.core.compose.ui.chiptextfield.ChipStyle
    public State backgroundColor(boolean enabled, InteractionSource interactionSource, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(-1365132842);
        if (ComposerKt.I()) {
            ComposerKt.T(-1365132842, i, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyleImpl.backgroundColor (ChipStyle.kt:88)");
        }
        final State state = SnapshotStateKt.rememberUpdatedState(Color.h(this.backgroundColor), composer, 0);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return state;
    }

    /**
     * Compares all six fields in constructor order and returns false at the first mismatch; shape
     * uses its own equals, so distinct Shape instances that don't override equals make otherwise
     * equal styles differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipStyleImpl)) {
            return false;
        }
        ChipStyleImpl chipStyleImpl = (ChipStyleImpl) obj;
        if (!Intrinsics.areEqual(this.shape, chipStyleImpl.shape) || !Color.r(this.cursorColor, chipStyleImpl.cursorColor) || !Dp.u(this.borderWidth, chipStyleImpl.borderWidth) || !Color.r(this.borderColor, chipStyleImpl.borderColor) || !Color.r(this.textColor, chipStyleImpl.textColor) || !Color.r(this.backgroundColor, chipStyleImpl.backgroundColor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the six fields with multiplier 31 in the same order equals checks them, so equal
        // styles hash equally; changing one method without the other breaks hash-based
        // collections.
        return (((((((((this.shape.hashCode() * 31) + Color.x(this.cursorColor)) * 31) + Dp.v(this.borderWidth)) * 31) + Color.x(this.borderColor)) * 31) + Color.x(this.textColor)) * 31) + Color.x(this.backgroundColor);
    }

    public String toString() {
        Shape shape = this.shape;
        String cursorColor = Color.y(this.cursorColor);
        String borderWidth = Dp.w(this.borderWidth);
        String borderColor = Color.y(this.borderColor);
        String textColor = Color.y(this.textColor);
        // Lists every field in constructor order; backgroundColor is converted inline in the final
        // concatenation instead of through a local.
        return "ChipStyleImpl(shape=" + shape + ", cursorColor=" + cursorColor + ", borderWidth=" + borderWidth + ", borderColor=" + borderColor + ", textColor=" + textColor + ", backgroundColor=" + Color.y(this.backgroundColor) + ")";
    }
}
