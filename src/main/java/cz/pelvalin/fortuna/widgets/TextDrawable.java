/*
 * Abstract drawable that draws one string, horizontally centred, over a background painted by a
 * subclass through drawBackground. The constructor sets up the paint, then measureText derives the
 * text width, height and baseline, which become the intrinsic size and the first bounds. draw
 * translates to the bounds, paints the background, then places the baseline by VerticalAlignment.
 * setText only stores the text and invalidates, so measureText and then updateBounds are needed
 * for the size to follow new text.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import cz.pelvalin.fortuna.pl.R;

import kotlin.enums.EnumEntries;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public abstract class TextDrawable extends Drawable {
   public static final TextDrawable.Companion Companion = new TextDrawable.Companion(null);
   public static final int STABILITY;
   public final Paint textPaint;
   public int intrinsicWidth;
   public int intrinsicHeight;
   /**
    * May be null; draw paints nothing for null or empty text.
    */
   public String text;
   public ColorStateList textColor;
   public TextDrawable.VerticalAlignment verticalAlignment;
   public boolean stateful;
   public int textWidth;
   public int textHeight;
   /**
    * Distance from the top of the text box down to the baseline, equal to -ascent.
    */
   public float baselineOffset;

   static {
      STABILITY = 8;
   }

   public TextDrawable(Context context, String str, ColorStateList colorStateList, float textSize, int fontRes) {
      // Defaults the alignment to BASELINE.
      this(context, str, colorStateList, textSize, TextDrawable.VerticalAlignment.BASELINE, fontRes);
   }

   public TextDrawable(Context context, String str, ColorStateList colorStateList, float textSize, int fontRes, int i, DefaultConstructorMarker defaultConstructorMarker) {
      // Bit 16 substitutes R.font.roboto for fontRes.
      this(context, str, colorStateList, textSize, (i & 16) != 0 ? R.font.roboto : fontRes);
   }

   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      String text = this.getText();
      if (text != null) {
         if (text.length() <= 0) {
            text = null;
         }

         if (text != null) {
            Rect rect = this.getBounds();
            Intrinsics.checkNotNullExpressionValue(rect, "getBounds(...)");
            int saveCount = canvas.save();
            canvas.translate(rect.left, rect.top);
            this.drawBackground(canvas, rect);
            float centerX;
            // Text is drawn with CENTER alignment, so x is its middle. Bounds 40 wide with text 60
            // wide give centerX 30, so the text spans 0..60 and overflows on the right.
            if (rect.width() >= this.textWidth) {
               centerX = rect.width() >> 1;
            } else {
               centerX = this.textWidth >> 1;
            }

            float y;
            TextDrawable.VerticalAlignment verticalAlignment = this.verticalAlignment;
            if (verticalAlignment == null) {
               y = 0.0F;
            } else {
               switch(verticalAlignment) {
                  case BASELINE:
                     // Subtraction binds before the shift, so this is (height - textHeight) / 2 +
                     // baselineOffset. Example: height 40, textHeight 20, offset 15 gives a
                     // baseline at 25, centring the text box.
                     y = (rect.height() - this.textHeight >> 1) + this.baselineOffset;
                     break;
                  case TOP:
                     y = this.baselineOffset;
                     break;
                  case BOTTOM:
                     // BOTTOM puts the baseline on the bottom edge, so descenders fall below the
                     // bounds.
                     y = rect.height();
                     break;
                  default:
                     y = 0.0F;
               }
            }

            canvas.drawText(text, centerX, y, this.textPaint);
            // Restores the canvas saved before the translate, so callers see it unchanged.
            canvas.restoreToCount(saveCount);
         }
      }

   }

   public final Paint getPaint() {
      return this.textPaint;
   }

   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT: the drawable may have transparent pixels.
      return -3;
   }

   public String getText() {
      return this.text;
   }

   public int getMeasuredHeight() {
      return this.intrinsicHeight;
   }

   public int getMeasuredWidth() {
      return this.intrinsicWidth;
   }

   /**
    * The intrinsic and minimum sizes all come from the fields that measureText fills through the
    * overridable setters.
    */
   public int getIntrinsicWidth() {
      return this.getMeasuredWidth();
   }

   public int getIntrinsicHeight() {
      return this.getMeasuredHeight();
   }

   public int getMinimumHeight() {
      return this.getMeasuredHeight();
   }

   public int getMinimumWidth() {
      return this.getMeasuredWidth();
   }

   public final void updateBounds() {
      // Bounds are reset to the measured size at the origin, dropping any position set earlier.
      this.setBounds(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
      this.invalidateSelf();
   }

   public final void setTextColor(ColorStateList textColor) {
      ColorStateList colorStateList = this.textColor;
      // Only the list is stored; the paint colour changes in onStateChange or in the constructor.
      if (colorStateList == null || !Intrinsics.areEqual(colorStateList, textColor)) {
         this.textColor = textColor;
         this.invalidateSelf();
      }
   }

   public void measureText() {
      // Example: ascent -15.2, descent 4.1, width 50.3 give baselineOffset 15.2, textWidth (int)
      // 50.8 = 50 and textHeight (int)(4.1 + 0.5 + 15.2) = 19; adding 0.5 rounds to the nearest
      // pixel.
      this.baselineOffset = -this.textPaint.ascent();
      this.textWidth = (int)(this.textPaint.measureText(this.getText()) + 0.5F);
      this.textHeight = (int)(this.textPaint.descent() + 0.5F + this.baselineOffset);
      this.setIntrinsicWidth(this.textWidth);
      this.setIntrinsicHeight(this.textHeight);
   }

   public boolean isStateful() {
      return this.stateful;
   }

   public final void setStateful(boolean stateful) {
      this.stateful = stateful;
   }

   public void setIntrinsicWidth(int intrinsicWidth) {
      this.intrinsicWidth = intrinsicWidth;
   }

   public void setIntrinsicHeight(int intrinsicHeight) {
      this.intrinsicHeight = intrinsicHeight;
   }

   public void setText(String text) {
      String currentText = this.text;
      if (currentText == null || !Intrinsics.areEqual(currentText, text)) {
         this.text = text;
         this.invalidateSelf();
      }
   }

   public final void setVerticalAlignment(TextDrawable.VerticalAlignment verticalAlignment) {
      if (this.verticalAlignment != verticalAlignment) {
         this.verticalAlignment = verticalAlignment;
         this.invalidateSelf();
      }

   }

   public boolean onStateChange(int[] state) {
      Intrinsics.checkNotNullParameter(state, "state");
      ColorStateList colorStateList = this.textColor;
      int i = 0;
      if (colorStateList != null) {
         // Without a colour list, the colour resolves to 0, fully transparent.
         i = colorStateList.getColorForState(state, 0);
      }

      boolean changed;
      if (this.textPaint.getColor() != i) {
         this.textPaint.setColor(i);
         changed = true;
      } else {
         changed = false;
      }

      // True only when the paint colour changed; Drawable.setState returns this to its caller.
      return changed;
   }

   public void setAlpha(int alpha) {
      if (this.textPaint.getAlpha() != alpha) {
         this.textPaint.setAlpha(alpha);
         this.invalidateSelf();
      }

   }

   public void setColorFilter(ColorFilter colorFilter) {
      // The filter is replaced when the current one is null or differs.
      if (this.textPaint.getColorFilter() == null || !Intrinsics.areEqual(this.textPaint.getColorFilter(), colorFilter)) {
         this.textPaint.setColorFilter(colorFilter);
         this.invalidateSelf();
      }

   }

   public TextDrawable(Context context, String text, ColorStateList textColor, float textSize, TextDrawable.VerticalAlignment verticalAlignment, int fontRes) {
      super();
      this.textPaint = new Paint();
      this.setText(text);
      if (context != null) {
         // With a null context the paint keeps its default typeface.
         this.textPaint.setTypeface(ResourcesCompat.getFont(context, fontRes));
      }

      this.initPaint();
      this.textPaint.setTextSize(textSize);
      // Typeface and size are set first because the measured metrics depend on them.
      this.measureText();
      this.setBounds(0, 0, this.textWidth, this.textHeight);
      this.setTextColor(textColor);
      // setTextColor does not touch the paint, so the default colour is applied here for the
      // initial state.
      if (textColor != null) {
         this.textPaint.setColor(textColor.getDefaultColor());
      }

      this.setVerticalAlignment(verticalAlignment);
   }

   public abstract void drawBackground(Canvas canvas, Rect bounds);

   public final void initPaint() {
      this.textPaint.setAntiAlias(true);
      // CENTER alignment makes the x passed to drawText in draw the middle of the text.
      this.textPaint.setTextAlign(Paint.Align.CENTER);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }

      public Companion() {
      }
   }

   public enum VerticalAlignment {
      TOP,
      BOTTOM,
      BASELINE;

      private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
