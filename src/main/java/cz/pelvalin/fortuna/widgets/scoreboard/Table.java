/*
 * LinearLayout of scoreboard Columns that gives the first child one extra content padding and the
 * last child another, both read from styled attributes. Every add and remove override calls
 * updateChildPadding after the superclass has changed the children. The edge paddings therefore
 * follow whichever columns are currently first and last.
 */
package cz.pelvalin.fortuna.widgets.scoreboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cz.pelvalin.fortuna.pl.R;

import app.resources.StyleableIds;
import kotlin.jvm.internal.Intrinsics;

public final class Table extends LinearLayout {
  /**
   * Passed as the second setContentPadding argument of the last column.
   */
  public int lastPadding;

  /**
   * Passed as the first setContentPadding argument of the first column.
   */
  public int firstPadding;

  public Table(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    readStyle(context, attrs, R.attr.tableDefaultStyle);
  }

  /** {@inheritDoc} */
  @Override
  public void addView(View view) {
    Intrinsics.checkNotNullParameter(view, "child");
    super.addView(view);
    updateChildPadding();
  }

  /**
   * Reassigns padding on every child: index 0 gets firstPadding, the last index gets lastPadding
   * and the rest get zero, which also clears padding on a column that is no longer first or last.
   * With a single child only firstPadding applies. Each child is cast to Column, so a child of any
   * other type throws ClassCastException.
   */
  public final void updateChildPadding() {
    int size = getChildCount();
    for (int i = 0; i < size; i++) {
      Column column = (Column) getChildAt(i);
      if (column != null) {
        if (i == 0) {
          column.setContentPadding(this.firstPadding, 0);
        } else if (i == size - 1) {
          column.setContentPadding(0, this.lastPadding);
        } else {
          column.setContentPadding(0, 0);
        }
      }
    }
    // Padding changes alter column sizes, so layout is requested as well as a redraw.
    requestLayout();
    invalidate();
  }

  /** {@inheritDoc} */
  @Override
  public void removeView(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.removeView(view);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void removeViewAt(int index) {
    super.removeViewAt(index);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void removeViews(int start, int count) {
    super.removeViews(start, count);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void addView(View view, int index) {
    Intrinsics.checkNotNullParameter(view, "child");
    super.addView(view, index);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
    Intrinsics.checkNotNullParameter(view, "child");
    Intrinsics.checkNotNullParameter(layoutParams, "params");
    super.addView(view, index, layoutParams);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void addView(View view, ViewGroup.LayoutParams layoutParams) {
    Intrinsics.checkNotNullParameter(view, "child");
    Intrinsics.checkNotNullParameter(layoutParams, "params");
    super.addView(view, layoutParams);
    updateChildPadding();
  }

  /** {@inheritDoc} */
  @Override
  public void addView(View view, int width, int height) {
    Intrinsics.checkNotNullParameter(view, "child");
    super.addView(view, width, height);
    updateChildPadding();
  }

  public final void readStyle(Context context, AttributeSet attributeSet, int style) {
    TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.Table,
        style, 0);
    Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
    // Both paddings default to 0 when the style does not set them.
    firstPadding = attributes.getDimensionPixelSize(0, 0);
    lastPadding = attributes.getDimensionPixelSize(1, 0);
    attributes.recycle();
  }
}
