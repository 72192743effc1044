package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream value, even when the stake total repeats.
 */
class AmountChangeMappedCollector(
    private val downstream: FlowCollector<Double?>,
) : FlowCollector<JalvedorData?> {
    // Passes on the jalvedor's total stake, or null when there is no jalvedor or stake.
    override suspend fun emit(value: JalvedorData?) {
        downstream.emit(value?.stake?.stakeTotal)
    }
}
