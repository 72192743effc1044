/*
 * Holds eight named text styles and gives them value semantics. Callers can pass all eight styles
 * as they are, or pass a font family that is applied to each style before storing. A third option
 * is the mask constructor, which fills unset slots with built-in defaults and then takes the
 * font-family path. equals, hashCode and toString all walk the same eight fields in the same
 * order, so a new field must be added to all three to keep them consistent.
 */
package melnotro.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import fortuna.core.compose.theme.FortunaTypographyKt;

import melnotro.l2.TextStyle;
import melnotro.uw.DefaultConstructorMarker;
import melnotro.uw.Intrinsics;
import melnotro.y2.TextUnitKt;

public final class Typography {
   public final TextStyle body1;
   public final TextStyle body2;
   public final TextStyle button;
   public final TextStyle h1;
   public final TextStyle h2;
   public final TextStyle headerMobile;
   public final TextStyle labelExtraSmall;
   public final TextStyle labelSmall;

   /**
    * Stores the arguments unchanged and applies no font family, so the same styles may give a
    * different Typography here than through the font-family constructor.
    */
   public Typography(TextStyle h1, TextStyle h2, TextStyle body1, TextStyle body2, TextStyle button, TextStyle labelSmall, TextStyle labelExtraSmall, TextStyle headerMobile) {
      Intrinsics.l(h1, "h1");
      Intrinsics.l(h2, "h2");
      Intrinsics.l(body1, "body1");
      Intrinsics.l(body2, "body2");
      Intrinsics.l(button, "button");
      Intrinsics.l(labelSmall, "labelSmall");
      Intrinsics.l(labelExtraSmall, "labelExtraSmall");
      Intrinsics.l(headerMobile, "headerMobile");
      this.h1 = h1;
      this.h2 = h2;
      this.body1 = body1;
      this.body2 = body2;
      this.button = button;
      this.labelSmall = labelSmall;
      this.labelExtraSmall = labelExtraSmall;
      this.headerMobile = headerMobile;
   }

   // Every bit set in mask replaces the matching argument with its default value.
   public Typography(FontFamily fontFamily, TextStyle h1, TextStyle h2, TextStyle body1, TextStyle body2, TextStyle button, TextStyle labelSmall, TextStyle labelExtraSmall, TextStyle headerMobile, int mask, DefaultConstructorMarker marker) {
      // Bit values follow parameter order: 1 font family, 2 h1, 4 h2, 8 body1, 16 body2, 32
      // button, 64 labelSmall, 128 labelExtraSmall, 256 headerMobile. For example, mask 6 replaces
      // h1 and h2 but keeps the given family. Defaults differ only in the numbers given to
      // TextUnitKt.f and TextUnitKt.d and in the FontWeight chosen. labelSmall's default repeats
      // button's arguments, and headerMobile's passes 0L where the others use a TextUnitKt.d
      // value.
      this((mask & 1) != 0 ? FontFamily.b.a() : fontFamily,
            (mask & 2) != 0 ? new TextStyle(0L, TextUnitKt.f(96), FontWeight.b.b(), null, null, null, null, TextUnitKt.d(-1.5), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : h1,
            (mask & 4) != 0 ? new TextStyle(0L, TextUnitKt.f(60), FontWeight.b.b(), null, null, null, null, TextUnitKt.d(-0.5), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : h2,
            (mask & 8) != 0 ? new TextStyle(0L, TextUnitKt.f(16), FontWeight.b.d(), null, null, null, null, TextUnitKt.d(0.5), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : body1,
            (mask & 16) != 0 ? new TextStyle(0L, TextUnitKt.f(14), FontWeight.b.d(), null, null, null, null, TextUnitKt.d(0.25), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : body2,
            (mask & 32) != 0 ? new TextStyle(0L, TextUnitKt.f(14), FontWeight.b.c(), null, null, null, null, TextUnitKt.d(1.25), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : button,
            (mask & 64) != 0 ? new TextStyle(0L, TextUnitKt.f(14), FontWeight.b.c(), null, null, null, null, TextUnitKt.d(1.25), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : labelSmall,
            (mask & 128) != 0 ? new TextStyle(0L, TextUnitKt.f(12), FontWeight.b.c(), null, null, null, null, TextUnitKt.d(1.25), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777081, null) : labelExtraSmall,
            (mask & 256) != 0 ? new TextStyle(0L, TextUnitKt.f(18), FontWeight.b.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777209, null) : headerMobile);
   }

   /**
    * Each style goes through applyFontFamily with defaultFontFamily before it is stored, so the
    * fields hold the returned styles, not the arguments. The mask constructor always ends here, so
    * its defaults are treated the same way.
    */
   public Typography(FontFamily defaultFontFamily, TextStyle h1, TextStyle h2, TextStyle body1, TextStyle body2, TextStyle button, TextStyle labelSmall, TextStyle labelExtraSmall, TextStyle headerMobile) {
      Intrinsics.l(defaultFontFamily, "defaultFontFamily");
      Intrinsics.l(h1, "h1");
      Intrinsics.l(h2, "h2");
      Intrinsics.l(body1, "body1");
      Intrinsics.l(body2, "body2");
      Intrinsics.l(button, "button");
      Intrinsics.l(labelSmall, "labelSmall");
      Intrinsics.l(labelExtraSmall, "labelExtraSmall");
      Intrinsics.l(headerMobile, "headerMobile");
      this.h1 = FortunaTypographyKt.applyFontFamily(h1, defaultFontFamily);
      this.h2 = FortunaTypographyKt.applyFontFamily(h2, defaultFontFamily);
      this.body1 = FortunaTypographyKt.applyFontFamily(body1, defaultFontFamily);
      this.body2 = FortunaTypographyKt.applyFontFamily(body2, defaultFontFamily);
      this.button = FortunaTypographyKt.applyFontFamily(button, defaultFontFamily);
      this.labelSmall = FortunaTypographyKt.applyFontFamily(labelSmall, defaultFontFamily);
      this.labelExtraSmall = FortunaTypographyKt.applyFontFamily(labelExtraSmall, defaultFontFamily);
      this.headerMobile = FortunaTypographyKt.applyFontFamily(headerMobile, defaultFontFamily);
   }

   public final TextStyle getBody1() {
      return this.body1;
   }

   public final TextStyle getBody2() {
      return this.body2;
   }

   public final TextStyle getButton() {
      return this.button;
   }

   public final TextStyle getH2() {
      return this.h2;
   }

   public final TextStyle getHeaderMobile() {
      return this.headerMobile;
   }

   public final TextStyle getLabelExtraSmall() {
      return this.labelExtraSmall;
   }

   public final TextStyle getLabelSmall() {
      return this.labelSmall;
   }

   /**
    * Folds the eight style hashes with multiplier 31 in h1-to-headerMobile order and lets int
    * arithmetic wrap. If every style hashed to 1, the result would be the wrapped sum of 31^0
    * through 31^7. Order matters, so swapping two styles generally changes the hash.
    */
   public int hashCode() {
      return ((((((this.h1.hashCode() * 31 + this.h2.hashCode()) * 31 + this.body1.hashCode()) * 31 + this.body2.hashCode()) * 31 + this.button.hashCode()) * 31 + this.labelSmall.hashCode()) * 31 + this.labelExtraSmall.hashCode()) * 31 + this.headerMobile.hashCode();
   }

   /**
    * Checks identity, then type, then compares the styles through Intrinsics.g in the same order
    * hashCode folds them. It returns false at the first pair that fails, so values equal here hash
    * alike as long as TextStyle's own equals and hashCode agree.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Typography)) {
         return false;
      } else {
         Typography typography = (Typography)other;
         if (!Intrinsics.g(this.h1, typography.h1)) {
            return false;
         } else if (!Intrinsics.g(this.h2, typography.h2)) {
            return false;
         } else if (!Intrinsics.g(this.body1, typography.body1)) {
            return false;
         } else if (!Intrinsics.g(this.body2, typography.body2)) {
            return false;
         } else if (!Intrinsics.g(this.button, typography.button)) {
            return false;
         } else if (!Intrinsics.g(this.labelSmall, typography.labelSmall)) {
            return false;
         } else if (!Intrinsics.g(this.labelExtraSmall, typography.labelExtraSmall)) {
            return false;
         } else {
            return Intrinsics.g(this.headerMobile, typography.headerMobile);
         }
      }
   }

   /**
    * Produces Typography(h1=..., ..., headerMobile=...), listing the fields in hashCode order and
    * rendering each style with its own toString.
    */
   public String toString() {
      TextStyle h1 = this.h1;
      TextStyle h2 = this.h2;
      TextStyle body1 = this.body1;
      TextStyle body2 = this.body2;
      TextStyle button = this.button;
      TextStyle labelSmall = this.labelSmall;
      TextStyle labelExtraSmall = this.labelExtraSmall;
      TextStyle headerMobile = this.headerMobile;
      StringBuilder builder = new StringBuilder("Typography(h1=");
      builder.append(h1);
      builder.append(", h2=");
      builder.append(h2);
      builder.append(", body1=");
      builder.append(body1);
      builder.append(", body2=");
      builder.append(body2);
      builder.append(", button=");
      builder.append(button);
      builder.append(", labelSmall=");
      builder.append(labelSmall);
      builder.append(", labelExtraSmall=");
      builder.append(labelExtraSmall);
      builder.append(", headerMobile=");
      builder.append(headerMobile);
      builder.append(")");
      return builder.toString();
   }
}
