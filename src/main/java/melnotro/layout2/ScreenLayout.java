/*
 * Maps a source of size[0] by size[1] pixels onto a view of width by height pixels. The source is
 * rotated, scaled to cover the view and centred. A visible sub-rectangle and three fixed anchor
 * points are then carried into view coordinates. setVideoSource and updateSize store their inputs
 * and call recalculate only when something has changed, and the results are held in displayRect,
 * the three points, scale and the offsets.
 */
package melnotro.layout2;

import android.graphics.PointF;
import android.graphics.Rect;

import melnotro.geometry.RectMapper;

public final class ScreenLayout {
   public static final int[] defaultSize = {1280, 720};
   /**
    * Both bounds are 416 by 660 in opposite orientations, and both are centred on (640, 360)
    * within the 1280 by 720 default size.
    */
   public static final Rect portraitBounds = new Rect(432, 30, 848, 690);
   public static final Rect landscapeBounds = new Rect(310, 152, 970, 568);
   /**
    * recalculate multiplies each anchor by scale and adds the top-left corner of displayRect.
    */
   public static final PointF anchorTopLeft = new PointF(60.0F, 268.0F);
   public static final PointF anchorMid = new PointF(289.0F, 321.0F);
   public static final PointF anchorBottomLeft = new PointF(33.0F, 364.0F);
   public final Rect visibleRect = new Rect();
   public final int[] size;
   /**
    * Stays false until setVideoSource runs; while it is false, updateSize resets the source to the
    * defaults.
    */
   public boolean initialized;
   public int rotation;
   public final Rect displayRect;
   public final Rect sourceRect;
   public final PointF topPoint;
   public final PointF midPoint;
   public final PointF bottomPoint;
   public int width;
   public int height;
   public int offsetX;
   public int offsetY;
   public float scale;

   public ScreenLayout() {
      int[] defaults = defaultSize;
      this.size = new int[]{defaults[0], defaults[1]};
      this.rotation = 90;
      this.displayRect = new Rect();
      this.sourceRect = new Rect();
      this.topPoint = new PointF();
      this.midPoint = new PointF();
      this.bottomPoint = new PointF();
      this.width = 1280;
      this.height = 720;
      this.offsetX = 0;
      this.offsetY = 0;
      this.scale = 1.0F;
      // recalculate is not called here, so displayRect and the three points stay at zero until the
      // first update.
      this.visibleRect.set(portraitBounds);
   }

   public final void recalculate() {
      int rotation = this.rotation;
      float sourceHeight;
      float sourceWidth;
      // a rotation of 90 or 270 swaps the source dimensions
      if (rotation != 0 && rotation != 180) {
         sourceHeight = (float)this.size[0];
         sourceWidth = (float)this.size[1];
      } else {
         sourceWidth = (float)this.size[0];
         sourceHeight = (float)this.size[1];
      }

      float viewHeight = (float)this.height;
      float viewWidth = (float)this.width;
      float scale;
      int offsetX;
      int offsetY;
      // scale the source to fill the view and centre the overflowing side
      if (sourceWidth * viewHeight > sourceHeight * viewWidth) {
         scale = viewHeight / sourceHeight;
         offsetX = (int)((viewWidth - sourceWidth * scale) / 2.0F);
         offsetY = 0;
      } else {
         scale = viewWidth / sourceWidth;
         offsetY = (int)((viewHeight - sourceHeight * scale) / 2.0F);
         offsetX = 0;
      }

      this.scale = scale;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      // sourceRect is handed to RectMapper.mapRect with visibleRect, the stored size and the
      // rotation, and is then read as the source-space rectangle.
      RectMapper.mapRect(this.visibleRect, this.size[0], this.size[1], rotation, this.sourceRect);
      Rect display = this.displayRect;
      scale = this.scale;
      Rect source = this.sourceRect;
      // Adding 0.5 before the int cast rounds non-negative products to the nearest integer; the
      // offset, which can be negative, is added after rounding.
      display.left = (int)(source.left * scale + 0.5F) + offsetX;
      display.top = (int)(source.top * scale + 0.5F) + offsetY;
      display.right = (int)(source.right * scale + 0.5F) + offsetX;
      display.bottom = (int)(source.bottom * scale + 0.5F) + offsetY;
      float left = (float)display.left;
      float top = (float)display.top;
      PointF anchor = anchorTopLeft;
      PointF point = this.topPoint;
      // Example: with scale 1.5, topPoint lands at left + 90, top + 402.
      point.x = anchor.x * scale + left;
      point.y = anchor.y * scale + top;
      anchor = anchorMid;
      point = this.midPoint;
      point.x = anchor.x * scale + left;
      point.y = anchor.y * scale + top;
      anchor = anchorBottomLeft;
      point = this.bottomPoint;
      point.x = anchor.x * scale + left;
      point.y = scale * anchor.y + top;
   }

   public final boolean setVideoSource(int sourceWidth, int sourceHeight, int rotation, Rect visible) {
      boolean sameSize;
      if (sourceWidth == this.size[0] && sourceHeight == this.size[1]) {
         sameSize = true;
      } else {
         sameSize = false;
      }

      boolean sameRotation;
      if (this.rotation == rotation) {
         sameRotation = true;
      } else {
         sameRotation = false;
      }

      boolean sameRect;
      if (this.visibleRect.equals(visible)) {
         sameRect = true;
      } else {
         sameRect = false;
      }

      // If all three inputs are unchanged on an initialized layout, nothing happens and the method
      // returns false; the first call always recalculates.
      if (sameSize && sameRotation && sameRect && this.initialized) {
         return false;
      } else {
         int[] sizes = this.size;
         sizes[0] = sourceWidth;
         sizes[1] = sourceHeight;
         this.rotation = rotation;
         this.visibleRect.set(visible);
         this.initialized = true;
         this.recalculate();
         return true;
      }
   }

   public final boolean updateSize(int width, int height) {
      // A zero dimension, or a size equal to the current one, returns false and changes nothing.
      if (width != 0 && height != 0 && (this.width != width || this.height != height)) {
         this.width = width;
         this.height = height;
         // without an explicit video source, fall back to defaults for the orientation
         if (!this.initialized) {
            int[] sizes;
            Rect visible;
            // A view taller than it is wide selects rotation 90 with portraitBounds; a square or
            // wider view selects 0 with landscapeBounds. Both use the 1280 by 720 default size.
            if (height > width) {
               this.rotation = 90;
               sizes = this.size;
               // The width and height parameters are reused here as scratch values; the view size
               // was already saved above.
               width = defaultSize[0];
               sizes[0] = width;
               sizes = this.size;
               height = defaultSize[1];
               sizes[1] = height;
               visible = this.visibleRect;
               Rect bounds = portraitBounds;
               visible.set(bounds);
            } else {
               this.rotation = 0;
               this.size[0] = defaultSize[0];
               this.size[1] = defaultSize[1];
               visible = this.visibleRect;
               Rect bounds = landscapeBounds;
               visible.set(bounds);
            }
         }

         this.recalculate();
         return true;
      } else {
         return false;
      }
   }
}
