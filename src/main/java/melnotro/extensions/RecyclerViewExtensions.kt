package melnotro.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Stops any running scroll and jumps to the first item.
 */
fun RecyclerView.scrollToTop() {
    stopScroll()
    scrollToPosition(0)
}
