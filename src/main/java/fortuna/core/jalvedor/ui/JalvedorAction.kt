package fortuna.core.jalvedor.ui

import fortuna.core.compose.ui.ods.ButtonState

/**
 * What a bonus entry of the slip shows: its button, a button to open the bonus, a loading state,
 * nothing, or its initial state.
 */
sealed interface JalvedorAction {
    /**
     * Wraps a BonusButtonState; equality and hash follow it alone.
     */
    data class DataAction(val actionType: BonusButtonState) : JalvedorAction

    object IdleAction : JalvedorAction

    /**
     * Carries the ButtonState to show; equality and hash follow it alone.
     */
    data class ShowBonusButtonAction(val bonusButton: ButtonState) : JalvedorAction

    object LoadingAction : JalvedorAction

    object ResetAction : JalvedorAction

    object HideAction : JalvedorAction
}
