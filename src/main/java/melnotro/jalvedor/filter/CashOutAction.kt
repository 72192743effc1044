package melnotro.jalvedor.filter

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import melnotro.result.ApiState

/**
 * Suspending cash-out of a jalvedor for an amount and a strategy. The Kotlin the Java copy was
 * decompiled from: Kotlin cannot implement the Java form's continuation.
 */
interface CashOutAction {
    suspend operator fun invoke(
        jalvedorNumberHashed: String,
        sellingPrice: Double,
        strategy: EarlyCashOutStrategy,
    ): ApiState<*>
}
