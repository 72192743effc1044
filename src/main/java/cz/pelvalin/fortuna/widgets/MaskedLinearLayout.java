/*
 * Clips children's drawing to a mask drawable. Children are drawn into an offscreen layer, then
 * the mask, rendered as a bitmap at the view's size, is drawn over it with DST_IN, which keeps
 * child pixels only where the mask is opaque. The mask comes from a styled attribute or, if
 * absent, the background; setMask drops the cached bitmap, and updateMaskBitmap rebuilds it before
 * each draw when needed.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.Unit;
import app.resources.StyleableIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaskedLinearLayout extends LinearLayout {
   /**
    * DST_IN keeps the destination (the children) scaled by the source (mask) alpha, and the mask's
    * colours are ignored.
    */
   public final Paint maskPaint;
   public Bitmap maskBitmap;
   public Drawable mask;

   public MaskedLinearLayout(Context context, AttributeSet attributeSet) {
      // Goes through the default-arguments constructor with bit 4 set, so defStyleAttr becomes 0
      // and attributeSet passes through.
      this(context, attributeSet, 0, 4, null);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public MaskedLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      // Bit 2 replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0.
      this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public MaskedLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      this.maskPaint = paint;
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.maskedLinearLayoutAttrs);
      Drawable drawable = obtainStyledAttributes.getDrawable(0);
      Drawable maskDrawable = drawable;
      if (drawable == null) {
         // With no mask attribute, the background drawable's shape becomes the mask.
         maskDrawable = this.getBackground();
      }

      this.setMask(maskDrawable);
      obtainStyledAttributes.recycle();
   }

   public final Drawable getMask() {
      return this.mask;
   }

   public final void setMask(Drawable drawable) {
      this.mask = drawable;
      // Dropping the bitmap forces updateMaskBitmap to render the new drawable on the next draw.
      this.maskBitmap = null;
      this.invalidate();
   }

   /**
    * Builds the mask bitmap lazily at the current view size. It is rebuilt after setMask clears it
    * or when the view size no longer matches the bitmap.
    */
   public final void updateMaskBitmap() {
      if (this.maskBitmap == null || this.maskBitmap.getWidth() != this.getWidth() || this.maskBitmap.getHeight() != this.getHeight()) {
         Drawable maskDrawable = this.mask;
         Bitmap bitmap;
         if (maskDrawable != null) {
            bitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(maskDrawable, this.getWidth(), this.getHeight(), null);
         } else {
            bitmap = null;
         }

         this.maskBitmap = bitmap;
      }

   }

   public void dispatchDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      this.updateMaskBitmap();
      Bitmap maskBitmap = this.maskBitmap;
      Unit o = null;
      if (maskBitmap != null) {
         // The offscreen layer confines DST_IN to the children's pixels; without it the mask would
         // also cut into whatever was already drawn on the canvas below.
         canvas.saveLayer(null, null);
         super.dispatchDraw(canvas);
         canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, this.maskPaint);
         // restore composites the masked layer onto the canvas.
         canvas.restore();
         o = Unit.INSTANCE;
      }

      // o stays null only when there is no mask bitmap, in which case children draw unmasked.
      if (o == null) {
         super.dispatchDraw(canvas);
      }

   }
}
