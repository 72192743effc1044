/*
 * Builds, once in its static initializer, a font family from five bundled font resources and a
 * shared Typography. getTypography returns that same instance on every call.
 */
package melnotro.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.f;

import melnotro.gw.CollectionsKt;
import melnotro.l2.TextStyle;
import melnotro.q2.e;
import melnotro.resources.FontResources;
import melnotro.y2.TextUnitKt;

public abstract class TypographyDefaults {
   public static final FontFamily defaultFontFamily;
   public static final Typography defaultTypography;

   static {
      // Italic and boldItalic use FontStyle.b.a() and the rest use FontStyle.b.b(). Regular and
      // italic share one FontWeight, bold and boldItalic share another, and medium has its own.
      Font[] fonts = new Font[]{f.b(FontResources.regular, FontWeight.b.f(), FontStyle.b.b(), 0, 8, (Object)null), f.b(FontResources.italic, FontWeight.b.f(), FontStyle.b.a(), 0, 8, (Object)null), f.b(FontResources.medium, FontWeight.b.g(), FontStyle.b.b(), 0, 8, (Object)null), f.b(FontResources.bold, FontWeight.b.i(), FontStyle.b.b(), 0, 8, (Object)null), f.b(FontResources.boldItalic, FontWeight.b.i(), FontStyle.b.a(), 0, 8, (Object)null)};
      FontFamily fontFamily = e.a(CollectionsKt.o(fonts));
      // Following the mask below, the explicit styles land in the h2, body1, body2 and labelSmall
      // slots, with 16, 14, 13 and 12 passed to TextUnitKt.f. body2 names FontFamily.b.b() while
      // the others name the loaded family. All eight styles are then passed through
      // applyFontFamily with FontFamily.b.a(), because bit 1 is set.
      defaultFontFamily = fontFamily;
      // mask 419 keeps the defaults for the font family, h1, button, labelExtraSmall and headerMobile
      defaultTypography = new Typography(null, null, new TextStyle(0L, TextUnitKt.f(16), FontWeight.b.a(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), new TextStyle(0L, TextUnitKt.f(14), FontWeight.b.d(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), new TextStyle(0L, TextUnitKt.f(13), FontWeight.b.d(), null, null, FontFamily.b.b(), null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), null, new TextStyle(0L, TextUnitKt.f(12), FontWeight.b.d(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), null, null, 419, null);
   }

   public static final Typography getTypography() {
      return defaultTypography;
   }
}
