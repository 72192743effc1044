package melnotro.sportlist

import app.prematch.SportItemUi

/**
 * A titled group of sport rows as the sports list shows it.
 */
data class SportGroupUi(
    val id: String,
    val sports: List<SportItemUi>,
)
