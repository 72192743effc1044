package melnotro.badge

/**
 * The localised text of the "top" badge drawn on the corner of a top odd.
 */
data class OddTopBadge(val text: String)
