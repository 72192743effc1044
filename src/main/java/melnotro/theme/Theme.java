/*
 * Exposes three composer-scoped theme lookups on a singleton: colors, the scheme that the ripple
 * theme reads, and typography. Each one reads a single local value from the composer, casts it to
 * its type and returns it. Optional trace calls surround the read, keyed by a constant specific to
 * that getter.
 */
package melnotro.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fortuna.core.compose.theme.FortunaColorsKt;
import fortuna.core.compose.theme.FortunaTypographyKt;
import fortuna.core.compose.theme.tokens.FegColorsKt;

import app.theme.ColorScheme;

public final class Theme {
   public static final int $stable = 0;
   public static final Theme INSTANCE = new Theme();

   public final FortunaColors getColors(Composer composer, int changed) {
      if (ComposerKt.I()) {
         ComposerKt.T(-380573394, changed, -1, "fortuna.core.compose.theme.Theme.<get-colors> (FortunaTheme.kt:70)");
      }

      // The cast assumes the value provided for this local has this type; a value of another type
      // would throw ClassCastException here.
      FortunaColors colors = (FortunaColors)composer.l(FortunaColorsKt.getLocalFortunaColors());
      if (ComposerKt.I()) {
         ComposerKt.S();
      }

      return colors;
   }

   /**
    * The changed value is only forwarded to the trace call; MaterialRippleTheme passes 6.
    */
   public final ColorScheme getFegColors(Composer composer, int changed) {
      if (ComposerKt.I()) {
         ComposerKt.T(2006205393, changed, -1, "fortuna.core.compose.theme.Theme.<get-fegColors> (FortunaTheme.kt:78)");
      }

      ColorScheme colors = (ColorScheme)composer.l(FegColorsKt.getLocalFegColors());
      if (ComposerKt.I()) {
         ComposerKt.S();
      }

      return colors;
   }

   public final Typography getTypography(Composer composer, int changed) {
      if (ComposerKt.I()) {
         ComposerKt.T(581018543, changed, -1, "fortuna.core.compose.theme.Theme.<get-typography> (FortunaTheme.kt:86)");
      }

      Typography typography = (Typography)composer.l(FortunaTypographyKt.getLocalFortunaTypography());
      if (ComposerKt.I()) {
         ComposerKt.S();
      }

      return typography;
   }
}
