package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData

internal class LegFixHandler(
    private val leg: JalvedorLegData,
    private val data: JalvedorData,
    private val viewModel: JalvedorViewModel,
) {
    /**
     * A leg outside group "T" is placed into "T". A leg already in "T" takes the sorted groups'
     * element at index size minus 2, so index 2 for four groups. Nothing is placed when
     * availableGroups is null.
     */
    suspend fun run() {
        ((leg.groupName == "T").takeUnless { it }?.let { "T" } ?: (data.availableGroups?.sorted()?.get((data.availableGroups?.size ?: 0) - 2)))?.let { group ->
            viewModel.jalvedorInteractor.placeSelectionBet(group, leg)
        }
    }
}
