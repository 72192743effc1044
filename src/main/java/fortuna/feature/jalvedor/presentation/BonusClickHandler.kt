/*
 * Turns the outcome of a bonus click into a view-model side effect. A data result may first start
 * a purchase, then opens a bonus detail dialog with its callbacks wired in. An error result
 * fetches a bonus message, and an empty result resets the bonus.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.JalvedorResult2
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.jalvedor.ui.BonusDetailActionType
import melnotro.jalvedor3.Bonus

/**
 * Dispatches a [JalvedorResult2] outcome of a bonus click into the matching ViewModel side-effect.
 */
internal class BonusClickHandler(
    private val detailActionType: BonusDetailActionType?,
    private val viewModel: JalvedorViewModel,
    private val bonusId: String?,
    private val bonusDefinitionId: String?,
) {
    suspend fun handle(result: JalvedorResult2) {
        // Any other result kind falls through to the else branch and changes nothing.
        when (result) {
            is JalvedorResult2.Data<*> -> {
                // The purchase starts before the dialog state is written, so a BUY click does
                // both.
                if (detailActionType == BonusDetailActionType.BUY) {
                    viewModel.buyBonusForDetail(bonusId, bonusDefinitionId)
                }
                // The selection handler is built only when both bonusId and detailActionType are
                // non-null. The primary action needs only detailActionType. Dismissing the dialog
                // always hides it.
                viewModel.getListOfErrorsState().value =
                    JalvedorDialogState.BonusDetail(
                        viewModel.getStateMapper().createBonusDetailState(
                            bonusId,
                            result.value as Bonus,
                            detailActionType,
                            bonusId?.let { bonusId ->
                                detailActionType?.let { detailActionType ->
                                    BonusDetailSelectionHandler(
                                        detailActionType,
                                        viewModel,
                                        bonusDefinitionId,
                                        bonusId,
                                    )
                                }
                            },
                            detailActionType?.let { _: BonusDetailActionType ->
                                BonusDetailPrimaryAction(viewModel)
                            },
                        ),
                        BonusDetailDismissAction(viewModel),
                    )
            }
            is JalvedorResult2.Error -> viewModel.fetchBonusMessage(bonusId, bonusDefinitionId)
            is JalvedorResult2.Empty ->
                viewModel.applyJalvedorAction(
                    bonusId ?: "",
                    JalvedorAction.ResetAction,
                )
            else -> Unit
        }
    }
}
