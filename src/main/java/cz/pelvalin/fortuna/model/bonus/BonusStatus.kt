package cz.pelvalin.fortuna.model.bonus

/**
 * The state in which a bonus popup was shown.
 */
enum class BonusStatus {
    OFFERED,
    ACTIVATED,
    PAID_FIRST,
}
