package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.JalvedorRepository.JalvedorStatus
import fortuna.core.jalvedor.domain.JalvedorResult2
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMapCollector(private val downstream: FlowCollector<JalvedorResult2>) : FlowCollector<JalvedorStatus> {
    override suspend fun emit(value: JalvedorStatus) {
        // The when is exhaustive, so a new JalvedorStatus value will not compile until it is mapped
        // here.
        val mapped = when (value) {
            JalvedorStatus.Ready -> JalvedorResult2.Data(Unit)
            JalvedorStatus.Failed -> JalvedorResult2.Error()
            JalvedorStatus.Idle -> JalvedorResult2.Empty
        }
        // Exactly one emission per status, in upstream order.
        downstream.emit(mapped)
    }
}
