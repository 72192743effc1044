/*
 * Draws a single line of text, optionally in caps and ellipsized, with up to four compound
 * drawables around it, without using a text layout object. Setters change the TextPaint or a field
 * and then request layout and redraw. onMeasure measures the text width and picks content or
 * snapped measuring, and onLayout picks the matching layout pass. Each layout pass computes the
 * text anchor, the baseline, the final display string and the drawable bounds. onDraw only reads
 * those results, so drawing before the first layout shows no text. Snapping, per-side visibility
 * and right-to-left swapping of drawables are all packed into one bit field.
 */
package cz.pelvalin.fortuna.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextUtils.TruncateAt
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import cz.pelvalin.fortuna.pl.R
import app.resources.StyleableIds
import java.util.Locale

@SuppressLint("ShiftFlags")
@Suppress("TooManyFunctions")
open class Label @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.labelStyle
) : View(context, attrs, defStyleAttr) {
    /**
     * Holds the text size, typeface, alignment, color, scale and fake style; several properties
     * below read or write it directly rather than keeping their own field.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Resolved once, on first use, from the configuration's first locale, with English when the
     * list is empty; it drives the upper-case transform in both measure and layout.
     */
    private val primaryLocale by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.context.resources.configuration.locales.let { if (it.size() > 0) it[0] else Locale.ENGLISH }
        } else {
            this.context.resources.configuration.locale
        }
    }

    /**
     * Reused by layoutSnapped to collect the union of the text box and the drawable bounds in
     * local coordinates before the whole group is shifted into place.
     */
    private val textBounds = Rect(0, 0, 0, 0)

    /**
     * The string actually drawn: the text after the caps transform and ellipsizing, set during
     * layout and read only by onDraw.
     */
    private var displayText: String? = null
    /**
     * Baseline in view coordinates, computed in layout; it stays -1 until the first layout and is
     * also what getBaseline returns.
     */
    private var baseline = -1
    /**
     * Unclipped width of the displayed text, measured in onMeasure and read by the snapped measure
     * and layout passes.
     */
    private var textWidth = 0
    /**
     * Horizontal anchor for drawText; whether it marks the left edge, the centre or the right edge
     * depends on the paint's alignment.
     */
    private var textX = 0
    /**
     * Bit field combining the snap bit with the per-side visibility and RTL bits defined in the
     * companion object.
     */
    private var drawableFlags = 0
    /**
     * Line height from the font metrics, bottom minus top. -1 marks it as stale so the getter
     * recomputes it from the paint, which is why size and typeface changes reset it.
     */
    private var fontHeight = -1
        get() {
            if (field == -1) {
                val metrics = paint.fontMetricsInt
                field = metrics.bottom - metrics.top
            }
            return field
        }

    /**
     * Distance from the top of the line to the baseline, the negated metrics top, cached with the
     * same -1 convention; a metrics top of -16 gives 16.
     */
    private var fontTop = -1
        get() {
            if (field == -1) {
                field = -paint.fontMetricsInt.top
            }
            return field
        }

    /**
     * The drawables placed to the left, top, right, bottom of the text.
     */
    var compoundDrawables: Array<Drawable?>? = null
        private set

    /**
     * Maps horizontal gravity onto the paint alignment. The RIGHT test masks with END, so both
     * RIGHT and END land there, and a value carrying the relative bit flips sides in a
     * right-to-left layout. For example, END in RTL gives Align.LEFT, and CENTER_HORIZONTAL falls
     * through to CENTER. Vertical gravity is read later by the layout passes.
     */
    var gravity = 0
        @SuppressLint("RtlHardcoded")
        set(value) {
            if (field != value) {
                field = value

                // Set only for START and END gravities; plain LEFT and RIGHT keep their side
                // whatever the direction.
                val relative = value and Gravity.RELATIVE_LAYOUT_DIRECTION != 0

                val horizontalGravity = value.and(Gravity.HORIZONTAL_GRAVITY_MASK)
                paint.textAlign = when {
                    (horizontalGravity and Gravity.END) ==
                        Gravity.RIGHT -> if (relative &&
                        isRtl
                    ) {
                        Paint.Align.LEFT
                    } else {
                        Paint.Align.RIGHT
                    }

                    (horizontalGravity and Gravity.START) == Gravity.LEFT -> if (relative && isRtl) {
                        Paint.Align.RIGHT
                    } else {
                        Paint.Align.LEFT
                    }

                    (horizontalGravity and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL -> Paint.Align.CENTER
                    else -> Paint.Align.LEFT
                }

                requestLayout()
                invalidate()
            }
        }

    /**
     * How the text is ellipsized.
     */
    var ellipsize: TruncateAt? = null
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Make the text be all caps.
     */
    var textAllCaps = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Padding between the text and the compound drawables.
     */
    var compoundDrawablePadding = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * The contents of this label.
     */
    var text: String? = null
        /**
         * Sets the contents of this label to the specified text.
         */
        set(value) {
            // A new string needs a new measure and layout, since textWidth and displayText are
            // computed there.
            if (value != field) {
                field = value

                requestLayout()
                invalidate()
            }
        }

    /**
     * Defaults to a single-color list. The setter only pushes the color into the paint through
     * updateTextColor, because a color change never affects size.
     */
    var textColor: ColorStateList = ColorStateList.valueOf(0x8a000000.toInt())
        /**
         * Sets the text color for all state (normal, selected, focused) to the the
         * specified colors.
         */
        set(value) {
            if (value != field) {
                field = value
                updateTextColor()
            }
        }

    /**
     * The multiplicative scale to apply to the width of this label's text. This corresponds
     * to the value of [TextPaint.getTextScaleX].
     */
    var textScaleX: Float
        get() = paint.textScaleX
        set(value) {
            // Width scaling changes the measured width, so a layout is requested as well as a
            // redraw.
            if (paint.textScaleX != value) {
                paint.textScaleX = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * The size of the text.
     */
    var textSize: Float
        get() = paint.textSize
        set(value) {
            // Converts from scaled pixels with the current display metrics before the value
            // reaches the paint; with a scaled density of 2, a value of 14 becomes 28 pixels.
            setRealSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    value,
                    resources.displayMetrics
                )
            )
        }

    /**
     * Applies a size in pixels and clears the cached font metrics, so the next measure recomputes
     * line height and ascent; an equal size is ignored.
     */
    private fun setRealSize(rawSize: Float) {
        if (paint.textSize != rawSize) {
            paint.textSize = rawSize
            fontHeight = -1
            fontTop = -1
            requestLayout()
            invalidate()
        }
    }

    /**
     * Moves a drawable, keeping its size, so it is centred horizontally between left and right
     * with its top edge at top. For left 0, right 100 and a 20-wide drawable, the x offset is 40.
     * Does nothing for null.
     */
    fun placeTopDrawable(drawable: Drawable?, top: Int, left: Int, right: Int) =
        drawable?.bounds?.offsetTo((left + right - drawable.intrinsicWidth).shr(1), top)

    /**
     * Vertical counterpart: the left edge goes at left and the drawable is centred between top and
     * bottom. A 48-high span and a 24-high drawable give a y offset of 12.
     */
    fun placeLeftDrawable(drawable: Drawable?, left: Int, top: Int, bottom: Int) =
        drawable?.bounds?.offsetTo(left, (top + bottom - drawable.intrinsicHeight).shr(1))

    /**
     * A named family wins when Typeface.create returns one, and it is used with the given style as
     * is. Otherwise familyType 1, 2 or 3 selects a built-in family (any other value gives none),
     * and applyTypefaceStyle adds the style, faking bold or italic where needed.
     */
    fun setFontFamily(family: String?, familyType: Int, style: Int) {
        val typeface = if (family != null) Typeface.create(family, style) else null
        if (typeface != null) {
            // A family is provided and resolves to a typeface
            this.typeface = typeface
        } else {
            val typefaceFromEnum =
                when (familyType) {
                    1 -> Typeface.SANS_SERIF
                    2 -> Typeface.SERIF
                    3 -> Typeface.MONOSPACE
                    else -> null
                }
            applyTypefaceStyle(typefaceFromEnum, style)
        }
    }

    /**
     * The typeface in which the text should be displayed.
     */
    var typeface: Typeface?
        get() = paint.typeface
        set(value) {
            // Changing the typeface also invalidates the cached font metrics.
            if (paint.typeface != value) {
                paint.typeface = value
                requestLayout()
                invalidate()
                fontHeight = -1
                fontTop = -1
            }
        }

    /**
     * Only the lowest bit; any nonzero value switches measure and layout to the snapped passes.
     * The setter keeps the other bits, so setting 1 on flags of 0x1f0 gives 0x1f1.
     */
    var drawableSnap: Int
        get() = drawableFlags and MASK_SNAP_DRAWABLES
        set(value) {
            if (drawableFlags and MASK_SNAP_DRAWABLES != (value and MASK_SNAP_DRAWABLES)
            ) {
                drawableFlags = drawableFlags and MASK_SNAP_DRAWABLES.inv() or
                    (value and MASK_SNAP_DRAWABLES)
                requestLayout()
                invalidate()
            }
        }

    /**
     * Covers the per-side and RTL bits. Only onDraw reads them, so a change just redraws without a
     * new layout.
     */
    var compoundDrawableVisibility: Int
        get() = drawableFlags and MASK_DRAWABLES_VISIBILITY
        set(value) {
            val visibility = value and MASK_DRAWABLES_VISIBILITY
            if (drawableFlags and MASK_DRAWABLES_VISIBILITY != visibility) {
                drawableFlags = drawableFlags and MASK_DRAWABLES_VISIBILITY.inv() or visibility
                invalidate()
            }
        }

    /**
     * Runs after the fields declared above it are initialized, so the setters called from
     * applyAttributes find the paint and caches ready.
     */
    init {
        applyAttributes(attrs, defStyleAttr, R.style.Label)
    }

    /**
     * Returns the baseline from the last layout pass, or -1 before any layout.
     */
    override fun getBaseline() = baseline

    /**
     * Horizontal space a side drawable takes: its intrinsic width plus the drawable padding, or 0
     * for null.
     */
    fun getDrawableWidth(d: Drawable?) = if (d != null) d.intrinsicWidth + compoundDrawablePadding else 0

    @Suppress("ComplexMethod", "NestedBlockDepth")
    fun applyAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        paint.density = resources.displayMetrics.density
        // The indices below are positions in StyleableIds.labelAttrs; the array is recycled at the
        // end, after every value has been read.
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableIds.labelAttrs,
            defStyleAttr,
            defStyleRes
        )
        text = a.getString(6)
        // The explicit updateTextColor call below pushes the color into the paint even when this
        // assignment equals the default and the setter skips its update.
        textColor = (
            a.getColorStateList(3)
                ?: ColorStateList.valueOf(0x8a000000.toInt())
            )
        updateTextColor()
        // 0, or any value outside 1..4, leaves ellipsizing off.
        val ellipsizeIndex = a.getInt(4, 0)
        ellipsize =
            when (ellipsizeIndex) {
                1 -> TruncateAt.START
                2 -> TruncateAt.MIDDLE
                3 -> TruncateAt.END
                4 -> TruncateAt.MARQUEE
                else -> null
            }
        // Written straight to the paint in pixels, bypassing the sp conversion of textSize; a
        // non-positive value keeps the paint's current size.
        val rawTextSize = a.getDimension(0, 9f)
        if (rawTextSize > 0) paint.textSize = rawTextSize
        textAllCaps = a.getBoolean(12, false)
        compoundDrawablePadding = a.getDimensionPixelSize(11, 0)
        // Font lookup cascade: first a font resource at index 15, then the same index read as a
        // family name with the family type at index 1, then the theme's android:fontFamily. Each
        // later step runs only while no typeface has been found.
        var typeface: Typeface? = null
        if (a.hasValue(15)) {
            val fontRes = a.getResourceId(15, 0)
            if (fontRes != 0) {
                try {
                    typeface = ResourcesCompat.getFont(context, fontRes)
                    // A style of -1, meaning absent, hands the font through unchanged; a positive
                    // style creates a styled variant.
                    applyTypefaceStyle(typeface, a.getInt(2, -1))
                } catch (e: Resources.NotFoundException) {
                    // The font resource might not exist.
                }
            }
            if (typeface == null) {
                val family = a.getString(15)
                val typefaceStyle = a.getInt(2, -1)
                setFontFamily(family, a.getInt(1, -1), typefaceStyle)
                // Reads back what setFontFamily produced, which is null when neither the family
                // nor the type resolved.
                typeface = this.typeface
            }
        }
        if (typeface == null) {
            // Reads the theme's fontFamily attribute and recycles that array at once; the style
            // from index 2 is applied to the font in the same way.
            val fontFamilyAttr =
                context.theme.obtainStyledAttributes(
                    intArrayOf(
                        android.R.attr.fontFamily
                    )
                )
            val fontFamilyResourceId = fontFamilyAttr.getResourceId(0, 0)
            fontFamilyAttr.recycle()
            if (fontFamilyResourceId != 0) {
                try {
                    val font = ResourcesCompat.getFont(context, fontFamilyResourceId)
                    applyTypefaceStyle(font, a.getInt(2, -1))
                } catch (e: Resources.NotFoundException) {
                    // The font resource might not exist.
                }
            }
        }
        val topDrawable = a.getDrawable(7)
        val bottomDrawable = a.getDrawable(8)
        val startDrawable = a.getDrawable(13)
        val endDrawable = a.getDrawable(14)
        // Start or end drawables take precedence: if either one is set, the absolute left and
        // right attributes are not read at all.
        if (startDrawable != null || endDrawable != null) {
            setCompoundDrawablesRelative(startDrawable, topDrawable, endDrawable, bottomDrawable)
        } else {
            setCompoundDrawables(a.getDrawable(9), topDrawable, a.getDrawable(10), bottomDrawable)
        }
        // Assigned directly rather than through the setters, since a full layout follows anyway.
        // Snap defaults to off and visibility to all bits set.
        drawableFlags =
            (
                a.getInt(16, 0)
                    and MASK_SNAP_DRAWABLES
                ) or (
                a.getInt(17, DEFAULT_DRAWABLE_VISIBILITY)
                    and MASK_DRAWABLES_VISIBILITY
                )
        // Set last so the paint alignment sees the finished configuration; because the field
        // starts at 0, any nonzero value passes the setter's change check.
        gravity = a.getInt(5, Gravity.TOP or Gravity.START)
        a.recycle()
    }

    /**
     * Used to flip relative gravity, to swap start and end drawables, and to pick the RTL drawable
     * bits when drawing.
     */
    private val isRtl get() = layoutDirection == LAYOUT_DIRECTION_RTL

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // Re-applies the gravity so relative alignment follows the resolved direction.
        val resolvedGravity = gravity
        // The setter ignores equal values, so resetting to 0 first forces the alignment to be
        // recomputed for the new direction.
        gravity = 0
        gravity = resolvedGravity
    }

    /**
     * Sets the text to be displayed using a resource id.
     *
     * @param id the id of the string resource to be displayed
     */
    fun setText(id: Int) {
        text = context.getString(id)
    }

    /**
     * Sets the text color for all state (normal, selected, focused) to the the
     * specified color.
     */
    fun setTextColor(color: Int) {
        textColor = ColorStateList.valueOf(color)
    }

    @Suppress("ComplexMethod", "LongParameterList")
    fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // An all-null call stores null, so measure, layout and draw skip drawable handling.
        // Otherwise the order left, top, right, bottom fixes the indices 0 to 3 used everywhere
        // else.
        compoundDrawables = if (left != null || right != null || top != null || bottom != null) {
            arrayOf(left, top, right, bottom)
        } else {
            null
        }
        val state = drawableState
        compoundDrawables?.let { drawables ->
            drawables.forEach {
                // Bounds start at the origin with intrinsic size, and the layout passes only move
                // them; each drawable takes the view's current state.
                it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it?.state = state
            }
        }
        requestLayout()
        invalidate()
    }

    fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        // Start and end are mapped to left and right once, using the direction at call time;
        // onRtlPropertiesChanged re-applies only the gravity, not this mapping.
        setCompoundDrawables(if (isRtl) end else start, top, if (!isRtl) end else start, bottom)
    }

    fun setCompoundDrawablesRes(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val res = resources
        // An id of 0 leaves that side empty; drawables are loaded without a theme.
        val l = if (left != 0) res.getDrawable(left, null) else null
        val t = if (top != 0) res.getDrawable(top, null) else null
        val r = if (right != 0) res.getDrawable(right, null) else null
        val b = if (bottom != 0) res.getDrawable(bottom, null) else null
        setCompoundDrawables(l, t, r, b)
    }

    /**
     * Sets the size of the text in the specified unit.
     *
     * @see TypedValue
     *
     * @param unit The unit to use to specify the text.
     * @param size The size of the text.
     */
    fun setTextSizeDimension(
        unit: Int,
        size: Float
    ) {
        // Unlike textSize, the caller chooses the unit here; for example, COMPLEX_UNIT_PX passes
        // the value through unchanged.
        setRealSize(TypedValue.applyDimension(unit, size, resources.displayMetrics))
    }

    /**
     * A positive style builds a styled variant of tf, or the default family for that style when tf
     * is null. A zero or negative style clears any fake bold and skew and uses tf as given.
     */
    fun applyTypefaceStyle(
        tf: Typeface?,
        style: Int
    ) {
        if (style > 0) {
            typeface = if (tf != null) Typeface.create(tf, style) else Typeface.defaultFromStyle(style)

            // Only the style bits that the created typeface does not already carry are faked. For
            // example, a created typeface of style 0 with BOLD_ITALIC (3) gives fake 3: fake bold
            // plus a -0.25 skew.
            val fake = style and (typeface?.style ?: 0).inv()
            paint.isFakeBoldText = fake and Typeface.BOLD != 0
            paint.textSkewX = if (fake and Typeface.ITALIC != 0) -0.25f else 0F
        } else {
            paint.isFakeBoldText = false
            paint.textSkewX = 0F
            typeface = tf
        }
    }

    /**
     * Picks the color for the current drawable state, 0 when no entry matches, and redraws only
     * when the color changes.
     */
    fun updateTextColor() {
        val color =
            textColor.getColorForState(drawableState, 0)
        if (paint.color != color) {
            paint.color = color
            invalidate()
        }
    }

    /**
     * Keeps the text color and the stateful drawables in step with the view's state; setState
     * returns true only when a drawable's appearance changed, and that triggers a redraw.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (textColor.isStateful) updateTextColor()
        val state = drawableState
        compoundDrawables?.let {
            it.forEach { drawable ->
                if (drawable != null &&
                    drawable.isStateful &&
                    drawable.setState(state)
                ) {
                    invalidate()
                }
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The clip keeps overlong text and drawables inside the padding box; save and restore undo
        // it for anything drawn after this view.
        canvas.save()

        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        // textX is read according to the paint's alignment, so the same value acts as a left edge,
        // a centre or a right edge.
        displayText?.let { canvas.drawText(it, textX.toFloat(), baseline.toFloat(), paint) }

        compoundDrawables?.let {
            // With the RTL bit set in a right-to-left layout, slot 0 (left) is gated by the right
            // bit and slot 2 by the start bit. Otherwise left uses the start bit and right uses
            // the right bit. Top and bottom always use their own bits.
            val rtl = isRtl && drawableFlags and MASK_USE_RTL_DRAWABLES != 0
            val drawableStart = if (rtl) MASK_DRAWABLE_RIGHT else MASK_DRAWABLE_START
            val drawableEnd = if (rtl) MASK_DRAWABLE_START else MASK_DRAWABLE_RIGHT

            it[0]?.let { if (drawableFlags and drawableStart != 0) it.draw(canvas) }
            it[1]?.let { if (drawableFlags and MASK_DRAWABLE_TOP != 0) it.draw(canvas) }
            it[2]?.let { if (drawableFlags and drawableEnd != 0) it.draw(canvas) }
            it[3]?.let { if (drawableFlags and MASK_DRAWABLE_BOTTOM != 0) it.draw(canvas) }
        }

        canvas.restore()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // This branch must match onMeasure, which makes the same choice on drawableSnap.
        if (drawableSnap == 0) layoutContent(left, top, right, bottom) else layoutSnapped(left, top, right, bottom)
    }

    @Suppress("ComplexMethod", "MagicNumber")
    fun layoutContent(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Works in view-local coordinates. The text area is the padding box minus each side
        // drawable and its padding. Left and right drawables are centred over the full height, and
        // top and bottom ones over the full width.
        val width = right - left
        val height = bottom - top

        val textAlign = paint.textAlign ?: (if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT)
        val verticalGravity = gravity.and(Gravity.VERTICAL_GRAVITY_MASK)
        var rl = paddingLeft
        var rr = width - paddingRight
        var rt = paddingTop
        var rb = height - paddingBottom
        compoundDrawables?.let { d ->
            placeLeftDrawable(d[0], rl, 0, height)
            placeTopDrawable(d[1], rt, 0, width)
            rl += getDrawableWidth(d[0])
            rt += getDrawableHeight(d[1])
            rr -= getDrawableWidth(d[2])
            rb -= getDrawableHeight(d[3])
            // Right and bottom drawables sit just past the shrunken text edge plus the padding,
            // ending on the padding edge. With width 200, paddingRight 8, a 24-wide drawable and
            // padding 4, rr is 164 and the drawable spans 168 to 192.
            placeLeftDrawable(d[2], rr + compoundDrawablePadding, 0, height)
            placeTopDrawable(d[3], rb + compoundDrawablePadding, 0, width)
        }

        // CENTER uses the midpoint, since shr binds more loosely than +; rl 20 and rr 180 give
        // 100.
        textX =
            when (textAlign) {
                Paint.Align.LEFT -> rl
                Paint.Align.RIGHT -> rr
                Paint.Align.CENTER -> rr + rl shr 1
            }

        // BOTTOM puts the font's bottom on rb, since rb - fontHeight + fontTop equals rb minus the
        // metrics bottom. CENTER centres the line box: rt 0, rb 48, fontHeight 20 and fontTop 16
        // give 14 + 16 = 30. TOP and BOTTOM both contain the CENTER_VERTICAL bit, hence the extra
        // TOP check; anything else, including 0, falls to the top.
        baseline =
            when {
                // Text is in the bottom
                verticalGravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                    rb - fontHeight + fontTop
                }
                // Text is in the center
                verticalGravity and Gravity.CENTER_VERTICAL ==
                    Gravity.CENTER_VERTICAL &&
                    // And not in the top
                    verticalGravity and Gravity.TOP != Gravity.TOP -> {
                    ((rb + rt - fontHeight) shr 1) + fontTop
                }
                // Text is in the top
                else -> {
                    rt + fontTop
                }
            }

        // Caps uses the primary locale, as onMeasure does, so the measured and drawn strings
        // agree. When ellipsize is set, the string is shortened to the text area width; otherwise
        // it is kept as is.
        val displayText = if (textAllCaps) text?.uppercase(primaryLocale) else text
        this.displayText = displayText?.let { d ->
            ellipsize?.let { ellipsize ->
                TextUtils.ellipsize(
                    d,
                    paint,
                    (rr - rl).toFloat(),
                    ellipsize
                ).toString()
            }
        } ?: displayText
    }

    fun layoutSnapped(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Lays the text and drawables out as one tight group. First they are placed in local
        // coordinates with the text box at (0, 0), sized constrainedWidth by fontHeight. Then the
        // union of all boxes is aligned inside the padding box by gravity, and everything is
        // shifted by the same offset.
        val width = right - left
        val height = bottom - top

        val textAlign = paint.textAlign ?: (if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT)
        val verticalGravity = gravity.and(Gravity.VERTICAL_GRAVITY_MASK)

        val actualWidth = width - paddingLeft - paddingRight
        // Text width capped by the room left after the side drawables. For width 200, padding 8 on
        // each side, a 24-wide left drawable with padding 4 and textWidth 100, the room is 184 -
        // 28 = 156, so 100 is used.
        val constrainedWidth =
            Math.min(
                actualWidth - (compoundDrawables?.let { getDrawableWidth(it[0]) + getDrawableWidth(it[2]) } ?: 0),
                textWidth
            )
        textX =
            when (textAlign) {
                Paint.Align.LEFT -> 0
                Paint.Align.RIGHT -> constrainedWidth
                Paint.Align.CENTER -> constrainedWidth shr 1
            }
        // fontTop is the baseline while the text box top is at 0.
        baseline = fontTop
        displayText = text?.let { d ->
            val displayText = if (textAllCaps) d.uppercase(primaryLocale) else d
            ellipsize?.let { ellipsize ->
                TextUtils.ellipsize(
                    displayText,
                    paint,
                    constrainedWidth.toFloat(),
                    ellipsize
                ).toString()
            } ?: displayText
        }

        textBounds.set(0, 0, constrainedWidth, fontHeight)
        compoundDrawables?.let { d ->
            placeLeftDrawable(d[0], -getDrawableWidth(d[0]), 0, fontHeight)
            placeLeftDrawable(d[2], constrainedWidth + compoundDrawablePadding, 0, fontHeight)

            placeTopDrawable(d[1], -getDrawableHeight(d[1]), 0, constrainedWidth)
            placeTopDrawable(d[3], fontHeight + compoundDrawablePadding, 0, constrainedWidth)

            d[0]?.let { textBounds.union(it.bounds) }
            d[1]?.let { textBounds.union(it.bounds) }
            d[2]?.let { textBounds.union(it.bounds) }
            d[3]?.let { textBounds.union(it.bounds) }
        }

        // Continuing the example with CENTER: the union spans -28 to 100 with centerX 36, so the
        // offset is 100 - 36 = 64. That puts the text from 64 and its anchor at 50 + 64 = 114.
        val horizontalOffset =
            when (textAlign) {
                // Left
                Paint.Align.LEFT -> paddingLeft - textBounds.left

                // Right
                Paint.Align.RIGHT -> width - paddingRight - textBounds.right

                // Center
                Paint.Align.CENTER -> -textBounds.centerX() + (width shr 1)
            }
        // Same vertical order as layoutContent, but applied to the union box rather than to the
        // line alone.
        val verticalOffset =
            when {
                // Text is in the bottom
                verticalGravity and Gravity.BOTTOM == Gravity.BOTTOM ->
                    height - paddingBottom - textBounds.bottom

                // Text is in the center
                (
                    verticalGravity and Gravity.CENTER_VERTICAL ==
                        Gravity.CENTER_VERTICAL
                    ) &&
                    // And not in the top
                    verticalGravity and Gravity.TOP != Gravity.TOP ->
                    -textBounds.centerY() + (height shr 1)

                // Text is in the top
                else ->
                    paddingTop - textBounds.top
            }

        // Applied last so the text and drawables move together and keep their relative placement.
        baseline += verticalOffset
        textX += horizontalOffset
        compoundDrawables?.let { d ->
            d[0]?.bounds?.offset(horizontalOffset, verticalOffset)
            d[1]?.bounds?.offset(horizontalOffset, verticalOffset)
            d[2]?.bounds?.offset(horizontalOffset, verticalOffset)
            d[3]?.bounds?.offset(horizontalOffset, verticalOffset)
        }
    }

    /**
     * Vertical space a top or bottom drawable takes: its intrinsic height plus the padding, or 0
     * for null.
     */
    fun getDrawableHeight(d: Drawable?) = if (d != null) d.intrinsicHeight + compoundDrawablePadding else 0

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Measured on the full string before ellipsizing, with the same caps transform the layout
        // passes use.
        val measuredText = if (textAllCaps) text?.uppercase(primaryLocale) else text
        textWidth = measuredText?.let { paint.measureText(it).toInt() } ?: 0
        if (drawableSnap == 0) {
            measureContent(widthMeasureSpec, heightMeasureSpec)
        } else {
            measureSnapped(widthMeasureSpec, heightMeasureSpec)
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    fun measureSnapped(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Predicts the union box that layoutSnapped builds, using the uncapped textWidth. The
        // width runs from the left drawable's outer edge to the right one's, widened if a centred
        // top or bottom drawable overhangs. The height is worked out the same way from fontHeight
        // and the centred side drawables.
        val actualWidth: Int
        val actualHeight: Int
        val drawables = compoundDrawables
        if (drawables != null) {
            var minLeft = -getDrawableWidth(drawables[0])
            var maxRight = textWidth + getDrawableWidth(drawables[2])

            drawables[1]?.let {
                // For textWidth 100 and a 140-wide top drawable, (100 - 140) shr 1 is -20, so
                // minLeft becomes at most -20 and maxRight at least 120, a width of 140.
                val drawableLeft = textWidth - it.intrinsicWidth shr 1
                if (drawableLeft < minLeft) minLeft = drawableLeft
                if (drawableLeft + it.intrinsicWidth > maxRight) {
                    maxRight = drawableLeft + it.intrinsicWidth
                }
            }

            drawables[3]?.let {
                val drawableLeft = textWidth - it.intrinsicWidth shr 1
                if (drawableLeft < minLeft) minLeft = drawableLeft
                if (drawableLeft + it.intrinsicWidth > maxRight) {
                    maxRight = drawableLeft + it.intrinsicWidth
                }
            }

            var minTop = -getDrawableHeight(drawables[1])
            var maxBottom = fontHeight + getDrawableHeight(drawables[3])

            drawables[0]?.let {
                val drawableTop = fontHeight - it.intrinsicHeight shr 1
                if (drawableTop < minTop) minTop = drawableTop
                if (drawableTop + it.intrinsicHeight > maxBottom) {
                    maxBottom = drawableTop + it.intrinsicHeight
                }
            }

            drawables[2]?.let {
                val drawableTop = fontHeight - it.intrinsicHeight shr 1
                if (drawableTop < minTop) minTop = drawableTop
                if (drawableTop + it.intrinsicHeight > maxBottom) {
                    maxBottom = drawableTop + it.intrinsicHeight
                }
            }

            actualWidth = maxRight - minLeft
            actualHeight = maxBottom - minTop
        } else {
            actualWidth = textWidth
            actualHeight = fontHeight
        }

        // EXACTLY takes the parent's size, UNSPECIFIED the content plus padding, and AT_MOST the
        // smaller of the two.
        val measuredWidth =
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.UNSPECIFIED -> paddingLeft + actualWidth + paddingRight

                MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)

                // MeasureSpec.AT_MOST
                else -> Math.min(paddingLeft + actualWidth + paddingRight, MeasureSpec.getSize(widthMeasureSpec))
            }
        val measuredHeight =
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.UNSPECIFIED -> paddingTop + actualHeight + paddingBottom

                MeasureSpec.EXACTLY ->
                    MeasureSpec.getSize(
                        heightMeasureSpec
                    )
                // MeasureSpec.AT_MOST
                else ->
                    Math.min(
                        paddingTop + actualHeight + paddingBottom,
                        MeasureSpec.getSize(heightMeasureSpec)
                    )
            }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @Suppress("ComplexMethod")
    fun measureContent(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Width is the text plus the left and right drawables with their padding, raised to the
        // widest top or bottom drawable. For text 80 with a 24-wide left drawable and padding 4,
        // that is 108, unless a top drawable is wider.
        val measuredWidth =
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
                else -> {
                    var contentMeasuredWidth = textWidth
                    val cds = compoundDrawables
                    if (cds != null) {
                        contentMeasuredWidth +=
                            getDrawableWidth(cds[0]) + getDrawableWidth(
                                cds[2]
                            )
                        val cdw = Math.max(cds[1]?.intrinsicWidth ?: 0, cds[3]?.intrinsicWidth ?: 0)
                        if (cdw > contentMeasuredWidth) {
                            contentMeasuredWidth = cdw
                        }
                    }
                    when (MeasureSpec.getMode(widthMeasureSpec)) {
                        MeasureSpec.UNSPECIFIED -> paddingLeft + contentMeasuredWidth + paddingRight

                        // MeasureSpec.AT_MOST
                        else ->
                            Math.min(
                                paddingLeft +
                                    contentMeasuredWidth + paddingRight,
                                MeasureSpec.getSize(widthMeasureSpec)
                            )
                    }
                }
            }

        // Height is the line plus the top and bottom drawables, raised to the tallest side
        // drawable; with EXACTLY, the parent's size is used and nothing is computed.
        val measuredHeight =
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)

                // MeasureSpec.AT_MOST or MeasureSpec.UNSPECIFIED
                else -> {
                    var contentMeasuredHeight = fontHeight
                    val cds = compoundDrawables
                    if (cds != null) {
                        contentMeasuredHeight +=
                            getDrawableHeight(cds[1]) + getDrawableHeight(
                                cds[3]
                            )
                        val cdh = Math.max(cds[0]?.intrinsicHeight ?: 0, cds[2]?.intrinsicHeight ?: 0)
                        if (cdh > contentMeasuredHeight) {
                            contentMeasuredHeight = cdh
                        }
                    }
                    when (MeasureSpec.getMode(heightMeasureSpec)) {
                        MeasureSpec.UNSPECIFIED -> paddingTop + contentMeasuredHeight + paddingBottom

                        // MeasureSpec.AT_MOST
                        else ->
                            Math.min(
                                paddingTop + contentMeasuredHeight + paddingBottom,
                                MeasureSpec.getSize(heightMeasureSpec)
                            )
                    }
                }
            }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Also claims the compound drawables, so View's drawable checks treat them as this view's
        // own.
        return super.verifyDrawable(who) || (compoundDrawables?.contains(who) == true)
    }

    companion object {
        /**
         * Bit 0x1 selects snapped layout. Bits 0x10 to 0x80 gate drawing of the bottom, right, top
         * and left slots, and 0x100 swaps the left and right gates in RTL. The visibility mask and
         * its default both cover all of 0x1f0, so every present drawable is drawn by default.
         */
        private const val MASK_USE_RTL_DRAWABLES = 0x100
        private const val MASK_SNAP_DRAWABLES = 0x1
        private const val MASK_DRAWABLE_START = 0x80
        private const val MASK_DRAWABLE_TOP = 0x40
        private const val MASK_DRAWABLE_RIGHT = 0x20
        private const val MASK_DRAWABLE_BOTTOM = 0x10
        private const val MASK_DRAWABLES_VISIBILITY = 0x1f0
        private const val DEFAULT_DRAWABLE_VISIBILITY = 0x1f0
    }
}
