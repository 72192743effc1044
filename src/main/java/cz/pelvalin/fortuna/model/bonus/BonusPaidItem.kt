package cz.pelvalin.fortuna.model.bonus

/**
 * One row of the money-bonus popup: the date the bonus was assigned and its amount as text.
 */
data class BonusPaidItem(
    val date: String?,
    val value: String,
)
