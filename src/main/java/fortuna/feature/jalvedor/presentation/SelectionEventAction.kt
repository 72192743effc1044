package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import melnotro.state2.UserState

class SelectionEventAction(
    private val model: JalvedorViewModel,
    private val jalvedor: JalvedorData?,
    private val userState: UserState?,
) : () -> Unit {
    /**
     * Uses the jalvedor and user given at construction; payment kind is reported to the same model.
     */
    override fun invoke() {
        model.handleSelectionEvent(
            jalvedor = jalvedor,
            user = userState,
            bonusCallback = model::setPaymentKind,
        )
    }
}
