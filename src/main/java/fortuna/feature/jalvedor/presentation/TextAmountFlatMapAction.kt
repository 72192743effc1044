package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.executionResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.delay

private class TextAmountFlatMapAction(private val model: JalvedorViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: Number) {
        // short pause; a newer amount cancels this run before the recalculation starts
        delay(100)
        // Any Number becomes a Double first, so Int 5 is passed as 5.0.
        collector.emitAll(
            amountChangeResult(model, it.toDouble()).executionResult(),
        )
    }
}
