package melnotro.toolbar

/**
 * Told how far a collapsing toolbar's content has scrolled: [y] of its [total] scroll range.
 */
interface ScrollOffsetListener {
    fun onScrollOffsetChanged(y: Int, total: Int)
}
