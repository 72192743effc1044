/*
 * Scoreboard column that draws, under a text header, rows of repeated drawable icons whose cells
 * can each be selected. Styled attributes supply per-row drawable names and cell counts, a layout
 * mode, an alignment and cell spacing. Mode 0 draws aligned rows, and mode 1 draws a three-icon
 * pyramid from the first row. onMeasure derives header and row cell heights from the text line
 * height and padding, sizes each row's icons to fit, then sizes the view. onDraw colors the header
 * and rows from the drawable state and hands off to the drawing code for the current mode, which
 * maps each cell's selectedCells flag onto the drawable's selected state.
 */
package cz.pelvalin.fortuna.widgets.scoreboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cz.pelvalin.fortuna.pl.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;

import kotlin.text.Regex;

public final class DrawableColumn extends Column {
  /**
   * One drawable per row, drawn once for each of that row's cells; an entry stays null when its
   * resource name did not resolve, and that row then draws nothing.
   */
  public Drawable[] rowDrawables;

  /**
   * Upper bound, in pixels, on the height passed to computeIconSize for any row; it defaults to
   * the row text line height.
   */
  public int maxRowHeight;

  /**
   * Cells per row, parsed from a semicolon list; in mode 0 this array, not rowDrawables, decides
   * how many rows are drawn, so rowDrawables and rowPaddings need at least as many entries.
   */
  public int[] columnCounts;

  /**
   * 0 lays rows out as horizontal strips and 1 draws the pyramid of drawCustomLayout; any other
   * value makes measuring and drawing throw.
   */
  public int layoutMode;

  /**
   * Gap in pixels between neighbouring cells.
   */
  public int cellPadding;

  /**
   * Horizontal placement of each row in mode 0: 0 at the left edge, 1 centred, 2 at the right
   * edge; other values throw while drawing.
   */
  public int alignment;

  /**
   * Per-row, per-cell selection flags; each row's array is sized from columnCounts when the
   * attributes are read.
   */
  public boolean[][] selectedCells;

  /**
   * Per-row two-element arrays that the drawing code reads as cell width (index 0) and cell height
   * (index 1); measuring passes them to computeIconSize.
   */
  public float[][] rowPaddings;

  public static final DrawableColumnCompanion companion = new DrawableColumnCompanion(null);

  public static final int DEFAULT_SIZE = 8;

  public DrawableColumn(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    readAttributes(context, attrs, R.attr.scoreboardColumnStyle);
  }

  /** {@inheritDoc} */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int mWMode = MeasureSpec.getMode(widthMeasureSpec);
    int spanWidth = MeasureSpec.getSize(widthMeasureSpec);
    int mHMode = MeasureSpec.getMode(heightMeasureSpec);
    int spanHeight = MeasureSpec.getSize(heightMeasureSpec);
    Column.Companion columnCompanion = Column.Companion;
    // Each cell height rounds the paint's line height and adds the top and bottom padding (indices
    // 1 and 3), but never goes below the configured minimum; e.g. a line height of 18.6 with
    // padding 6 and 6 gives 31.
    float hLineHeight = columnCompanion.lineHeight(getHeaderPaint$app_storePlRelease());
    float height =
        columnCompanion.lineHeight(getRowPaint$app_storePlRelease());
    setHeaderCellHeight(Math.max((int) ((hLineHeight + 0.5f) + getHeaderPadding()[1] + getHeaderPadding()[3]),
            getHeaderMinHeight()));
    setRowCellHeight(Math.max((int) ((height + 0.5f) + getRowPadding()[1] + getRowPadding()[3]),
            getRowMinHeight()));
    // The header icon is fitted to the header cell's inner height.
    computeIconSize(getHeaderIcon(), getHeaderIconSize(),
            (getHeaderCellHeight() - getHeaderPadding()[1]) - getHeaderPadding()[3]);
    Drawable[] drawables = this.rowDrawables;
    if (drawables != null) {
      int length = drawables.length;
      for (int i = 0; i < length; i++) {
        // A row with no entry in rowSpans counts as span 1.0. The spanned cell height minus
        // vertical padding is turned into an icon height by toContentSize, then capped by
        // maxRowHeight.
        float[] rowSpans = getRowSpans();
        int toContentSize = toContentSize((int) ((((getRowCellHeight() * (rowSpans != null && i < rowSpans.length ? rowSpans[i] : 1.0f))
            + 0.5f) - getRowPadding()[1]) - getRowPadding()[3]));
        float[][] sizes = this.rowPaddings;
        if (sizes != null) {
          float[] size = sizes[i];
          if (size != null) {
            computeIconSize(drawables[i], size, Math.min(this.maxRowHeight, toContentSize));
          }
        }
      }
    }
    // 1073741824 is MeasureSpec.EXACTLY; in any other mode the height is computed, and under
    // AT_MOST (Integer.MIN_VALUE) it is clamped to the offered size.
    if (mHMode != 1073741824) {
      int contentHeight;
      if (getRowSpans() == null) {
        // Without spans every row takes cell height plus gap, then the trailing gap is removed; a
        // null rows array counts as one row. E.g. header 40, header gap 4, rows 30 high with gap
        // 6, three rows and no padding give 40 + 4 + 108 - 6 = 146.
        String[] rows = getRows();
        contentHeight = getHeaderCellHeight() + getHeaderGap() + ((getRowCellHeight() + getRowGap())
            * (rows != null ? rows.length : 1)) - getRowGap()
            + getPaddingTop() + getPaddingBottom();
      } else {
        int total = getHeaderCellHeight() + getHeaderGap() + getPaddingTop() + getPaddingBottom();
        String[] rows = getRows();
        int rowCount = rows != null ? rows.length : 0;
        // With spans, each row's cell-plus-gap height is scaled by its span and truncated to int
        // before it is added; here a null rows array means zero rows.
        for (int i = 0; i < rowCount; i++) {
          float[] rowSpans = getRowSpans();
          total += (int) ((getRowCellHeight() + getRowGap())
              * (rowSpans != null && i < rowSpans.length ? rowSpans[i] : 1.0f));
        }
        contentHeight = total - getRowGap();
      }
      if (mHMode == Integer.MIN_VALUE) {
        contentHeight = Math.min(contentHeight, spanHeight);
      }
      spanHeight = contentHeight;
    }
    if (mWMode != 1073741824) {
      // The width is the larger of two values, plus the view's own padding. One is the rows'
      // content width plus horizontal row padding; the other is the header's icon width, icon gap,
      // padding and text width.
      int maxContentWidthOrZero =
          (int) (((getRowPadding()[0] + 0.5f) + computeMaxContentWidth()) + getRowPadding()[2]);
      Paint headerPaint = getHeaderPaint$app_storePlRelease();
      String headerText = getHeaderText();
      int max = Math.max((int) ((((getHeaderIconSize()[0] + 0.5f) + getHeaderIconGap())
              + getHeaderPadding()[0]) + getHeaderPadding()[2]
              + (headerText != null ? headerPaint.measureText(headerText) : 0.0f)),
          maxContentWidthOrZero) + getPaddingLeft() + getPaddingRight();
      if (mWMode == Integer.MIN_VALUE) {
        max = Math.min(max, spanWidth);
      }
      spanWidth = max;
    }

    // The result never goes below the view's minimum width and height.
    setMeasuredDimension(Math.max(getMinimumWidth(), spanWidth),
        Math.max(getMinimumHeight(), spanHeight));
  }

  /**
   * <p>Getter for the field <code>rowDrawables</code>.</p>
   *
   * @return an array of {@link android.graphics.drawable.Drawable} objects
   */
  public final Drawable[] getRowDrawables() {
    return this.rowDrawables;
  }

  /**
   * <p>Setter for the field <code>rowDrawables</code>.</p>
   *
   * @param drawables an array of {@link android.graphics.drawable.Drawable} objects
   */
  public final void setRowDrawables(Drawable[] drawables) {
    // New drawables can change the measured size, so both layout and a redraw are requested.
    this.rowDrawables = drawables;
    requestLayout();
    invalidate();
  }

  /**
   * Draws the first row's drawable three times: two side by side at the bottom
   * and one centered above them.
   */
  public final void drawCustomLayout(Canvas canvas, float left, float top, float right,
      float bottom) {
    // The first row's drawable is drawn at three positions, and its state and bounds are reset
    // before each draw because one Drawable instance is reused. The bottom-left icon follows
    // selection index 2, the bottom-right index 0 and the top one index 1, so row 0's selection
    // array, when present, needs at least three entries.
    int[] enabledSelected = {android.R.attr.state_enabled, android.R.attr.state_selected};
    int[] enabled =
        isEnabled() ? new int[]{android.R.attr.state_enabled} : new int[0];
    int paddingLeft = getRowPadding()[0];
    int paddingTop = getRowPadding()[1];
    int paddingRight = getRowPadding()[2];
    int paddingBottom = getRowPadding()[3];
    float[][] sizes = this.rowPaddings;
    float[] size = sizes != null ? sizes[0] : null;
    boolean[][] selection = this.selectedCells;
    boolean[] selected = selection != null ? selection[0] : null;
    // The pyramid spans 1.5 icon heights plus half a cellPadding vertically, and two icon widths
    // plus one cellPadding horizontally; the leftover space is split evenly on both sides to
    // centre it.
    float freeHeight = bottom - top - (size != null ? size[1] : 0.0f) * 1.5f - this.cellPadding / 2;
    float freeWidth = right - left - (size != null ? size[0] : 0.0f) * 2 - this.cellPadding;
    Drawable[] drawables = this.rowDrawables;
    Drawable drawable = drawables != null ? drawables[0] : null;
    float firstLeft = freeWidth / 2 + left;
    float firstRight = (size != null ? size[0] : 0.0f) + firstLeft;
    float verticalOffset = freeHeight / 2;
    float lowerBottom = bottom - verticalOffset;
    float lowerTop = lowerBottom - (size != null ? size[1] : 0.0f);
    if (drawable != null) {
      drawable.setState(isEnabled() && selected != null && selected[2] ? enabledSelected : enabled);
    }
    if (drawable != null) {
      drawable.setBounds((int) firstLeft, (int) lowerTop, (int) firstRight, (int) lowerBottom);
    }
    if (drawable != null) {
      drawable.draw(canvas);
    }
    float secondLeft = firstRight + this.cellPadding;
    float secondRight = (size != null ? size[0] : 0.0f) + secondLeft;
    if (drawable != null) {
      drawable.setState(isEnabled() && selected != null && selected[0] ? enabledSelected : enabled);
    }
    if (drawable != null) {
      drawable.setBounds((int) secondLeft, (int) lowerTop, (int) secondRight, (int) lowerBottom);
    }
    if (drawable != null) {
      drawable.draw(canvas);
    }
    // The top icon starts half an icon-plus-gap to the right of the first one, which centres it
    // over the pair.
    float upperLeft =
        firstLeft + ((size != null ? size[0] : 0.0f) + this.cellPadding) / 2;
    float upperRight = (size != null ? size[0] : 0.0f) + upperLeft;
    float upperTop = top + verticalOffset;
    float upperBottom = (size != null ? size[1] : 0.0f) + upperTop;
    if (drawable != null) {
      drawable.setState(isEnabled() && selected != null && selected[1] ? enabledSelected : enabled);
    }
    if (drawable != null) {
      drawable.setBounds((int) upperLeft, (int) upperTop, (int) upperRight, (int) upperBottom);
    }
    if (drawable != null) {
      drawable.draw(canvas);
    }
  }

  public final void drawDefaultLayout(Canvas canvas, float left, float top, float right,
      float bottom) {
    int paddingLeft = getRowPadding()[0];
    int paddingRight = getRowPadding()[2];
    int[] enabledSelected = {android.R.attr.state_enabled, android.R.attr.state_selected};
    int[] enabled =
        isEnabled() ? new int[]{android.R.attr.state_enabled} : new int[0];
    int[] counts = this.columnCounts;
    if (counts != null) {
      int length = counts.length;
      for (int i = 0; i < length; i++) {
        // Each row's cells start below the running top plus the top row padding.
        float cellTop = top + getRowPadding()[1];
        float[][] sizes = this.rowPaddings;
        float[] size = sizes != null ? sizes[i] : null;
        float cellBottom = (size != null ? size[1] : 0.0f) + cellTop;
        float cellWidth = size != null ? size[0] : 0.0f;
        float step = this.cellPadding + cellWidth;
        float cellLeft;
        int align = this.alignment;
        // The offset places a run of count cells, each followed by cellPadding. E.g. width 200,
        // cell 30, padding 10 and count 4 give a run of 160, so centring offsets by 20 and right
        // alignment by 40, and the last cell then ends 10 before right.
        if (align != 0) {
          float offset;
          if (align != 1) {
            if (align != 2) {
              throw new RuntimeException("Unknown alignment");
            }
            offset = right - left - step * counts[i];
          } else {
            offset = (right - left - step * counts[i]) / 2;
          }
          cellLeft = left + offset;
        } else {
          cellLeft = left;
        }
        float cellRight = cellLeft + cellWidth;
        Drawable[] drawables = this.rowDrawables;
        Drawable drawable = drawables != null ? drawables[i] : null;
        int count = counts[i];
        // A null drawable still advances the positions, leaving an empty slot.
        for (int j = 0; j < count; j++) {
          if (drawable != null) {
            boolean[][] selection = this.selectedCells;
            // A cell shows as selected only while the view is enabled and its flag is set; a
            // disabled view gets an empty state set.
            boolean isSelected = isEnabled() && selection != null && selection[i] != null
                && selection[i][j];
            drawable.setState(isSelected ? enabledSelected : enabled);
          }
          if (drawable != null) {
            drawable.setBounds((int) cellLeft, (int) cellTop, (int) cellRight, (int) cellBottom);
          }
          if (drawable != null) {
            drawable.draw(canvas);
          }
          cellLeft = cellRight + this.cellPadding;
          float[][] currentSizes = this.rowPaddings;
          float[] currentSize = currentSizes != null ? currentSizes[i] : null;
          cellRight = (currentSize != null ? currentSize[0] : 0.0f) + cellLeft;
        }
        // The next row begins after this row's cell height, bottom padding and row gap.
        top = cellBottom + getRowPadding()[3] + getRowGap();
      }
    }
  }

  /**
   * <p>Selects the given number of leading cells in each row.</p>
   *
   * @param rowSelectedCount number of selected cells per row
   */
  public final void setRowsDrawableSelected(int... rowSelectedCount) {
    // Argument i sets row i, and each count needs a matching row in selectedCells. A count larger
    // than the row's cell count selects every cell; zero or a negative count clears the row.
    Intrinsics.checkNotNullParameter(rowSelectedCount, "rowSelectedCount");
    int length = rowSelectedCount.length;
    for (int i = 0; i < length; i++) {
      setRowSelectedCount(i, rowSelectedCount[i]);
    }
    // setRowSelectedCount does not redraw by itself, so one invalidate covers all rows.
    invalidate();
  }

  /**
   * <p>Replaces the selection state of the cells in a row.</p>
   *
   * @param row a int
   * @param selected an array of {@link boolean} objects
   */
  public final void setRowSelection(int row, boolean[] selected) {
    Intrinsics.checkNotNullParameter(selected, "selected");
    boolean[][] selection = this.selectedCells;
    boolean[] selectI = selection != null ? selection[row] : null;
    // The new flags are copied into the existing row array, not stored by reference, and a missing
    // row array or a length mismatch throws instead. Layout and a redraw are requested only when
    // at least one flag actually changed.
    if (selectI != null && selectI.length == selected.length) {
      boolean changed = false;
      int length = selectI.length;
      for (int i = 0; i < length; i++) {
        if (selectI[i] != selected[i]) {
          selectI[i] = selected[i];
          changed = true;
        }
      }
      if (changed) {
        requestLayout();
        invalidate();
        return;
      }
      return;
    }
    throw new RuntimeException("Passed boolean array is different length than previous.");
  }

  /** {@inheritDoc} */
  @Override
  public void onDraw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    float left = getPaddingLeft();
    float right = getWidth() - getPaddingRight();
    float top = getPaddingTop();
    // The row area starts below the header cell and header gap even when the header is hidden.
    float headerBottom = top + getHeaderCellHeight();
    int[] drawableState = getDrawableState();
    if (getShowHeader()) {
      Paint headerPaint = getHeaderPaint$app_storePlRelease();
      ColorStateList headerColor = getHeaderColor$app_storePlRelease();
      // The header text paint and icon follow the view's current drawable state.
      Intrinsics.checkNotNull(drawableState);
      headerPaint.setColor(resolveColor(headerColor, drawableState));
      Drawable headerIcon = getHeaderIcon();
      if (headerIcon != null) {
        headerIcon.setState(drawableState);
      }
      drawHeader(canvas, left, left, top, right, headerBottom, resolveColor(getHeaderBackgroundColor(), drawableState));
    }
    if (getShowRows()) {
      Paint rowPaint = getRowPaint$app_storePlRelease();
      ColorStateList rowColor = getRowColor();
      Intrinsics.checkNotNull(drawableState);
      rowPaint.setColor(resolveColor(rowColor, drawableState));
      drawRows(canvas, left, headerBottom + getHeaderGap(), right,
          getHeight() - getPaddingBottom(),
          resolveColor(getRowBackgroundColor(), drawableState));
    }
  }

  /**
   * <p>Deselects all cells in every row.</p>
   */
  public final void clearRowsSelected() {
    // The row count here comes from rowDrawables; with no drawables, nothing is cleared or
    // redrawn.
    Drawable[] drawables = this.rowDrawables;
    if (drawables != null) {
      int length = drawables.length;
      for (int i = 0; i < length; i++) {
        setRowSelectedCount(i, 0);
      }
      invalidate();
    }
  }

  public final void drawRows(Canvas canvas, float left, float top, float right, float bottom,
      int backgroundColor) {
    // A zero background color leaves the cell paint's previous color in place.
    if (backgroundColor != 0) {
      getCellPaint().setColor(backgroundColor);
    }
    int mode = this.layoutMode;
    if (mode == 0) {
      drawDefaultLayout(canvas, left, top, right, bottom);
      return;
    }
    if (mode != 1) {
      throw new RuntimeException("No custom positioning implemented");
    }
    drawCustomLayout(canvas, left, top, right, bottom);
  }

  /**
   * <p>Returns the width needed by the widest row of drawables.</p>
   *
   * @return a int
   */
  public final int computeMaxContentWidth() {
    float max;
    int mode = this.layoutMode;
    if (mode != 0) {
      if (mode != 1) {
        throw new RuntimeException("No custom positioning implemented");
      }
      // Mode 1 needs the pyramid's base width: two first-row icons and one gap.
      float[][] sizes = this.rowPaddings;
      float[] first = sizes != null ? sizes[0] : null;
      max = (first != null ? first[0] : 0.0f) * 2 + this.cellPadding;
    } else {
      float[][] sizes = this.rowPaddings;
      if (sizes != null) {
        int length = sizes.length;
        float widest = 0.0f;
        for (int i = 0; i < length; i++) {
          float[] size = sizes[i];
          float width = size != null ? size[0] : 0.0f;
          int[] counts = this.columnCounts;
          // Mode 0 takes the widest row, counting gaps only between cells; e.g. width 24, padding
          // 8 and five cells give 32 × 5 - 8 = 152. A row with zero cells yields a negative width,
          // which never beats the starting 0.
          float rowWidth = (width + this.cellPadding) * (counts != null ? counts[i] : 0) - this.cellPadding;
          if (widest < rowWidth) {
            widest = rowWidth;
          }
        }
        max = widest;
      } else {
        max = 0.0f;
      }
    }
    // Rounded to the nearest pixel.
    return (int) (max + 0.5f);
  }

  /**
   * <p>Selects the first {@code count} cells of a row and deselects the rest.</p>
   *
   * @param rowIndex a int
   * @param count a int
   */
  public final void setRowSelectedCount(int rowIndex, int count) {
    boolean[][] selection = this.selectedCells;
    if (selection != null) {
      boolean[] selectI = selection[rowIndex];
      if (selectI != null) {
        int length = selectI.length;
        int i = 0;
        while (i < length) {
          // The leading count cells become selected and the rest are cleared; a missing selection
          // array or row is ignored, and nothing is redrawn here.
          selectI[i] = i < count;
          i++;
        }
      }
    }
  }

  /**
   * Converts the height available in a row into the icon height used for measuring. Mode 0 returns
   * it unchanged. Mode 1 solves the pyramid height, 1.5 icons plus half a cellPadding, for a
   * single icon; e.g. 100 with padding 10 gives (100 - 5) / 1.5 ≈ 63.3, rounded to 63.
   */
  public final int toContentSize(int size) {
    double scaled;
    int mode = this.layoutMode;
    if (mode != 0) {
      if (mode != 1) {
        throw new RuntimeException("No custom positioning implemented");
      }
      scaled = (size - this.cellPadding / 2.0f) / 1.5f;
    } else {
      return size;
    }
    return (int) (scaled + 0.5d);
  }

  private final void readAttributes(Context context, AttributeSet attributeSet, int style) {
    TypedArray stringAttr = context.obtainStyledAttributes(attributeSet, app.resources.StyleableIds.DrawableColumn,
        style, 0);
    Intrinsics.checkNotNullExpressionValue(stringAttr, "obtainStyledAttributes(...)");
    // Cell counts are parsed before the drawable names because each row's selection array is sized
    // from columnCounts; without counts those arrays are empty.
    String counts = stringAttr.getString(2);
    if (counts != null) {
      // The list is cut after its last non-empty entry, so "3;4;" yields two counts, while an
      // empty entry in the middle reaches parseInt and throws NumberFormatException.
      List countList = new Regex(";").split(counts, 0);
      // Trailing empty entries are dropped
      List countItems = CollectionsKt.emptyList();
      if (!countList.isEmpty()) {
        ListIterator iterator = countList.listIterator(countList.size());
        while (iterator.hasPrevious()) {
          if (((String) iterator.previous()).length() != 0) {
            countItems = CollectionsKt.take((Iterable) countList, iterator.nextIndex() + 1);
            break;
          }
        }
      }
      String[] countValues = (String[]) countItems.toArray(new String[0]);
      // An empty or all-empty list leaves columnCounts null.
      if (!(countValues.length == 0)) {
        int[] parsedCounts = new int[countValues.length];
        int length = countValues.length;
        for (int i = 0; i < length; i++) {
          parsedCounts[i] = Integer.parseInt(countValues[i]);
        }
        columnCounts = parsedCounts;
      }
    }
    String drawables = stringAttr.getString(0);
    if (drawables != null) {
      List drawableList = new Regex(";").split(drawables, 0);
      // Trailing empty entries are dropped
      List drawableItems = CollectionsKt.emptyList();
      if (!drawableList.isEmpty()) {
        ListIterator iterator = drawableList.listIterator(drawableList.size());
        while (iterator.hasPrevious()) {
          if (((String) iterator.previous()).length() != 0) {
            drawableItems = CollectionsKt.take((Iterable) drawableList, iterator.nextIndex() + 1);
            break;
          }
        }
      }
      String[] drawableNames = (String[]) drawableItems.toArray(new String[0]);
      maxRowHeight = stringAttr.getDimensionPixelSize(4,
          (int) Column.Companion.lineHeight(getRowPaint$app_storePlRelease()));
      if (!(drawableNames.length == 0)) {
        Drawable[] loadedDrawables = new Drawable[drawableNames.length];
        boolean[][] selection = new boolean[drawableNames.length][];
        float[][] sizes = new float[drawableNames.length][];
        int length = drawableNames.length;
        for (int i = 0; i < length; i++) {
          String name = drawableNames[i];
          int[] columnCountArray = columnCounts;
          selection[i] = new boolean[columnCountArray != null ? columnCountArray[i] : 0];
          sizes[i] = new float[2];
          // Names are looked up as drawable resources in the app's own package; a name that does
          // not resolve (identifier 0) leaves a null slot.
          int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
          if (identifier != 0) {
            loadedDrawables[i] = androidx.core.content.ContextCompat.getDrawable(context, identifier);
          }
        }
        // The selection and size arrays are created with the same length as the drawables.
        setRowDrawables(loadedDrawables);
        selectedCells = selection;
        rowPaddings = sizes;
      }
    }
    // Mode, spacing and alignment are read after the lists and default to 0, so without these
    // attributes the column draws left-aligned rows with no gaps.
    layoutMode = stringAttr.getInteger(3, 0);
    cellPadding = stringAttr.getDimensionPixelSize(5, 0);
    alignment = stringAttr.getInt(1, 0);
    // A TypedArray must be recycled once its values have been read.
    stringAttr.recycle();
  }

  public static final class DrawableColumnCompanion {
    public DrawableColumnCompanion() {}

    public /* synthetic */ DrawableColumnCompanion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
