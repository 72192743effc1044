package melnotro.inspirations

/**
 * The inspiration count as the arena's cards show it: the number, or nothing where the count is hidden.
 */
class InspirationMapper {
    fun map(count: Int, show: Boolean): String = if (show) count.toString() else ""
}
