/*
 * Supplies one shared ripple theme. Both methods read the current content color from the composer
 * and a value from the scheme returned by Theme.getFegColors, then pass the pair to RippleTheme.a
 * helpers: one yields a packed long color, the other a RippleAlpha.
 */
package melnotro.theme;

import androidx.compose.material.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import melnotro.p1.Color;
import melnotro.w0.RippleAlpha;
import melnotro.w0.RippleTheme;

public final class MaterialRippleTheme implements RippleTheme {
   public static final MaterialRippleTheme INSTANCE = new MaterialRippleTheme();

   @Override
   public long a(Composer composer, int changed) {
      composer.e(-1013287894);
      if (ComposerKt.I()) {
         ComposerKt.T(-1013287894, changed, -1, "fortuna.core.compose.theme.MaterialRippleTheme.defaultColor (FortunaTheme.kt:92)");
      }

      long color = RippleTheme.a.b(((Color)composer.l(ContentColorKt.a())).z(), Theme.INSTANCE.getFegColors(composer, 6).p0());
      if (ComposerKt.I()) {
         ComposerKt.S();
      }

      // Keep composer.N as the last call before each return so it pairs with the composer.e issued
      // at entry with the same key.
      composer.N();
      return color;
   }

   @Override
   public RippleAlpha b(Composer composer, int changed) {
      composer.e(1311380165);
      if (ComposerKt.I()) {
         ComposerKt.T(1311380165, changed, -1, "fortuna.core.compose.theme.MaterialRippleTheme.rippleAlpha (FortunaTheme.kt:98)");
      }

      RippleAlpha alpha = RippleTheme.a.a(((Color)composer.l(ContentColorKt.a())).z(), Theme.INSTANCE.getFegColors(composer, 6).p0());
      if (ComposerKt.I()) {
         ComposerKt.S();
      }

      composer.N();
      return alpha;
   }
}
