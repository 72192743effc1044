package fortuna.feature.jalvedor.presentation

import app.dialog.DismissHandler
import fortuna.core.compose.ui.bottomSheet.ConditionalBackPressedItem
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.feature.jalvedor.ui.JalvedorResultState
import melnotro.jalvedor4.ListOfErrors
import melnotro.payment.BonusDetailState
import melnotro.payment.ConfirmationLayoutState
import melnotro.payment.OveraskState
import melnotro.payment.PaymentKindState

/**
 * One variant per jalvedor dialog, each carrying that dialog's data. Every variant supplies
 * onDismiss from DismissHandler; all but Overask use the default, which gives no action.
 */
sealed interface JalvedorDialogState : DismissHandler {

    override fun onDismiss(): (() -> Unit)? = null

    data class BonusDetail(val state: BonusDetailState, val onClose: () -> Unit) : JalvedorDialogState

    data class CombinationErrors(val state: ListOfErrors, val onClose: () -> Unit) : JalvedorDialogState

    data class Confirmation(val state: ConfirmationLayoutState, val onClose: () -> Unit) : JalvedorDialogState

    /**
     * Uses ConditionalBackPressedItem's onDismiss rather than DismissHandler's, which every other
     * variant uses.
     */
    data class Overask(val state: OveraskState, val onClose: () -> Unit) :
        JalvedorDialogState, ConditionalBackPressedItem {
        override fun onDismiss(): (() -> Unit)? = super<ConditionalBackPressedItem>.onDismiss()
    }

    data class PaymentKind(val state: PaymentKindState, val onClose: () -> Unit) : JalvedorDialogState

    data class Result(val state: JalvedorResultState) : JalvedorDialogState

    data class Selection(val state: SelectionButtonState, val onClose: () -> Unit) : JalvedorDialogState

    /**
     * Holds no state, only a one-argument onApply callback.
     */
    data class Settings(val onApply: (Any?) -> Unit) : JalvedorDialogState
}
