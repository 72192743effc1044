package cz.pelvalin.fortuna.utils.homepage

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import cz.pelvalin.fortuna.widgets.VerticalNestedScrollView

/**
 * Fades the home page's sections in the first time each one is shown inside the scroll view. The
 * views are handed over once; update() re-checks them after a section's content or visibility
 * changed, and scrolling re-checks them too. release() drops the views and the scroll listener.
 */
class AnimationsOrchestrator {

    private var views: List<View> = emptyList()
    private val animated = mutableSetOf<View>()
    private var scrollView: VerticalNestedScrollView? = null
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> update() }

    fun setViews(views: List<View>) {
        this.views = views
        animated.clear()
        views.forEach { it.alpha = 0f }
        update()
    }

    fun attachScrollView(scrollView: VerticalNestedScrollView?) {
        this.scrollView = scrollView
        scrollView?.addScrollListener(scrollListener)
        update()
    }

    fun update() {
        val bounds = Rect()
        views.filter { it !in animated && it.visibility == View.VISIBLE }.forEach { view ->
            // Without a scroll view every shown section counts as on screen.
            if (scrollView?.let { view.getLocalVisibleRect(bounds) } != false) {
                animated.add(view)
                view.animate().alpha(1f).setDuration(DURATION_MS).start()
            }
        }
    }

    fun release() {
        scrollView?.removeScrollListener(scrollListener)
        scrollView = null
        views.forEach { it.animate().cancel(); it.alpha = 1f }
        views = emptyList()
        animated.clear()
    }

    private companion object {
        const val DURATION_MS = 300L
    }
}
