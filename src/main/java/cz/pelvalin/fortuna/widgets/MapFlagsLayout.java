/*
 * Flows children into rows, left to right, wrapping when the next child would exceed the inner
 * width. onMeasure measures each non-GONE child, fills rowCounts and rowHeights with the number
 * and height of each row, and sums row heights and gaps. onLayout replays those two lists to place
 * children, so it relies on the lists from the latest measure pass. Children get
 * MarginLayoutParams, and spacing comes from styled attributes.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import app.resources.StyleableIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapFlagsLayout extends ViewGroup {
   /**
    * Added after every child in a row, including the last, when measuring row width; it is the gap
    * between neighbours in layout.
    */
   public final int horizontalSpacing;
   public final int verticalSpacing;
   /**
    * Parallel to rowCounts: entry i is the height of row i. Both lists are rebuilt on every
    * measure and count only non-GONE children.
    */
   public final ArrayList rowHeights;
   public final ArrayList rowCounts;

   public MapFlagsLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      this.rowHeights = new ArrayList();
      this.rowCounts = new ArrayList();
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.mapFlagsLayoutAttrs, 0, 0);
      Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
      // Both spacings come from positions 0 and 3 of the styleable array, defaulting to 0 px when
      // not set.
      this.horizontalSpacing = attributes.getDimensionPixelSize(0, 0);
      this.verticalSpacing = attributes.getDimensionPixelSize(3, 0);
      // Recycled after the last read, since values can't be read from the array afterwards.
      attributes.recycle();
   }

   public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
      Intrinsics.checkNotNullParameter(layoutParams, "p");
      // Wraps any params in margin params, so the margin branches in measure and layout can apply.
      return new ViewGroup.MarginLayoutParams(layoutParams);
   }

   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int paddingLeft = this.getPaddingLeft();
      int paddingTop = this.getPaddingTop();
      int count = this.rowCounts.size();
      int childIndex = 0;

      // childIndex carries across rows, so each row takes the next run of children after the
      // previous row.
      for(int row = 0; row < count; ++row) {
         Object rowCountValue = this.rowCounts.get(row);
         Intrinsics.checkNotNullExpressionValue(rowCountValue, "get(...)");
         int childrenInRow = ((Number)rowCountValue).intValue();
         Object rowHeightValue = this.rowHeights.get(row);
         Intrinsics.checkNotNullExpressionValue(rowHeightValue, "get(...)");
         int rowHeight = ((Number)rowHeightValue).intValue();
         int left = paddingLeft;
         int placed = 0;

         while(placed < childrenInRow && childIndex < this.getChildCount()) {
            View child = this.getChildAt(childIndex);
            ++childIndex;
            // GONE children are skipped and not counted, matching how onMeasure built rowCounts.
            if (child.getVisibility() != View.GONE) {
               ++placed;
               ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
               int leftMargin;
               int rightMargin;
               int topMargin;
               if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
                  leftMargin = marginLayoutParams.leftMargin;
                  rightMargin = marginLayoutParams.rightMargin;
                  topMargin = marginLayoutParams.topMargin;
               } else {
                  topMargin = 0;
                  leftMargin = 0;
                  rightMargin = 0;
               }

               int measuredWidth = child.getMeasuredWidth();
               int measuredHeight = child.getMeasuredHeight();
               int childLeft = left + leftMargin;
               // Children are top-aligned in their row: only the top margin offsets them, and the
               // row height does not centre them.
               int childTop = topMargin + paddingTop;
               child.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
               // Example: width 50, spacing 8, margins 4 and 4: the next child's left edge moves
               // 66 px right.
               left += measuredWidth + this.horizontalSpacing + leftMargin + rightMargin;
            }
         }

         // The next row starts below this row's recorded height plus the vertical spacing.
         paddingTop += rowHeight + this.verticalSpacing;
      }

   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // super sets a provisional size that setMeasuredDimension replaces at the end.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
      // Cleared so layout sees only the rows from this pass.
      this.rowCounts.clear();
      this.rowHeights.clear();
      int availableWidth = widthSize - this.getPaddingLeft() - this.getPaddingRight();
      // Children only wrap to a new row when the width is constrained.
      boolean canWrap = widthMode != View.MeasureSpec.UNSPECIFIED;
      int currentRowWidth = 0;
      int maxRowWidth = 0;
      int currentRowHeight = 0;
      int childrenInRow = 0;
      int usedHeight = 0;
      Iterator iterator = ViewGroupKt.getChildren(this).iterator();

      while(iterator.hasNext()) {
         View view = (View)iterator.next();
         if (view.getVisibility() != View.GONE) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int previousRowHeight;
            int verticalMargins;
            int horizontalMargins;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               previousRowHeight = currentRowHeight;
               // usedHeight is the height of rows already completed, so children in later rows get
               // less height in their spec.
               measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, usedHeight);
               ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
               horizontalMargins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
               verticalMargins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
               previousRowHeight = currentRowHeight;
               measureChild(view, widthMeasureSpec, heightMeasureSpec);
               horizontalMargins = 0;
               verticalMargins = 0;
            }

            int childWidth = view.getMeasuredWidth() + horizontalMargins;
            currentRowHeight = view.getMeasuredHeight() + verticalMargins;
            // currentRowWidth already includes a trailing spacing. Example: inner width 200,
            // spacing 8, three children 90 wide: first gives 98, second fits (98+90=188) and gives
            // 196, third breaks (196+90>200), so the row closes with count 2 and the new row
            // starts at 98.
            if (canWrap && currentRowWidth + childWidth > availableWidth) {
               this.rowCounts.add(childrenInRow);
               // The closed row's height is the tallest child before this one; this child's height
               // starts the new row.
               this.rowHeights.add(previousRowHeight);
               // Completed row heights are summed without vertical spacing; the gaps are added
               // after the loop.
               usedHeight += previousRowHeight;
               maxRowWidth = Math.max(maxRowWidth, currentRowWidth);
               currentRowWidth = this.horizontalSpacing + childWidth;
               childrenInRow = 1;
               continue;
            }

            ++childrenInRow;
            currentRowWidth += childWidth + this.horizontalSpacing;
            currentRowHeight = Math.max(previousRowHeight, currentRowHeight);
         }
      }

      // The last row is always appended, so even with no visible children both lists hold one
      // entry, with count 0 and height 0.
      this.rowCounts.add(childrenInRow);
      this.rowHeights.add(currentRowHeight);
      int totalHeight = usedHeight + currentRowHeight;
      int widestRow = Math.max(maxRowWidth, currentRowWidth);
      int measuredWidth;
      // The widest row includes its trailing spacing. Without a width limit it is reported in full
      // plus padding, otherwise it is capped at the spec size.
      if (widthMode == View.MeasureSpec.UNSPECIFIED) {
         measuredWidth = widestRow + (this.getPaddingLeft() + this.getPaddingRight());
      } else {
         measuredWidth = Math.min(widestRow + this.getPaddingLeft() + this.getPaddingRight(), widthSize);
      }

      int measuredHeight = totalHeight + (this.getPaddingTop() + this.getPaddingBottom());
      int rows = this.rowHeights.size();
      // rows - 1 gaps are added. Example: three rows of 40, spacing 10, no padding: 120 + 20 =
      // 140.
      if (rows > 1) {
         if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            measuredHeight += this.verticalSpacing * (rows - 1);
         } else {
            measuredHeight = Math.min(measuredHeight + this.verticalSpacing * (rows - 1), heightSize);
         }
      }

      // EXACTLY modes take the spec size as is, ignoring the content size.
      this.setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? measuredWidth : widthSize, heightMode != View.MeasureSpec.EXACTLY ? measuredHeight : heightSize);
   }

   public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
      Intrinsics.checkNotNullParameter(attributeSet, "attrs");
      // XML children get margin params, so their margin attributes are parsed.
      return new ViewGroup.MarginLayoutParams(this.getContext(), attributeSet);
   }
}
