/*
 * Draws one scoreboard column as a custom view: an optional header cell with text and icon, above
 * a stack of text rows, with a service icon that sits in one chosen row and slides to a new row
 * when that row changes. The constructor reads the XML attributes once through
 * applyStyleAttributes, which fills paints, paddings, labels and spans mostly through the setters.
 * onDraw relies on onMeasure having run first, because onMeasure derives the header and row cell
 * heights and the icon sizes. onDraw splits the width into a service-icon strip at the left and a
 * content area, then passes both edges to drawHeader and drawRows. IconAnimation shares the
 * service icon drawable and its bounds with drawRows.
 */
package cz.pelvalin.fortuna.widgets.scoreboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import cz.pelvalin.fortuna.pl.R;

import kotlin.collections.CollectionsKt;
import app.resources.StyleableIds;
import androidx.core.content.res.ResourcesCompat;
import melnotro.widgets.ToolTips;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import kotlin.text.Regex;

/**
 * Clicking the column shows toolTipText when one is set; setToolTipText installs or removes the
 * click listener that does this.
 */
@SuppressWarnings("unused")
public class Column extends View implements View.OnClickListener {

    /**
     * One shared instance of the stateless helper class below; the calls in this class go through
     * it.
     */
    public static final Companion Companion = new Companion();

    public String headerText;
    public Drawable headerIcon;
    /**
     * Drawn only in the row whose index equals serviceRow, and only while showServiceIcon is true;
     * IconAnimation also moves its bounds.
     */
    public Drawable serviceIcon;

    /**
     * One label per row; a null entry draws no text but still takes up a row. When the array
     * itself is null, drawRows draws nothing and onMeasure sizes the column for one row.
     */
    public String[] rows;
    /**
     * Resolved against the drawable state on each draw; a null list resolves to transparent, so
     * that text is drawn invisibly.
     */
    public ColorStateList headerColor;
    public ColorStateList rowColor;

    /**
     * When these resolve to transparent, null included, no background rectangle is drawn for that
     * part.
     */
    public ColorStateList headerBackgroundColor;
    public ColorStateList rowBackgroundColor;

    /**
     * Relative height of each row, in multiples of a row cell plus the row gap.
     */
    public float[] rowSpans;

    /**
     * Null means labels are drawn at full length without ellipsizing.
     */
    public TextUtils.TruncateAt truncateAt;
    public String toolTipText;
    /**
     * One fill paint shared by header and row backgrounds; its color is set again before each
     * fill.
     */
    public Paint cellPaint = new Paint();

    /**
     * One animation object reused for every service-row move; drawRows starts it, cancels it and
     * reads its state.
     */
    public IconAnimation serviceAnimation = new IconAnimation();

    public TextPaint headerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint rowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Indexed left, top, right, bottom, which is how drawHeader, drawRows and onMeasure read them.
     */
    public int[] headerPadding = new int[4];
    public int[] rowPadding = new int[4];
    /**
     * Extra horizontal inset: [0] on the left and [1] on the right, added to the header and row
     * padding; setContentPadding writes both.
     */
    public final int[] contentPadding = new int[2];

    public int headerIconGap;
    /**
     * Width [0] and height [1] of the header icon, computed in onMeasure from the header cell
     * height; both are zero when there is no icon.
     */
    public float[] headerIconSize = new float[2];
    /**
     * Vertical space between rows; no background is drawn in it.
     */
    public int rowGap;
    /**
     * Width [0] and height [1] of the service icon, computed in onMeasure; the width also sets the
     * width of the service strip on the left.
     */
    public float[] serviceIconSize = new float[2];

    /**
     * -1, or any value not above zero, leaves the service icon bounded only by the row content
     * height.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public int serviceIconMaxSize = -1;

    /**
     * Space before [0] and after [1] the service icon; together with the icon width it forms the
     * strip that row text starts after.
     */
    public int[] serviceIconPadding = new int[2];

    /**
     * Minimal height of a header in pixels (-1 if not set)
     */
    public int headerMinHeight = -1;

    /**
     * Minimal height of a row in pixels (-1 if not set)
     */
    public int rowMinHeight = -1;

    /**
     * Set by onMeasure to the larger of text line plus vertical padding and the minimal height;
     * drawRows steps from row to row by this plus rowGap.
     */
    public int rowCellHeight;
    public int headerCellHeight;
    /**
     * Vertical space between the header cell and the first row.
     */
    public int headerGap;

    /**
     * Index of the row that holds the service icon; -1, like any index outside the rows, shows no
     * icon.
     */
    public int serviceRow = -1;
    /**
     * When true, the header text area starts at the left padding instead of after the service
     * strip.
     */
    public boolean headerOverService;
    public boolean showServiceIcon;
    public boolean showHeader = true;
    public boolean showRows = true;

    /**
     * Used to convert the default 12sp text size to pixels.
     */
    public final DisplayMetrics displayMetrics;

    public Column(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        // Falls back to the system display metrics when the context supplies no resources or
        // metrics, so the default text size can still be converted.
        DisplayMetrics metrics = resources != null ? resources.getDisplayMetrics() : null;
        if (metrics == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        displayMetrics = metrics;
        // Passed as defStyleAttr, so values from the theme's column style apply wherever the
        // layout gives none.
        int style = R.attr.scoreboardColumnStyle;
        applyStyleAttributes(context, attrs, style);
    }

    /**
     * Set flag specifying whether the header also spans the service icon column.
     */
    private void setHeaderOverService(boolean overService) {
        // Layout is requested because the flag changes the measured width: the service strip is
        // added beside the header only when the flag is false.
        if (headerOverService != overService) {
            headerOverService = overService;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set maximal size of the service icon's larger side; the icon keeps its width/height ratio.
     */
    private void setServiceIconMaxSize(int maxSize) {
        // onMeasure uses this cap when it computes serviceIconSize, which is why a new layout is
        // requested.
        if (serviceIconMaxSize != maxSize) {
            serviceIconMaxSize = maxSize;
            requestLayout();
            invalidate();
        }
    }

    private void setShowServiceIcon(boolean showIcon) {
        // Only a redraw is needed: the icon's size and strip width are still measured while it is
        // hidden.
        if (showServiceIcon != showIcon) {
            showServiceIcon = showIcon;
            invalidate();
        }
    }

    private void setTruncateAt(TextUtils.TruncateAt truncateAt) {
        // Only a redraw is needed: ellipsizing happens at draw time and does not affect the
        // measured width.
        if (truncateAt != this.truncateAt) {
            this.truncateAt = truncateAt;
            invalidate();
        }
    }

    public final int resolveColor(final ColorStateList colors, int[] states) {
        // Falls back to the list's default color when no entry matches the state; a null list
        // gives TRANSPARENT, which both draw methods treat as no background.
        return colors != null ? colors.getColorForState(states, colors.getDefaultColor()) : Color.TRANSPARENT;
    }

    /**
     * Draws the header cell between top and bottom. left is where the text area begins and offset
     * is where the background begins; the header paint's alignment decides where text and icon go.
     */
    public final void drawHeader(final Canvas canvas,
                    float left, float offset, float top, float right, float bottom,
                    int backgroundColor) {
        if (backgroundColor != Color.TRANSPARENT) {
            cellPaint.setColor(backgroundColor);
            canvas.drawRect(offset, top, right, bottom, cellPaint);
        }

        // Subtracting the negative ascent puts the top of the text at the top padding. iy centers
        // the icon over the full cell height.
        float
                tx = 0, // text origin
                ix = 0, // icon origin
                baseline = top + headerPadding[1] - headerPaint.ascent(),
                iy = top + (bottom - top - headerIconSize[1]) * 0.5f;

        // Center text vertically when the header has exactly its minimal height
        if (headerMinHeight == headerCellHeight) {
            // Example: cell 30, line height 16, paddings 4 and 4 move the baseline down by (30 -
            // 16 - 8) / 2 = 3.
            baseline += (
                    headerCellHeight - Companion.lineHeight(headerPaint) - headerPadding[1] - headerPadding[3]
            ) * 0.5f;
        }
        Paint.Align textAlign = headerPaint.getTextAlign();
        // Both origins stay at 0 unless one of the three alignments matches.
        if (textAlign != null) {
            switch (textAlign) {
                case CENTER: {
                    // The paint centers text on tx, so tx is the middle of the cell, shifted by
                    // half the difference of the two insets. The icon's left edge is chosen so
                    // that its middle lands on the same point.
                    float cellWidth = (right - left);
                    if (headerIcon != null) {
                        ix = left + (cellWidth - headerIconSize[0] + contentPadding[0] - contentPadding[1]) * 0.5f;
                    }
                    tx = left + (cellWidth + contentPadding[0] - contentPadding[1]) * 0.5f;
                    break;
                }

                // Text starts at the start padding. With an icon, the icon takes that spot and the
                // text origin moves headerIconGap past the icon origin.
                case LEFT:
                    if (headerIcon == null) {
                        tx = left + headerPadding[0] + contentPadding[0];
                    } else {
                        ix = left + headerPadding[0] + contentPadding[0];
                        tx = ix + headerIconGap;
                    }
                    break;

                // Mirrors LEFT from the end: without an icon, right-aligned text ends at the end
                // padding; with one, the icon sits there and text ends headerIconGap before the
                // icon's left edge.
                case RIGHT:
                    if (headerIcon == null) {
                        tx = right - (headerPadding[2] + contentPadding[1]);
                    } else {
                        ix = right - (headerPadding[2] + contentPadding[1]) - headerIconSize[0];
                        tx = ix - headerIconGap;
                    }
                    break;

                default:
                    break;
            }
        }
        // Ellipsize header text that doesn't fit the cell
        if (!TextUtils.isEmpty(headerText)) {
            // The icon width and gap are always subtracted; the width is zero without an icon, but
            // the gap still counts. Example: a 120 px cell with paddings 8 and 8, no insets, a 20
            // px icon and a gap of 4 leaves 80 px.
            float width = right - left - headerPadding[0] - headerPadding[2]
                    - contentPadding[0] - contentPadding[1]
                    - headerIconSize[0] - headerIconGap;
            String value = truncateAt != null ?
                    TextUtils.ellipsize(headerText, headerPaint, width, truncateAt).toString()
                    : headerText;
            if (value != null) {
                canvas.drawText(value, tx, baseline, headerPaint);
            }
        }

        if (headerIcon != null) {
            final Drawable drawable = headerIcon;
            // Adding 0.5 before truncating rounds the far edges: a 19.6 px icon at x 10 ends at
            // (int) 30.1 = 30.
            drawable.setBounds(
                    (int) ix,
                    (int) iy,
                    (int) (ix + 0.5f + headerIconSize[0]),
                    (int) (iy + 0.5f + headerIconSize[1])
            );
            drawable.draw(canvas);
        }
    }

    /**
     * Draws every row label from top downward. left is where text starts; offset is where
     * backgrounds and the service icon start; the bottom passed in is the first row's bottom. Each
     * row is rowCellHeight tall unless rowSpans changes it, and each next row starts rowGap lower.
     */
    public final void drawRows(final Canvas canvas, float left, float offset, float top, float right, float bottom,
                  int backgroundColor) {
        if (backgroundColor != Color.TRANSPARENT) {
            // The fill color is set once here; each row's rectangle is drawn inside the loop.
            cellPaint.setColor(backgroundColor);
        }

        float
                tx, // text origin
                baseline,
                iy; // icon origin

        Paint.Align textAlign = rowPaint.getTextAlign();
        // A missing alignment is treated as CENTER.
        switch (textAlign != null ? textAlign : Paint.Align.CENTER) {
            case LEFT:
                tx = left + rowPadding[0] + contentPadding[0];
                break;

            case RIGHT:
                tx = right - (rowPadding[2] + contentPadding[1]);
                break;

            case CENTER:
            default:
                tx = left + (right - left + contentPadding[0] - contentPadding[1]) * 0.5f;
                break;
        }

        // A width, not an x coordinate: the space each label may fill before it is ellipsized.
        float rightMost = right - left - rowPadding[0] - rowPadding[2] - contentPadding[0] - contentPadding[1];
        String text;
        // A null rows array gives a count of 0, so the loop draws nothing.
        int rowCount = rows != null ? rows.length : 0;

        // Consider padding in baseline constant
        baseline = rowPadding[1] - rowPaint.ascent();

        // Center text vertically when rows have exactly their minimal height
        if (rowMinHeight == rowCellHeight) {
            baseline += (rowCellHeight - Companion.lineHeight(rowPaint) - rowPadding[1] - rowPadding[3]) * 0.5f;
        }

        // After each row, the next top is the previous bottom plus rowGap, and bottom defaults to
        // one cell below it. Example: first top 30, cell 20, gap 4 gives rows at 30–50, 54–74 and
        // 78–98.
        for (int row = 0; row < rowCount; row++, top = bottom + rowGap, bottom = top + rowCellHeight) {
            text = (rows != null ? rows[row] : null);

            // A spanned row gets its own height and a baseline centered within it
            if (rowSpans != null) {
                // Example: cell 40, gap 4, span 2 gives 44 * 2 - 4 = 84, so a row that spans two
                // cells also covers the gap between them. A missing span entry counts as 1.
                // Whenever spans exist, the baseline is centered in that height, whatever the
                // minimal height.
                float spanHeight = (int) ((rowCellHeight + rowGap) * (row < rowSpans.length ? rowSpans[row] : 1.0f) - rowGap);
                baseline = rowPadding[1] - rowPaint.ascent();
                baseline += (spanHeight - Companion.lineHeight(rowPaint) - rowPadding[1] - rowPadding[3]) * 0.5f;
                bottom = top + spanHeight;
            }

            if (backgroundColor != Color.TRANSPARENT) {
                // The background starts at offset, so it also covers the service strip.
                canvas.drawRect(offset, top, right, bottom, cellPaint);
            }

            // Draw the service icon in the service row
            if (serviceRow == row && serviceIcon != null && showServiceIcon) {
                // The icon is centered vertically in the row, spanned height included, and placed
                // after the row's start padding, its own start padding and the left inset.
                iy = top + (bottom - top - serviceIconSize[1]) * 0.5f;
                int ix = (int) offset + rowPadding[0] + serviceIconPadding[0] + contentPadding[0];

                /* If the service row changed while the animation is running, stop it so that it
                 * starts again from the icon's current bounds. */
                if (serviceAnimation.getRow() != serviceRow && serviceAnimation.isRunning()) {
                    if (serviceIcon != null) {
                        // cancel notifies onAnimationEnd, which snaps the icon to the old target.
                        // Restoring the saved bounds undoes that, so the next move starts from
                        // where the icon was drawn mid-move.
                        Rect bounds = serviceIcon.copyBounds();
                        serviceAnimation.cancel();
                        serviceAnimation.reset();
                        serviceIcon.setBounds(bounds);
                        serviceAnimation.setRunning(false);
                    }
                }

                if (serviceAnimation.isRunning()) {
                    // While a move runs, applyTransformation sets the icon's bounds before each
                    // frame.
                    if (serviceIcon != null) {
                        serviceIcon.draw(canvas);
                    }
                } else {
                    if (serviceIcon != null) {
                        // When no move is running, the current bounds become the start and the
                        // freshly computed position becomes the target.
                        Rect currentBounds = serviceIcon.copyBounds();
                        serviceAnimation.setStartBounds(currentBounds);
                    }
                    serviceAnimation.getTargetBounds().left = ix;
                    serviceAnimation.getTargetBounds().top = (int) iy;
                    serviceAnimation.getTargetBounds().right = (int) (ix + 0.5f + serviceIconSize[0]);
                    serviceAnimation.getTargetBounds().bottom = (int) (iy + 0.5f + serviceIconSize[1]);

                    // A start at left 0 and top 0 places the icon directly on the target without
                    // animating. Any other start launches an IconAnimation from there and records
                    // the row. On that launching frame the icon is not drawn by this code.
                    if (serviceAnimation.getStartBounds().left == 0 &&
                            serviceAnimation.getStartBounds().top == 0) {
                        if (serviceIcon != null) {
                            serviceIcon.setBounds(serviceAnimation.getTargetBounds());
                        }
                        if (serviceIcon != null) {
                            serviceIcon.draw(canvas);
                        }
                    } else {
                        serviceAnimation.setRunning(true);
                        serviceAnimation.setRow(serviceRow);
                        startAnimation(serviceAnimation);
                    }
                }
            }

            // Ellipsize cell text that doesn't fit the cell
            if (!TextUtils.isEmpty(text)) {
                // Every alignment uses the same available width, rightMost.
                if (truncateAt != null) {
                    text = TextUtils.ellipsize(text, rowPaint, rightMost, truncateAt).toString();
                }
                canvas.drawText(text, tx, top + baseline, rowPaint);
            }
        }
    }

    /**
     * Reads the styled attributes in a fixed order; the numeric arguments are indices into
     * StyleableIds.Column. Side-specific paddings are read after the all-sides values, so they
     * override them. Rows must be set before spans are parsed, because rowSpans is sized to the
     * rows.
     */
    public final void applyStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                StyleableIds.Column,
                defStyleAttr,
                0
        );
        rowGap = a.getDimensionPixelSize(17, 0);
        setHeaderText(a.getString(11));
        setHeaderIcon(a.getDrawable(3));
        String rowsText = a.getString(27);
        String[] rowLabels;
        if (rowsText == null) {
            // Without label text, the row-count attribute (default 2) creates that many null
            // labels, which draw as empty rows.
            rowLabels = new String[a.getInt(28, 2)];
        } else {
            // Split by ';' and drop trailing empty parts
            List<String> parts = new Regex(";").split(rowsText, 0);
            List<String> labelList = CollectionsKt.emptyList();
            // Example: "A;B;;" splits into A, B, "", "" and keeps the first two; empty parts
            // between labels stay; text made only of separators gives no rows.
            if (!parts.isEmpty()) {
                ListIterator<String> listIterator = parts.listIterator(parts.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().length() != 0) {
                        labelList = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            rowLabels = labelList.toArray(new String[0]);
        }
        setRows(rowLabels);
        headerColor = a.getColorStateList(1);
        rowColor = a.getColorStateList(16);
        CharSequence spansText = a.getString(24);
        // Absent or empty span text leaves rowSpans as it was.
        if (spansText != null && spansText.length() > 0) {
            // Split by ';' and drop trailing empty parts
            List<String> spanParts = new Regex(";").split(spansText, 0);
            List<String> spanList = CollectionsKt.emptyList();
            if (!spanParts.isEmpty()) {
                ListIterator<String> spanIterator = spanParts.listIterator(spanParts.size());
                while (spanIterator.hasPrevious()) {
                    if (spanIterator.previous().length() != 0) {
                        spanList = CollectionsKt.take(spanParts, spanIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] spanValues = spanList.toArray(new String[0]);
            String[] labels = rows;
            // rowSpans gets one entry per row: extra span values are ignored and rows past the
            // last value get 1. Example: rows A;B;C with spans "2" gives 2, 1, 1. A part that is
            // not a number makes Float.parseFloat throw NumberFormatException.
            rowSpans = new float[labels != null ? labels.length : 0];
            if (labels != null) {
                for (int row = 0; row < labels.length; row++) {
                    rowSpans[row] = row < spanValues.length ? Float.parseFloat(spanValues[row]) : 1.0f;
                }
            }
        }
        headerBackgroundColor = a.getColorStateList(29);
        rowBackgroundColor = a.getColorStateList(15);
        // Default size for both paints, converted by scaledDensity: 24 px at a scaledDensity of 2.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, displayMetrics);
        rowPaint.setTextSize(a.getDimension(25, defaultTextSize));
        headerPaint.setTextSize(a.getDimension(12, defaultTextSize));
        // alignOf maps the default 1, and any unknown value, to CENTER; truncateAtOf maps the
        // default -1 to null, which turns ellipsizing off.
        rowPaint.setTextAlign(Companion.alignOf(a.getInt(14, 1)));
        headerPaint.setTextAlign(Companion.alignOf(a.getInt(0, 1)));
        setTruncateAt(Companion.truncateAtOf(a.getInt(41, -1)));
        // The all-sides values go in first; the four per-side reads that follow override single
        // entries.
        Companion.readPaddingAll(headerPadding, a, 6);
        Companion.readPaddingAll(rowPadding, a, 19);
        Companion.readPaddingAt(headerPadding, 0, a, 8);
        Companion.readPaddingAt(headerPadding, 1, a, 10);
        Companion.readPaddingAt(headerPadding, 2, a, 9);
        Companion.readPaddingAt(headerPadding, 3, a, 7);
        Companion.readPaddingAt(rowPadding, 0, a, 21);
        Companion.readPaddingAt(rowPadding, 1, a, 23);
        Companion.readPaddingAt(rowPadding, 2, a, 22);
        Companion.readPaddingAt(rowPadding, 3, a, 20);
        setRowMinHeight(a.getDimensionPixelSize(18, -1));
        setHeaderMinHeight(a.getDimensionPixelSize(4, -1));
        setShowHeader(a.getBoolean(37, true));
        setShowRows(a.getBoolean(38, true));
        setShowServiceIcon(a.getBoolean(39, true));
        setHeaderOverService(a.getBoolean(5, false));
        setServiceRow(a.getInt(31, -1));
        // -1 marks an absent attribute. The combined value is applied first, then start and end
        // values override it separately.
        int padding = a.getDimensionPixelSize(34, -1);
        if (padding != -1) {
            serviceIconPadding[0] = padding;
            serviceIconPadding[1] = padding;
        }
        int paddingStart = a.getDimensionPixelSize(35, -1);
        if (paddingStart != -1) {
            serviceIconPadding[0] = paddingStart;
        }
        int paddingEnd = a.getDimensionPixelSize(36, -1);
        if (paddingEnd != -1) {
            serviceIconPadding[1] = paddingEnd;
        }
        // The icon is set before the cap; both setters request layout.
        setServiceIcon(a.getDrawable(32));
        setServiceIconMaxSize(a.getDimensionPixelSize(33, -1));
        // The attribute's style integer (default 0, normal) is applied to the bundled roboto font
        // for each paint separately.
        headerPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), R.font.roboto), a.getInt(13, 0)));
        rowPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), R.font.roboto), a.getInt(26, 0)));
        String toolTip = a.getString(40);
        if (toolTip != null) {
            setToolTipText(toolTip);
        }
        // Recycled after every value has been read; nothing keeps a reference to the TypedArray.
        a.recycle();
    }

    /**
     * Compute size for drawables to be drawn in header/service icon area of specified height [maxSize]
     * @param drawable on behalf of which to compute size
     * @param size array receiving the computed width and height
     * @param maxSize (square) size of requested width or height set to result
     */
    public final void computeIconSize(Drawable drawable, float[] size, float maxSize) {
        if (drawable != null) {
            float dw = drawable.getIntrinsicWidth();

            float dh = drawable.getIntrinsicHeight();

            if (dw < 0 || dh < 0) {
                // We don't know the drawable's dimensions, take [maxSize] for both
                size[0] = maxSize;
                size[1] = maxSize;

            } else {
                // Take minimum height and width if intrinsic dimensions are smaller
                if (dh < drawable.getMinimumHeight()) {
                    // A drawable's minimum size raises small intrinsic sizes before scaling.
                    dh = drawable.getMinimumHeight();
                }
                if (dw < drawable.getMinimumWidth()) {
                    dw = drawable.getMinimumWidth();
                }
                // If either side is still zero, the whole icon is sized 0 by 0.
                if (dw == 0 || dh == 0) {
                    dw = dh = 0;
                }

                // Scales so that the larger side equals maxSize and the ratio is kept, scaling up
                // as well as down. Example: 48 by 24 with maxSize 30 gives ratio 0.625 and 30 by
                // 15.
                float ratio = dw == 0 ? 0 : maxSize / Math.max(dw, dh);
                size[0] = ratio * dw;
                size[1] = ratio * dh;
            }
        } else {
            // No drawable
            size[0] = 0;
            size[1] = 0;
        }
    }

    /**
     * Writes both insets and always requests layout and a redraw, even when the values are
     * unchanged.
     */
    public final void setContentPadding(int left, int right) {
        contentPadding[0] = left;
        contentPadding[1] = right;
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unused")
    public final void setHeaderIcon(Drawable icon) {
        // valuesDiffer skips the layout pass when an equal value is set again.
        if (Companion.valuesDiffer(headerIcon, icon)) {
            headerIcon = icon;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final void setHeaderText(String headerText) {
        if (Companion.valuesDiffer(this.headerText, headerText)) {
            this.headerText = headerText;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final void setHeaderText(int headerTextId) {
        // Loads the string resource and passes it to the String setter, which does the change
        // check.
        setHeaderText(getContext().getString(headerTextId));
    }

    @SuppressWarnings("unused")
    public final void setHeaderIcon(int headerIconId) {
        setHeaderIcon(androidx.core.content.ContextCompat.getDrawable(
                getContext(), headerIconId
        ));
    }

    public final void setRowLabels(String... labels) {
        // Copies the varargs array so the column keeps its own array, whereas setRows stores the
        // given array itself.
        setRows(Arrays.copyOf(labels, labels.length));
    }

    public final void setRows(String[] labels) {
        this.rows = labels;
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unused")
    public final Drawable getHeaderIcon() {
        return headerIcon;
    }

    @SuppressWarnings("unused")
    public final String getHeaderText() {
        return headerText;
    }

    @SuppressWarnings("unused")
    public final String[] getRows() {
        return rows;
    }

    public final void setRowSpans(float[] spans) {
        // Stores the array without requesting layout or a redraw. A span array shorter than rows
        // counts the remaining rows as 1 in both onMeasure and drawRows.
        this.rowSpans = spans;
    }

    @SuppressWarnings("unused")
    public final float[] getRowSpans() {
        return rowSpans;
    }

    @SuppressWarnings("unused")
    public final int getRowGap() {
        return rowGap;
    }

    public final void setRowGap(int rowGap) {
        // Stores the gap without requesting layout or a redraw; it takes effect at the next
        // measure and draw.
        this.rowGap = rowGap;
    }

    @SuppressWarnings("unused")
    public final int getHeaderGap() {
        return headerGap;
    }

    public final void setHeaderGap(int headerGap) {
        if (this.headerGap != headerGap) {
            this.headerGap = headerGap;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final int getRowCellHeight() {
        return rowCellHeight;
    }

    @SuppressWarnings("unused")
    public final void setRowCellHeight(int heightPx) {
        // The next onMeasure overwrites this with a height derived from text and padding.
        this.rowCellHeight = heightPx;
    }

    @SuppressWarnings("unused")
    public final int getHeaderCellHeight() {
        return headerCellHeight;
    }

    @SuppressWarnings("unused")
    public final void setHeaderCellHeight(int heightPx) {
        this.headerCellHeight = heightPx;
    }

    @SuppressWarnings("unused")
    public final ColorStateList getHeaderColor$app_storePlRelease() {
        return headerColor;
    }

    @SuppressWarnings("unused")
    public final void setHeaderColor$app_storePlRelease(ColorStateList stateColor) {
        this.headerColor = stateColor;
    }

    public final ColorStateList getRowColor() {
        return rowColor;
    }

    public final void setRowColor(ColorStateList stateColor) {
        this.rowColor = stateColor;
    }

    @SuppressWarnings("unused")
    public final boolean getShowHeader() {
        return showHeader;
    }

    public final void setShowHeader(boolean visible) {
        // Only a redraw: onMeasure still counts the header's height and width while it is hidden.
        if (showHeader != visible) {
            showHeader = visible;
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final boolean getShowRows() {
        return showRows;
    }

    public final void setShowRows(boolean visible) {
        // Only a redraw: onMeasure still counts the rows while they are hidden.
        if (showRows != visible) {
            showRows = visible;
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @SuppressWarnings("unused")
    public final Paint getCellPaint() {
        return cellPaint;
    }

    @SuppressWarnings("unused")
    public final void setCellPaint(Paint cellPaint) {
        this.cellPaint = cellPaint;
    }

    public final ColorStateList getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public final void setHeaderBackgroundColor(ColorStateList stateColor) {
        this.headerBackgroundColor = stateColor;
    }

    @SuppressWarnings("unused")
    public final int[] getHeaderPadding() {
        return headerPadding;
    }

    @SuppressWarnings("unused")
    public final void setHeaderPadding(int[] headerPadding) {
        this.headerPadding = headerPadding;
    }

    @SuppressWarnings("unused")
    public final int getHeaderIconGap() {
        return headerIconGap;
    }

    @SuppressWarnings("unused")
    public final void setHeaderIconGap(int iconGapPx) {
        if (headerIconGap != iconGapPx) {
            headerIconGap = iconGapPx;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final float[] getHeaderIconSize() {
        return headerIconSize;
    }

    @SuppressWarnings("unused")
    public final void setHeaderIconSize(float[] array) {
        this.headerIconSize = array;
    }

    @SuppressWarnings("unused")
    public final TextPaint getHeaderPaint$app_storePlRelease() {
        return headerPaint;
    }

    @SuppressWarnings("unused")
    public final void setHeaderPaint$app_storePlRelease(TextPaint headerPaint) {
        this.headerPaint = headerPaint;
    }

    public final ColorStateList getRowBackgroundColor() {
        return rowBackgroundColor;
    }

    public final void setRowBackgroundColor(ColorStateList stateColor) {
        this.rowBackgroundColor = stateColor;
    }

    @SuppressWarnings("unused")
    public final int[] getRowPadding() {
        return rowPadding;
    }

    @SuppressWarnings("unused")
    public final void setRowPadding(int[] rowPadding) {
        this.rowPadding = rowPadding;
    }

    @SuppressWarnings("unused")
    public final TextPaint getRowPaint$app_storePlRelease() {
        return rowPaint;
    }

    @SuppressWarnings("unused")
    public final void setRowPaint$app_storePlRelease(TextPaint rowPaint) {
        this.rowPaint = rowPaint;
    }

    @SuppressWarnings("unused")
    public final Drawable getServiceIcon() {
        return serviceIcon;
    }

    @SuppressWarnings("unused")
    public final void setServiceIcon(Drawable serviceIcon) {
        if (Companion.valuesDiffer(this.serviceIcon, serviceIcon)) {
            this.serviceIcon = serviceIcon;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final float[] getServiceIconSize() {
        return serviceIconSize;
    }

    @SuppressWarnings("unused")
    public final void setServiceIconSize(float[] serviceIconSize) {
        this.serviceIconSize = serviceIconSize;
    }

    public final int getServiceRow() {
        return serviceRow;
    }

    public final void setServiceRow(int row) {
        // Only a redraw: drawRows compares the new row with the animation's row and restarts the
        // move from the icon's current bounds.
        if (serviceRow != row) {
            serviceRow = row;
            invalidate();
        }
    }

    /**
     * Set minimal height of rows in pixels, or -1 if no minimal height.
     * Row height is the maximum of this and the row text height plus top and bottom row padding.
     */
    public final void setRowMinHeight(int rowMinHeight) {
        if(this.rowMinHeight != rowMinHeight) {
            this.rowMinHeight = rowMinHeight;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final int getRowMinHeight() {
        return rowMinHeight;
    }

    /**
     * Set minimal height of the column header in pixels, or -1 if no minimal height.
     * Header height is the maximum of this and the header text height plus top and bottom header padding.
     */
    public final void setHeaderMinHeight(int headerMinHeight) {
        if(this.headerMinHeight !=headerMinHeight) {
            this.headerMinHeight = headerMinHeight;
            requestLayout();
            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public final int getHeaderMinHeight() {
        return headerMinHeight;
    }

    @SuppressWarnings("unused")
    public final String getToolTipText() {
        return toolTipText;
    }

    @SuppressWarnings("unused")
    public final void setToolTipText(String text) {
        // A non-null text makes this view its own click listener, which also makes it clickable;
        // null clears the listener.
        this.toolTipText = text;
        if(text == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String tooltip = toolTipText;
        if(tooltip != null) {
            // Uses the text current at click time and passes the clicked view to show.
            ToolTips.opener.create(getContext(), tooltip).show(v);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // offset is the x where row text begins, past the service strip; left is the padding edge
        // where backgrounds and the service icon start. Example: padding 8, icon 16, paddings 4
        // and 4 gives offset 32.
        float offset = serviceIconSize[0] + left + serviceIconPadding[0] + serviceIconPadding[1];
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = top + headerCellHeight;
        int[] stateSet = getDrawableState();

        if (showHeader) {
            headerPaint.setColor(resolveColor(headerColor, stateSet));
            if (headerIcon != null) {
                headerIcon.setState(stateSet);
            }
            // The header text area starts at left or at offset, depending on headerOverService;
            // its background always starts at left.
            drawHeader(
                    canvas,
                    headerOverService ? left : offset,
                    left,
                    top,
                    right,
                    bottom,
                    resolveColor(headerBackgroundColor, stateSet)
            );
        }
        if (showRows) {
            rowPaint.setColor(resolveColor(rowColor, stateSet));
            // Rows start headerGap below the header cell even when the header is hidden. drawRows
            // receives offset as its text start and left as its background start, the reverse of
            // drawHeader's argument order.
            top = bottom + headerGap;
            drawRows(canvas, offset, left, top, right, top + rowCellHeight, resolveColor(rowBackgroundColor, stateSet));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        float headerLineHeight = Companion.lineHeight(headerPaint);
        float rowLineHeight = Companion.lineHeight(rowPaint);
        // Example: line height 16.4 with paddings 4 and 4 gives (int) 24.9 = 24; a min height of
        // 30 raises it to 30, the equal case in which drawHeader centers its text. A min height of
        // -1 never wins.
        headerCellHeight = Math.max((int) (headerLineHeight + 0.5f + headerPadding[1] + headerPadding[3]), headerMinHeight);
        rowCellHeight = Math.max((int) (rowLineHeight + 0.5f + rowPadding[1] + rowPadding[3]), rowMinHeight);
        // The header icon fills the header's content height; the service icon fills the row's
        // content height, capped by serviceIconMaxSize when that is positive.
        computeIconSize(headerIcon, headerIconSize, headerCellHeight - headerPadding[1] - headerPadding[3]);
        int rowContentHeight = rowCellHeight - rowPadding[1] - rowPadding[3];
        computeIconSize(serviceIcon, serviceIconSize,
                serviceIconMaxSize > 0 ? Math.min(rowContentHeight, serviceIconMaxSize) : rowContentHeight);

        if (heightMode != View.MeasureSpec.EXACTLY) {
            int desiredHeight;
            if (rowSpans == null) {
                // Example: header 24, header gap 2, row 20, row gap 4 and 3 rows gives 24 + 2 + 72
                // - 4 = 94, plus vertical padding; with no rows set, one row is counted.
                desiredHeight = headerCellHeight + headerGap
                        + (rowCellHeight + rowGap) * (rows != null ? rows.length : 1) - rowGap
                        + getPaddingTop() + getPaddingBottom();
            } else {
                int sum = headerCellHeight + headerGap + getPaddingTop() + getPaddingBottom();
                if (rows != null) {
                    for (int row = 0; row < rows.length; row++) {
                        float cellHeight = rowCellHeight + rowGap;
                        // Each row adds (cell + gap) times its span, truncated row by row; one
                        // trailing gap is removed at the end.
                        sum += (int) (cellHeight * (rowSpans != null && row < rowSpans.length ? rowSpans[row] : 1.0f));
                    }
                }
                desiredHeight = sum - rowGap;
            }
            // UNSPECIFIED takes the desired height; AT_MOST takes it only when it fits, otherwise
            // it keeps the offered size.
            if (heightMode != View.MeasureSpec.AT_MOST || desiredHeight <= height) {
                height = desiredHeight;
            }
        }

        if (widthMode != View.MeasureSpec.EXACTLY) {
            float maxRowWidth = 0.0f;
            if (rows != null) {
                for (String label : rows) {
                    float labelWidth = !TextUtils.isEmpty(label) ? rowPaint.measureText(label) : 0.0f;
                    if (labelWidth > maxRowWidth) {
                        maxRowWidth = labelWidth;
                    }
                }
            }
            float serviceWidth = serviceIconSize[0] + serviceIconPadding[0] + serviceIconPadding[1];
            float rowPaddingWidth = (float) rowPadding[0] + rowPadding[2];
            float rowWidth = maxRowWidth
                    + (rowPaddingWidth + contentPadding[0] + contentPadding[1] + serviceWidth);
            float headerFixedWidth = headerIconSize[0] + 0.5f + headerIconGap;
            headerFixedWidth = headerFixedWidth + headerPadding[0] + headerPadding[2]
                    + contentPadding[0] + contentPadding[1];
            int headerWidth = (int) (headerFixedWidth
                    + (headerText != null ? headerPaint.measureText(headerText) : 0.0f));
            // The header needs the service strip beside it unless it spans over it; whichever of
            // header and rows is wider sets the width.
            int desiredWidth = Math.max(!headerOverService ? headerWidth + (int) serviceWidth : headerWidth,
                    (int) (rowWidth + 0.5f)) + getPaddingLeft() + getPaddingRight();
            if (widthMode != View.MeasureSpec.AT_MOST || desiredWidth <= width) {
                width = desiredWidth;
            }
        }
        // Never smaller than the view's minimum width and height.
        setMeasuredDimension(Math.max(getMinimumWidth(), (int) (width + 0.5f)),
                Math.max(getMinimumHeight(), (int) (height + 0.5f)));
    }

    /**
     * Stateless helpers for decoding attribute values and measuring text.
     */
    public static final class Companion {

        public final Paint.Align alignOf(int id) {
            switch (id) {
                case 0:
                    return Paint.Align.LEFT;
                case 2:
                    return Paint.Align.RIGHT;
                default:
                    return Paint.Align.CENTER;
            }
        }

        /**
         * Any value outside 0 to 3 gives null, which turns ellipsizing off.
         */
        public final TextUtils.TruncateAt truncateAtOf(int id) {
            switch (id) {
                case 0:
                    return TextUtils.TruncateAt.START;
                case 1:
                    return TextUtils.TruncateAt.END;
                case 2:
                    return TextUtils.TruncateAt.MIDDLE;
                case 3:
                    return TextUtils.TruncateAt.MARQUEE;
                default:
                    return null;
            }
        }

        public final boolean valuesDiffer(Object first, Object second) {
            // Inequality by equals that handles null: two nulls count as equal, null against
            // non-null as different.
            return first != null ? !first.equals(second) : second != null;
        }

        public final void readPaddingAt(int[] paddings, int index, final TypedArray a, int attr) {
            // -1 marks an absent attribute, which leaves the current entry unchanged.
            int size = a.getDimensionPixelSize(attr, -1);
            if (size != -1) {
                paddings[index] = size;
            }
        }

        public final void readPaddingAll(int[] paddings, final TypedArray a, int attr) {
            int size = a.getDimensionPixelSize(attr, -1);
            if (size != -1) {
                paddings[0] = size;
                paddings[1] = size;
                paddings[2] = size;
                paddings[3] = size;
            }
        }

        public final float lineHeight(final TextPaint paint) {
            // Ascent is negative, so this adds the space above the baseline to the space below it.
            return paint.descent() - paint.ascent();
        }
    }

    /**
     * Moves the service icon from startBounds to targetBounds over 200 ms with deceleration by
     * changing the drawable's bounds on each frame; the Transformation is left untouched, so the
     * view itself is not moved. drawRows reads and sets running and row.
     */
    public final class IconAnimation extends Animation implements Animation.AnimationListener {
        public boolean running;
        public int row;
        public Rect startBounds = new Rect();
        public Rect targetBounds = new Rect();

        public IconAnimation() {
            setDuration(200L);
            setAnimationListener(this);
            setInterpolator(new DecelerateInterpolator());
        }

        public final Rect getTargetBounds() {
            return this.targetBounds;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Drawable drawable = Column.this.getServiceIcon();
            Rect rect = drawable != null ? drawable.copyBounds() : null;
            if (rect != null) {
                Column column = Column.this;
                // Only left and top are interpolated; width and height come from serviceIconSize.
                // Example: start left 10, target 40 at interpolated time 0.5 gives 10 + 15 = 25.
                rect.left = this.startBounds.left
                        + (int) ((this.targetBounds.left - this.startBounds.left) * interpolatedTime);
                rect.top = this.startBounds.top
                        + (int) ((this.targetBounds.top - this.startBounds.top) * interpolatedTime);
                rect.right = (int) (rect.left + 0.5f + column.getServiceIconSize()[0]);
                rect.bottom = (int) (rect.top + 0.5f + column.getServiceIconSize()[1]);
                Drawable icon = column.getServiceIcon();
                if (icon != null) {
                    icon.setBounds(rect);
                }
                // Invalidating makes drawRows draw the icon at its new bounds.
                column.invalidate();
            }
        }

        public final boolean isRunning() {
            return this.running;
        }

        public final Rect getStartBounds() {
            return this.startBounds;
        }

        public final int getRow() {
            return this.row;
        }

        public final void setRunning(boolean running) {
            this.running = running;
        }

        public final void setStartBounds(Rect rect) {
            // Replaces the Rect object; drawRows passes a fresh copy of the icon's bounds, so
            // later changes to the icon don't alter the start.
            this.startBounds = rect;
        }

        public final void setRow(int row) {
            this.row = row;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Drawable drawable = Column.this.getServiceIcon();
            if (drawable != null) {
                // Runs on normal end and after cancel: it snaps the icon to the exact target,
                // clears running and redraws.
                drawable.setBounds(this.targetBounds);
            }
            this.running = false;
            Column.this.invalidate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

}
