/*
 * Draws a vertical percentage bar, with a text label above it and the numeric value drawn on or
 * just above the filled part. The constructor reads styled attributes once to set up the paints,
 * the bar's LayerDrawable, the colors and the animation duration. onLayout places the label and
 * sizes both the whole bar and its fill layer. setBarValue either resizes the fill at once or runs
 * an ObjectAnimator that drives PropertyHolder.setValue, while onAnimationUpdate invalidates each
 * frame. onDraw then paints the bar, the label and the value text, whose place and color getValueY
 * picks from the fill layer's current top.
 */
package cz.pelvalin.fortuna.widgets.statistics

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import androidx.core.graphics.BlendModeCompat
import cz.pelvalin.fortuna.pl.R
import androidx.core.graphics.BlendModeColorFilterCompat
import melnotro.resources.DrawableLoader
import app.resources.StyleableIds

/**
 * Needs an AttributeSet, so it is built from layout XML, and it listens to its own animator so
 * each frame triggers a redraw.
 */
class VerticalStakeBarChart(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {
    companion object

    private lateinit var barChart: LayerDrawable
    private lateinit var barValueDrawable: Drawable
    private lateinit var valuePaint: TextPaint
    private lateinit var labelPaint: TextPaint
    private var insideValueColor = 0
    private var outsideValueColor = 0
    private var labelOffset = 0
    private var verticalPadding = 0
    private var barWidthPercent = 100
    private var labelMaxWidth = 0
    private var labelBaselineY = 0f
    private var centerX = 0f
    private var animationDuration = 0
    private var animator: ObjectAnimator? = null
    /**
     * Target object of the ObjectAnimator, whose "value" property is resolved to
     * PropertyHolder.setValue.
     */
    private val valueHolder = PropertyHolder()

    /**
     * Value shown as text, in percent (toFraction divides by 100); during an animation it already
     * holds the new value while the fill still moves.
     */
    private var currentValue: Double = 0.0
    private var targetValue: Double = 0.0
    private var showValue: Boolean = true
    private var ellipsizedLabel = ""
    private var label = ""

    init {
        readAttributes(context, attrs, 0)
    }

    /**
     * Uses the fill layer's current top, not the target, so the text follows the bar while it
     * animates. textHeight is descent twice minus the negative ascent. If the fill is shorter than
     * that, the text sits above the fill in outsideValueColor, otherwise it sits inside below the
     * fill's top in insideValueColor. The call also changes valuePaint.color, so it must run
     * before that paint draws.
     */
    private fun getValueY(): Float {
        val rect = barChart.bounds
        val bottom = rect.bottom
        val y = valueToY(targetValue).toFloat()
        val clipTop = barValueDrawable.bounds.top
        val textHeight = valuePaint.descent() * 2 - valuePaint.ascent()
        val delta = if (bottom - y > textHeight && bottom - clipTop < textHeight) {
            valuePaint.color = outsideValueColor
            clipTop - valuePaint.descent() * 2
        } else if (bottom - clipTop < textHeight) {
            valuePaint.color = outsideValueColor
            clipTop - valuePaint.descent() * 2
        } else {
            valuePaint.color = insideValueColor
            clipTop + valuePaint.descent() - valuePaint.ascent()
        }
        return delta
    }

    private fun setLabel(label: String) {
        this.label = label
        updateEllipsizedLabel()
        invalidate()
    }

    /**
     * Maps a percent to an absolute y inside the bar; with the bar from 100 to 300 and value 25,
     * the fraction is 0.25, 200 * 0.75 = 150, so y = 250.
     */
    private fun valueToY(value: Double): Int {
        val bounds = barChart.bounds
        val bottom = bounds.bottom
        val top = bounds.top

        return top + ((bottom - top) * (1.0f - toFraction(value))).toInt()
    }

    private fun toFraction(value: Double): Float {
        return value.toFloat() / 100f
    }

    private fun updateEllipsizedLabel() {
        ellipsizedLabel = TextUtils.ellipsize(
            label,
            labelPaint,
            labelMaxWidth.toFloat(),
            TextUtils.TruncateAt.END,
        ).toString()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        // The numeric indices below are positions inside StyleableIds.verticalStakeBarChartAttrs,
        // not resource ids.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.verticalStakeBarChartAttrs, defStyleAttr, 0)

        labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        valuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        labelPaint.typeface = DrawableLoader.loadFont(getContext(), R.font.roboto_bold)
        valuePaint.typeface = DrawableLoader.loadFont(getContext(), R.font.roboto_regular)
        labelPaint.textAlign = Paint.Align.CENTER
        valuePaint.textAlign = Paint.Align.CENTER

        val metrics = context.resources.displayMetrics
        val defaultSpCaption =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics).toInt()
        val defaultSpBody = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics).toInt()

        labelPaint.color = a.getColor(7, -0x1)
        labelPaint.textSize =
            a.getDimensionPixelSize(8, defaultSpCaption)
                .toFloat()
        labelPaint.typeface = DrawableLoader.loadFont(getContext(), R.font.roboto_bold)
        valuePaint.typeface = DrawableLoader.loadFont(getContext(), R.font.roboto_regular)
        valuePaint.textSize =
            a.getDimensionPixelSize(10, defaultSpBody)
                .toFloat()

        animationDuration = a.getInt(2, 1_000)

        barWidthPercent = a.getInt(0, 100)

        verticalPadding = a.getDimensionPixelSize(6, 10)
        labelOffset = a.getDimensionPixelSize(9, 0)

        val label = a.getString(1)
        // Runs before any layout, when labelMaxWidth is still 0; onLayout ellipsizes the label
        // again once the width is known.
        setLabel(label ?: "")

        // Bar Chart
        val barColor = a.getColor(5, Color.BLUE)
        // mutate() keeps the color filter below from reaching other users of the same drawable
        // resource; the attribute must be a LayerDrawable that holds a layer with id
        // top_chart_value.
        val chart = a.getDrawable(4)?.mutate()
        barChart = chart as LayerDrawable
        barValueDrawable = barChart.findDrawableByLayerId(R.id.top_chart_value)
        // SRC_ATOP paints barColor only where the fill layer already has pixels, so its shape
        // stays.
        barValueDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(barColor, BlendModeCompat.SRC_ATOP)

        insideValueColor = a.getColor(12, Color.BLACK)
        outsideValueColor = a.getColor(11, Color.WHITE)

        // Attributes are all read above, so the typed array can go back to the pool.
        a.recycle()
    }

    /** Set the numeric value of the bar chart, for example 66.6. */
    fun setBarValue(percent: Double?, animate: Boolean = true, show: Boolean = true) {
        val value = percent ?: return // do nothing on null

        showValue = show
        targetValue = value

        // Ending a running animation snaps the fill to that animation's end, and the new one
        // starts from currentValue, which already holds that end value.
        val prevAnimator = this.animator
        if (prevAnimator != null && prevAnimator.isRunning) {
            prevAnimator.end()
        }

        if (animate) {
            val fromValue = currentValue // start animation from the current value
            currentValue = value
            // A single animator is reused; later calls only swap the start and end fractions.
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(
                    valueHolder,
                    "value",
                    toFraction(fromValue),
                    toFraction(currentValue),
                )
                animator?.addUpdateListener(this)
                animator?.interpolator = AccelerateDecelerateInterpolator()
                // The fill starts moving 200 ms after start(), while the text shows the new value
                // at once.
                animator?.startDelay = 200
                animator?.duration = animationDuration.toLong()
            } else {
                animator?.setFloatValues(toFraction(fromValue), toFraction(currentValue))
            }
            animator?.start()
            invalidate()
        } else {
            currentValue = value
            val bounds = barChart.bounds
            // The same math as PropertyHolder.setValue, with no animation.
            val y = ((bounds.bottom - bounds.top) * (1.0f - toFraction(currentValue))).toInt()
            barValueDrawable.setBounds(bounds.left, bounds.top + y, bounds.right, bounds.bottom)
            invalidate()
        }
    }

    private fun layoutBar(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        // Cuts the width to barWidthPercent and keeps the bar centered; with 200 px and 60
        // percent, 200 / 100 * 40 = 80, shifted right once to 40, leaving 120 px.
        val width = ((right - left) / 100) * (100 - barWidthPercent) shr 1 // div by 2
        drawable.setBounds(left + width, top, right - width, bottom)
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        barChart.draw(canvas)

        canvas.drawText(ellipsizedLabel, centerX, labelBaselineY, labelPaint)

        if (showValue) {
            canvas.drawText("$currentValue%", centerX, getValueY(), valuePaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val labelHeight = (labelPaint.descent() - labelPaint.ascent()).toInt()

        // Puts the label's top verticalPadding below the top padding, since ascent is negative.
        labelBaselineY = verticalPadding.toFloat() - labelPaint.ascent() + paddingTop

        val start = paddingLeft
        // The bar starts below the label, with verticalPadding above and below the label.
        val top = (paddingTop + labelHeight + verticalPadding * 2)

        // width and height here are the right and bottom edges in view coordinates, passed to
        // layoutBar as such.
        val width = r - l - paddingRight
        val height = b - t - paddingBottom

        labelMaxWidth = width - start

        centerX = ((start + width) / 2).toFloat()

        layoutBar(barChart, start, top, width, height)
        // valueToY already includes the bar's top offset
        layoutBar(
            barValueDrawable,
            start,
            valueToY(currentValue),
            width,
            height,
        )
        updateEllipsizedLabel()
    }

    fun setUpLabel(text: String?) {
        // A null text leaves the current label unchanged.
        text?.let { setLabel(text) }
    }

    inner class PropertyHolder {
        @Keep
        fun setValue(value: Float) {
            // set value to bar
            val bounds = barChart.bounds
            // The value is already a fraction from 0 to 1 here, not a percent.
            val y = ((bounds.bottom - bounds.top) * (1.0f - value)).toInt()
            barValueDrawable.setBounds(bounds.left, bounds.top + y, bounds.right, bounds.bottom)
        }
    }
}
