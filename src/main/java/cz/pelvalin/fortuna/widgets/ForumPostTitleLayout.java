/*
 * Lays out two children side by side on one row, each stretched to the inner height. onMeasure
 * measures all children, then re-measures the first with an at-most width when both together
 * exceed the inner width, so the second keeps its measured width. onLayout places the first child
 * at the left padding and the second from the first child's right edge to the right padding. Only
 * children 0 and 1 are read, so at least two must be present.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ForumPostTitleLayout extends ViewGroup {
   public ForumPostTitleLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attributeSet, "attrs");
   }

   /**
    * Coordinates are relative to this view, so b - t is the height and r - l the width. Example:
    * l=0, r=300, 10 px padding on every side, first child 100 wide: first spans x 10..110, second
    * spans x 110..290.
    */
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int paddingLeft = this.getPaddingLeft();
      int paddingTop = this.getPaddingTop();
      int firstChildRight = this.getChildAt(0).getMeasuredWidth() + paddingLeft;
      int childBottom = b - this.getPaddingBottom() - t;
      this.getChildAt(0).layout(paddingLeft, paddingTop, firstChildRight, childBottom);
      this.getChildAt(1).layout(firstChildRight, paddingTop, r - this.getPaddingRight() - l, childBottom);
   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
      this.measureChildren(widthMeasureSpec, heightMeasureSpec);
      int measuredWidth = this.getChildAt(1).getMeasuredWidth();
      int totalWidth = this.getChildAt(0).getMeasuredWidth() + measuredWidth;
      // Example: inner width 200, second child 80, first child 150: total 230 exceeds 200, so the
      // first is re-measured with at most 120. totalWidth keeps the pre-shrink sum of 230, and
      // resolveSize caps it at the spec size.
      if (totalWidth > availableWidth) {
         // The first child gives up width so that the second one keeps its full size.
         this.getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(availableWidth - measuredWidth, 0x80000000), ViewGroup.getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), this.getChildAt(0).getLayoutParams().height));
      }

      // Height is the taller child plus vertical padding, so the row fits both children.
      this.setMeasuredDimension(View.resolveSize(totalWidth + this.getPaddingLeft() + this.getPaddingRight(), widthMeasureSpec), View.resolveSize(Math.max(this.getChildAt(0).getMeasuredHeight(), this.getChildAt(1).getMeasuredHeight()) + this.getPaddingTop() + this.getPaddingBottom(), heightMeasureSpec));
   }
}
