package cz.pelvalin.fortuna.model.bonus

/**
 * The client's bonuses by state, as bonus/allactive returns them. The lists are mutable because
 * bonuses already shown are removed before their popups are queued.
 */
data class BonusAll(
    val offered: MutableList<Bonus>? = null,
    val activated: MutableList<Bonus>? = null,
    val moneyBonuses: MutableList<Bonus>? = null,
)
