package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.JalvedorLegState
import fortuna.core.jalvedor.ui.StakeInputState
import melnotro.betslipui.LegGroupHeaderState
import melnotro.jalvedor.footer.BonusesState
import melnotro.jalvedor4.CombinationsState
import melnotro.payment.FinancialSummary

/**
 * One item of the slip's list, in the order the screen shows them: legs with their group headers,
 * the bonuses, the stake input, the financial summary and the combinations.
 */
sealed interface JalvedorScreenState {
    data class LegItem(val state: JalvedorLegState) : JalvedorScreenState

    data class LegHeaderItem(val state: LegGroupHeaderState) : JalvedorScreenState

    data class BonusesItem(val state: BonusesState) : JalvedorScreenState

    data class StakeInput(val state: StakeInputState) : JalvedorScreenState

    data class FinancialsItem(val financialSummary: FinancialSummary) : JalvedorScreenState

    data class CombinationsItem(val state: CombinationsState) : JalvedorScreenState
}
