package app.jalvedor.filters

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import melnotro.cashout.EarlyCashOutCheckResponse
import retrofit2.Response

/**
 * A jalvedor's early cash-out on the settlement service. The Kotlin the Java copy was decompiled
 * from: Kotlin cannot implement the Java form's continuations.
 */
interface EarlyCashOutRepository {
    suspend fun checkEarlyCashOut(betId: String): Response<EarlyCashOutCheckResponse>

    suspend fun earlyCashOut(betId: String, moneyLeft: Double, strategy: EarlyCashOutStrategy)
}
