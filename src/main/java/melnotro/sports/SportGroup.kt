package melnotro.sports

import melnotro.sports.model.Sport

/**
 * A titled group of sports in the sports list (pinned, popular, or one initial letter).
 */
data class SportGroup(
    val id: String,
    val sports: List<Sport>,
)
