/*
 * Defines the styling contract for chips in the chip text field: five color lookups that each take
 * an enabled flag, an InteractionSource, the Compose composer and a changed mask, and return a d2.
 * The companion factory runs inside composition. It fills every argument whose bit is set in
 * composableChanged from a fixed value or a MaterialTheme call, then passes the resolved shape,
 * colors and border width to ChipStyleImpl.
 */
package fortuna.core.compose.ui.chiptextfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import melnotro.chipstyle.ChipStyleImpl;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material.MaterialTheme;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.State;

public interface ChipStyle {
    public static final Companion Companion = ChipStyle.Companion.INSTANCE;

    d2 backgroundColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed);

    d2 borderColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed);

    d2 contentColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed);

    d2 iconColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed);

    d2 textColor(boolean enabled, InteractionSource interactionSource, Composer composer, int changed);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * With composableChanged = 41 (binary 101001), bits 1, 8 and 32 are set. So the circle
         * shape, the theme border color and the fixed text color are used, while background,
         * borderWidth and contentColor come from the arguments. With 0, every argument is used as
         * passed.
         */
        public final ChipStyle createDefault(Shape modifier, long background, float borderWidth, long borderColor, long contentColor, long textColor, Composer composer, int changed, int composableChanged) {
            composer.e(1261825412);
            // Each set bit of composableChanged means the matching parameter takes its default value.
            Shape resolvedModifier = (composableChanged & 1) != 0 ? androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape() : modifier;
            long resolvedBackground = (composableChanged & 2) != 0 ? MaterialTheme.INSTANCE.a(composer, MaterialTheme.b).h() : background;
            float resolvedBorderWidth = (composableChanged & 4) != 0 ? Dp.s(1) : borderWidth;
            long resolvedBorderColor = (composableChanged & 8) != 0 ? MaterialTheme.INSTANCE.a(composer, MaterialTheme.b).c() : borderColor;
            // The default content color comes from the same MaterialTheme call chain as the
            // default border color at bit 8, so when both bits are set the two colors match.
            long resolvedContentColor = (composableChanged & 16) != 0 ? MaterialTheme.INSTANCE.a(composer, MaterialTheme.b).c() : contentColor;
            long resolvedTextColor = (composableChanged & 32) != 0 ? Color.b.e() : textColor;
            if (ComposerKt.I()) {
                ComposerKt.T(1261825412, changed, -1, "fortuna.core.compose.ui.chiptextfield.ChipStyle.Companion.default (ChipStyle.kt:45)");
            }
            ChipStyle chipStyleImpl = new ChipStyleImpl(resolvedModifier, resolvedBackground, resolvedBorderWidth, resolvedBorderColor, resolvedContentColor, resolvedTextColor, null);
            if (ComposerKt.I()) {
                ComposerKt.S();
            }
            // Matches the composer.e call at the top of the method, whose key 1261825412 is also
            // the one passed to ComposerKt.T.
            composer.N();
            return chipStyleImpl;
        }
    }
}
