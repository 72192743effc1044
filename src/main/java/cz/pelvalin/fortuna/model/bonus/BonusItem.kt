package cz.pelvalin.fortuna.model.bonus

/**
 * A bonus popup already shown, kept so that the same bonus in the same state is not shown again.
 */
data class BonusItem(
    val type: BonusStatus,
    val benefitId: String,
)
