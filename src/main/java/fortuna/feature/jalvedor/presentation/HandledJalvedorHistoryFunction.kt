package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor4.JalvedorHistory

/**
 * Wraps the jalvedor side-effect by keeping previous jalvedor as [JalvedorHistory.previous] and the
 * new one as [JalvedorHistory.current].
 */
internal class HandledJalvedorHistoryFunction : suspend (JalvedorHistory?, JalvedorData) -> JalvedorHistory {
    /**
     * Used as an accumulator, so on the first call accumulated is null and previous is null.
     */
    override suspend fun invoke(
        accumulated: JalvedorHistory?,
        newJalvedor: JalvedorData,
    ): JalvedorHistory {
        // Keeps one step only: A, B, C gives current C, previous B.
        return JalvedorHistory(newJalvedor, accumulated?.current)
    }
}
