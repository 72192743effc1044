package fortuna.core.jalvedor.ui

/**
 * The control of a bonus: a button of a type, or a toggle that chooses or releases the bonus.
 */
sealed interface BonusAction {
    data class Button(
        val text: String,
        val type: BonusButtonType,
        val onClick: () -> Unit,
    ) : BonusAction

    data class Toggle(
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val onToggle: () -> Unit,
    ) : BonusAction
}

/**
 * A bonus shows its action or none.
 */
sealed interface BonusActionState {
    data class Action(val action: BonusAction) : BonusActionState

    object None : BonusActionState
}
