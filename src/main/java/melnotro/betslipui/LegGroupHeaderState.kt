package melnotro.betslipui

/**
 * The header of a group of legs: the group's name, how many selections it holds and their odds.
 */
data class LegGroupHeaderState(
    val title: String,
    val header: String,
    val headerValue: String,
)
