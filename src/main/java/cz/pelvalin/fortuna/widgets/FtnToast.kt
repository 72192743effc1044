/*
 * Shows a custom toast as its own window: a horizontal layout holding a tinted rounded box with an
 * optional icon and text is added through the WindowManager, either lined up with an anchor view
 * or centred near the bottom of the screen. After it fades in, a delayed runnable fades it out,
 * and the end of that fade removes the window. The companion field current records the toast on
 * screen, so showing a different toast removes the visible one and skips the fade-in. A lifecycle
 * observer on the context removes the toast when the activity pauses. Build one with a factory in
 * the companion, then call display.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cz.pelvalin.fortuna.pl.R

/**
 * pair holds the foreground colour, applied to the icon filter and the text, and then the
 * background tint; null leaves the drawable's own tint and uses the default text colour.
 */
@Suppress("LeakingThis")
class FtnToast private constructor(
    private val context: Context,
    private val text: CharSequence,
    pair: Pair<Int, Int>?,
    @DrawableRes drawable: Int?,
    private val fullWidth: Boolean
) {
    /**
     * The outer container is the view added to the window and animated; its alpha and visibility
     * decide when the hide path removes it.
     */
    private var layout: LinearLayout

    private var windowManager: WindowManager

    init {
        layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Full width pads all four sides so the stretched box keeps a margin from the screen
            // edges.
            if (fullWidth) {
                val defaultMargin = resources.getDimensionPixelSize(R.dimen.homepage_spacing_normal)
                setPadding(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
            }
            addView(LinearLayout(this.context).apply {
                orientation = LinearLayout.HORIZONTAL
                // With blank text the inner layout gets no background, icon or text, so the window
                // has nothing visible in it.
                if (text.isNotBlank()) {
                    val image = drawable?.let {
                        ContextCompat.getDrawable(
                            this.context, it
                        )
                    }
                    this.setBackgroundResource(R.drawable.bg_ticket_toast)
                    pair?.let {
                        this.background.setTint(it.second)
                    }
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    image?.let {
                        addView(
                            ImageView(this.context).apply {
                                setImageDrawable(it)
                                scaleType = ImageView.ScaleType.CENTER_INSIDE
                                this.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                setPadding(
                                    0,
                                    0,
                                    resources.getDimensionPixelSize(R.dimen.homepage_spacing_small),
                                    0
                                )
                                pair?.let {
                                    this.setColorFilter(it.first)
                                }
                            },
                            layoutParams
                        )
                    }
                    val textParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        // The text's start margin is added on top of the icon's end padding, and
                        // only when an icon exists.
                        image?.let { marginStart = resources.getDimensionPixelSize(R.dimen.homepage_spacing_small) }
                    }
                    val textView = TextView(this.context).apply {
                        this.text = this@FtnToast.text
                        pair?.let { this.setTextColor(it.first) } ?: this.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.textColor
                            )
                        )
                        this.layoutParams = textParams
                        // Without an icon, the text is centred inside its own bounds.
                        image ?: let { gravity = Gravity.CENTER }
                    }
                    addView(
                        textView,
                        textParams
                    )
                }
            }, LinearLayout.LayoutParams(
                if (fullWidth) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Fade-in animates to this value and fade-out starts from it: 1 for full-width toasts, 0.9
     * otherwise.
     */
    private var targetAlpha: Float = if (fullWidth) 1f else 0.9f

    /**
     * Posted by showAt; display and cancelAndRemove clear it, so an old timer cannot fade out a
     * newer showing.
     */
    private val hideRunnable = Runnable {
        fadeOut()
    }

    /**
     * Alpha is set to the target before animating, so the fade-out starts from a known value even
     * if the fade-in was still running.
     */
    private fun fadeOut() {
        layout.alpha = targetAlpha
        layout.animate().alpha(0f).setDuration(150).setListener(alphaListener)
    }

    /**
     * One listener serves both fades. At the end of a fade-in alpha is about 0.9 or 1, above 0.1,
     * so the toast stays visible. At the end of a fade-out alpha is 0, so it turns invisible and
     * leaves the window.
     */
    private val alphaListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            throw IllegalStateException("Alpha animation cannot repeat")
        }

        override fun onAnimationEnd(animation: Animator) {
            layout.visibility = if (layout.alpha > 0.1f) View.VISIBLE else View.INVISIBLE
            if (layout.visibility != View.VISIBLE) {
                removeFromWindow()
            }
        }

        // A cancelled fade detaches this listener, so the onAnimationEnd that follows the cancel
        // does not remove the window.
        override fun onAnimationCancel(animation: Animator) {
            animation.removeListener(this)
        }

        override fun onAnimationStart(animation: Animator) {
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * When the activity pauses, the toast is removed at once, with no fade and no pending hide.
     */
    private val activityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun hideOnPause() {
            cancelAndRemove()
        }
    }

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(activityObserver)
    }

    /**
     * Unlike removeFromWindow, this also drops the pending hide runnable. The parent check stops
     * removeView from running on a layout that is not attached.
     */
    private fun cancelAndRemove() {
        layout.removeCallbacks(hideRunnable)
        if (layout.parent != null) {
            windowManager.removeView(layout)
        }
        // current is cleared only when it still points here, so a newer toast is not unregistered.
        if (current == this@FtnToast) {
            current = null
        }
        (layout.context as? LifecycleOwner)?.lifecycle?.removeObserver(activityObserver)
    }

    /**
     * Reached at the end of the fade-out, when the hide runnable has already run.
     */
    private fun removeFromWindow() {
        if (layout.parent != null) {
            windowManager.removeView(layout)
        }
        if (current == this@FtnToast) {
            current = null
        }
        (layout.context as? LifecycleOwner)?.lifecycle?.removeObserver(activityObserver)
    }

    fun display(
        anchorView: View? = null,
        above: Boolean = false,
        alignTop: Boolean = false,
        duration: Int? = null
    ) {
        var showInstantly = false
        // A different toast still visible is removed and the new one appears with a zero-length
        // fade. Showing the same toast again keeps its normal fade.
        if (current?.layout?.visibility == View.VISIBLE) {
            if (current != this@FtnToast) {
                current?.cancelAndRemove()
                showInstantly = true
            }
        }
        current = this@FtnToast
        // Registers again after an earlier hide removed the observer; adding it twice has no effect.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(activityObserver)
        // Any earlier hide timer is dropped, because showAt posts a new one.
        layout.removeCallbacks(hideRunnable)
        anchorView?.let { anchor ->

            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // An anchor with no visible height yet, for example before layout, is shown only after
            // its bounds settle.
            if (rect.height() > 0) {
                showAt(anchor, showInstantly, above, alignTop, duration)
            } else {
                // Wait until the anchor's visible bounds stop changing before showing
                anchor.viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
                    private val previousRect = Rect()
                    // On each draw the bounds are compared with those from the draw before. The
                    // toast is shown once two draws in a row report the same non-empty rectangle.
                    override fun onDraw() {
                        previousRect.set(rect.left, rect.top, rect.right, rect.bottom)
                        anchor.getGlobalVisibleRect(rect)
                        rect.contains(previousRect)
                        val isEqual = rect.left == previousRect.left &&
                            rect.top == previousRect.top &&
                            rect.right == previousRect.right &&
                            rect.bottom == previousRect.bottom
                        if (rect.height() > 0 && isEqual) {
                            showAt(anchor, showInstantly, above, alignTop, duration)
                            // Removing a draw listener during onDraw is not allowed, so the
                            // removal is posted to run after this pass.
                            anchor.post {
                                unregisterOnDraw()
                            }
                        }
                    }

                    private fun unregisterOnDraw() {
                        anchor.viewTreeObserver.removeOnDrawListener(this)
                    }
                })
            }
        } ?: showAt(null, showInstantly, above, duration = duration)
    }

    private fun showAt(
        anchorView: View?,
        instant: Boolean,
        above: Boolean = false,
        alignTop: Boolean = false,
        duration: Int? = null
    ) {
        Point().let { screenRealSize ->
            windowManager.defaultDisplay.getRealSize(screenRealSize)
            val maxWidth = if (anchorView != null) {
                // The anchor's left offset is kept as a margin on both sides: with a 1080 px
                // screen and left 48, the toast may be up to 984 px wide.
                screenRealSize.x - anchorView.left - anchorView.left
            } else {
                screenRealSize.x - (2 * layout.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin))
            }

            // A height spec of 0 means unspecified, so measuredHeight is the content height, which
            // the anchored y below uses.
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                0
            )
            val layoutParams = if (anchorView != null) {
                WindowManager.LayoutParams(
                    if (fullWidth) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT
                )
                    .also {
                        it.x = 0
                        val location = IntArray(2)
                        anchorView.getLocationInWindow(location)
                        it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        // alignTop puts the toast's bottom at the anchor's top. Otherwise both are
                        // centred vertically: anchor at 500, anchor height 100, toast height 60
                        // gives 500 - (60 - 100) / 2 = 520, so both centres are at 550.
                        it.y = if (alignTop) location[1] - layout.measuredHeight else {
                            location[1] - (layout.measuredHeight - anchorView.bottom + anchorView.top) / 2
                        }
                        // The panel window is attached to the anchor's window through its token.
                        it.token = anchorView.windowToken
                        if (above) {
                            // A negative vertical margin, a fraction of the display height, moves
                            // the toast up from the computed y.
                            it.verticalMargin = -0.1f
                        }
                    }
            } else {
                // Without an anchor no token is set; the toast sits centred above the bottom edge,
                // with a 10% margin, or 15% for full-width toasts shown above.
                WindowManager.LayoutParams(
                    if (fullWidth) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT
                ).apply {
                    x = 0
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    verticalMargin = if (above && fullWidth) 0.15f else 0.1f
                    horizontalMargin = 0f
                }
            }

            layout.context?.let {
                // A finishing or hidden activity gets no window. current and the observer are
                // already set by display at this point.
                if (it is Activity && (it.isFinishing || !it.window.decorView.isShown)) {
                    return
                }
            } ?: return
            // A layout that is already attached only gets new params; otherwise it is added.
            layout.parent?.let {
                windowManager.updateViewLayout(layout, layoutParams)
            } ?: windowManager.addView(layout, layoutParams)
            // The fade-in always starts from 0 and lasts 0 ms when it replaces another toast.
            layout.alpha = 0f
            layout.animate()
                .setDuration(if (instant) 0 else 150)
                .alpha(targetAlpha)
                .setListener(alphaListener)
            // The hide is scheduled from now: the given duration in ms, or 3500 by default.
            layout.postDelayed(hideRunnable, duration?.toLong() ?: TOAST_DURATION)
        }
    }

    companion object {
        private const val TOAST_DURATION = 3500L

        /**
         * White icon and text on the error background, with the alert icon.
         */
        fun createErrorToast(context: Context, text: CharSequence, fullWidth: Boolean) = FtnToast(
            context,
            text,
            Pair(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.toastErrorBg)
            ),
            R.drawable.ic_alert_white,
            fullWidth
        )

        /**
         * White icon and text on the success background, with the check icon.
         */
        fun createSuccessToast(context: Context, text: CharSequence, fullWidth: Boolean) = FtnToast(
            context,
            text,
            Pair(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.toastSuccessBg)
            ),
            R.drawable.ic_check_white,
            fullWidth
        )

        /**
         * With no pair and no drawable, the toast has only text, centred, in the default text
         * colour.
         */
        fun create(
            context: Context,
            text: CharSequence,
            pair: Pair<Int, Int>? = null,
            @DrawableRes drawable: Int? = null,
            fullWidth: Boolean = false
        ) = FtnToast(context, text, pair, drawable, fullWidth)

        /**
         * A single slot shared by every instance, so only one toast is tracked as shown at a time.
         */
        private var current: FtnToast? = null
    }


}
