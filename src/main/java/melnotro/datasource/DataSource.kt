package melnotro.datasource

import fortuna.core.odds.data.OddAnalytics
import melnotro.odds2.OddBetParams

/**
 * What a tap on an odd does: a tap puts the odd on the slip or takes it off, a long tap opens the quick
 * bet. The model is the market the odd belongs to.
 */
interface DataSource {
    suspend fun toggleOdd(oddBetParams: OddBetParams, model: Any, oddAnalytics: OddAnalytics?)

    fun openQuickBet(oddBetParams: OddBetParams, model: Any)
}
