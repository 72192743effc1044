package melnotro.oddhandler

import fortuna.core.odds.data.OddAnalytics
import melnotro.odds2.OddBetParams

/**
 * Handles a tap on an odd of a list whose data is the given model: a tap toggles the odd on the
 * bet slip, a long tap opens the quick bet for it.
 */
interface OddModelHandler {

    suspend fun toggleOdd(odd: OddBetParams, model: Any, analytics: OddAnalytics)

    fun openQuickBet(odd: OddBetParams, model: Any)
}
