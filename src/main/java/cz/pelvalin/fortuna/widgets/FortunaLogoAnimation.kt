/*
 * A Drawable that paints a brand-colored square with a white dot in its center and a thick black
 * ring around it, and loops an animation over both. startAnimation quietly ends every animator and
 * then starts the shrink. One shared listener chains shrink, then the two-arc sequence, then that
 * sequence again, until runWhenFinished sets finishPending. From then on, the next end of the
 * shrink or sequence starts grow, and the end of grow runs the callback. onBoundsChange sets the
 * center, radii, stroke width and arc box that draw depends on.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.pl.R
import melnotro.util.dpToPx

class FortunaLogoAnimation(context: Context) : Drawable() {
    companion object

    private val size: Int = context.dpToPx(160)
    private var centerX = 0f
    private var centerY = 0f
    private var circleRadius = 0f
    private var maxDotRadius = 0f

    /**
     * Read at the end of each animator to turn the loop toward grow and the callback; set by
     * runWhenFinished.
     */
    private var finishPending = false

    // One full progress cycle is split between the two arc animators
    private val progressDuration = (context.resources.getInteger(R.integer.splashScreenProgressDuration).toLong().takeIf { it > 0 } ?: 1000L) shr 1
    /**
     * A non-positive resource value falls back to 160 ms, used for both the shrink and the grow of
     * the dot.
     */
    private val startEndDuration = (context.resources.getInteger(R.integer.splashScreenStartEndDuration).toLong().takeIf { it > 0 } ?: 160L)

    private var dotRadius = 1f
    private var startAngle = -90f
    private var sweepAngle = 360f

    private var finishCallback: () -> Unit = {
        Log.d("SPLASH", "finished with default callback")
    }

    private val arcBounds = RectF()

    private val animatorListener = object : Animator.AnimatorListener {
        // Holds the time of the previous sequence end; it starts at the time this drawable is
        // created.
        private var lastTick = System.currentTimeMillis()

        override fun onAnimationStart(animation: Animator) {
            // NOTHING TO DO
        }

        override fun onAnimationEnd(animation: Animator) {
            when (animation) {
                shrinkAnimator -> {
                    if (finishPending) growAnimator.start()
                    else sequenceAnimator.start()
                }
                growAnimator -> {
                    // finishPending is left true here, so any later end of grow runs the callback
                    // again.
                    if (finishPending) finishCallback()
                    else shrinkAnimator.start()
                }
                sequenceAnimator -> {
                    if (finishPending) {
                        growAnimator.start()
                    } else {
                        val now = System.currentTimeMillis()
                        // The sequence restarts only if at least 100 ms passed since the previous
                        // sequence end; with the default 1000 ms cycle this check passes. lastTick
                        // is updated in both cases.
                        if (now - lastTick >= 100L) {
                            sequenceAnimator.start()
                        }
                        lastTick = now
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // NOTHING TO DO
        }

        override fun onAnimationRepeat(animation: Animator) {
            // NOTHING TO DO
        }
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        updateDotRadius(it)
    }

    private val shrinkAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(startEndDuration).also {
        it.interpolator = AccelerateDecelerateInterpolator()
        it.addUpdateListener(updateListener)
        it.addListener(animatorListener)
    }

    private val growAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(startEndDuration).also {
        it.interpolator = AccelerateDecelerateInterpolator()
        it.addUpdateListener(updateListener)
        it.addListener(animatorListener)
    }

    private val sequenceAnimator: AnimatorSet = AnimatorSet().also {
        // The start angle moves from -90 to 270 while the sweep falls from 360 to 0, so the ring
        // is erased clockwise from the top. The trail animator then redraws it from the top, with
        // the sweep going 0 to 360.
        val arcLeadAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(progressDuration).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { updateArcSweep(it) }
        }
        val arcTrailAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(progressDuration).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { updateArcGrow(it) }
        }
        it.playSequentially(arcLeadAnimator, arcTrailAnimator)
        it.addListener(animatorListener)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.MITER
        strokeCap = Paint.Cap.BUTT
    }

    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.brand)
        style = Paint.Style.FILL
    }

    private fun updateDotRadius(animation: ValueAnimator) {
        // The animated value is a fraction, 1 to 0 for shrink and 0 to 1 for grow, so the dot
        // scales between 0 and maxDotRadius.
        dotRadius = maxDotRadius * (animation.animatedValue as Float)
        invalidateSelf()
    }

    private fun updateArcSweep(animator: ValueAnimator) {
        val value = (animator.animatedValue as Float)
        startAngle = value - 90
        sweepAngle = 360 - value
        invalidateSelf()
    }

    private fun updateArcGrow(animator: ValueAnimator) {
        startAngle = -90f
        sweepAngle = (animator.animatedValue as Float)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The background is drawn first so the dot and then the ring paint over it.
        canvas.drawRect(bounds, backgroundPaint)
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        dotPaint.alpha = alpha
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // NOTHING TO DO
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun getIntrinsicHeight() = size

    override fun getIntrinsicWidth() = size

    /**
     * While any animator runs, the callback is stored and only called once grow ends; otherwise it
     * runs at once.
     */
    fun runWhenFinished(callback: () -> Unit) {
        finishCallback = callback

        if (this.isAnimating()) {
            finishPending = true
        } else {
            finishPending = false
            finishCallback()
        }
    }

    /**
     * The listener is removed around end() so ending an animator does not fire onAnimationEnd and
     * restart the chain; it is added back for the next run.
     */
    fun resetAnimators() {
        shrinkAnimator.apply {
            removeListener(animatorListener)
            end()
            addListener(animatorListener)
        }
        growAnimator.apply {
            removeListener(animatorListener)
            end()
            addListener(animatorListener)
        }
        sequenceAnimator.apply {
            removeListener(animatorListener)
            end()
            addListener(animatorListener)
        }
    }

    fun isAnimating(): Boolean {
        return shrinkAnimator.isRunning || growAnimator.isRunning || sequenceAnimator.isRunning
    }

    fun startAnimation() {
        resetAnimators()
        shrinkAnimator.start()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Example: bounds of 400x300 px and size 480 px give minSize 300, a dot radius of 75, and
        // a ring radius of 112.5 with a stroke of 75. The ring then spans 75 to 150 from the
        // center, so a full dot just meets its inner edge and its outer edge reaches the shorter
        // side.
        val minSize = minOf(bounds.width(), bounds.height(), size).toFloat()
        maxDotRadius = minSize * 0.25f
        circleRadius = minSize * 0.375f

        strokePaint.strokeWidth = maxDotRadius

        centerX = bounds.centerX().toFloat()
        centerY = bounds.centerY().toFloat()
        arcBounds.set(
            centerX - circleRadius,
            centerY - circleRadius,
            centerX + circleRadius,
            centerY + circleRadius
        )

        // Drawing falls back to a full ring and full-size dot until an animator updates them.
        startAngle = -90f
        sweepAngle = 360f
        dotRadius = maxDotRadius
    }
}
