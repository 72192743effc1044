package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountChangeMappedFlow(
    private val upstream: Flow<JalvedorData?>,
) : Flow<Double?> {
    override suspend fun collect(collector: FlowCollector<Double?>) {
        // Every collect call collects upstream again and maps each jalvedor to its stake total.
        upstream.collect(AmountChangeMappedCollector(collector))
    }
}
