package fortuna.core.jalvedor.ui

/**
 * The button of a bonus entry: a labelled button of a type, or an on/off toggle.
 */
sealed interface BonusButtonState {
    data class BonusButton(
        val title: String,
        val bonusButtonType: BonusButtonType,
        val onClick: () -> Unit,
    ) : BonusButtonState

    data class BonusToggle(
        val value: Boolean,
        val enabled: Boolean,
        val onClick: () -> Unit,
    ) : BonusButtonState
}
