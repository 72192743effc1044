/*
 * Selection callback for the bonus detail dialog. Its string argument is ignored, and only the
 * stored action type picks the view-model call.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusDetailActionType

/** Handles dialog selection: BUY + ACTIVATE forward to JalvedorViewModel, then dismiss. */
internal class BonusDetailSelectionHandler(
    private val detailActionType: BonusDetailActionType,
    private val viewModel: JalvedorViewModel,
    private val bonusDefinitionId: String?,
    private val bonus: String,
) : (String) -> Unit {
    override fun invoke(s: String) {
        when (detailActionType) {
            // The definition id goes first and the bonus id second.
            BonusDetailActionType.BUY -> viewModel.buyBonus(bonusDefinitionId, bonus)
            BonusDetailActionType.ACTIVATE -> viewModel.acceptBonusFromModel(bonus)
            else -> Unit
        }
        // This runs for every action type, so the dialog closes after any selection.
        viewModel.hideDeleteDialog()
    }
}
