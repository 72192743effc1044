/*
 * Cold flow: each collect call collects source afresh, mapping every status to a JalvedorResult2
 * via SpecialMapCollector before it reaches the collector.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.JalvedorRepository.JalvedorStatus
import fortuna.core.jalvedor.domain.JalvedorResult2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMapFlow(
    private val source: Flow<JalvedorStatus>,
) : Flow<JalvedorResult2> {
    override suspend fun collect(collector: FlowCollector<JalvedorResult2>) {
        source.collect(
            SpecialMapCollector(collector),
        )
    }
}
