package melnotro.prematch

import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.feature.prematch.presentation.detail.MatchDetailUpdate
import kotlinx.coroutines.flow.Flow

/**
 * The offer of one match and its odds on the main slip: the match detail with any later change to
 * it, and the odds put on or taken off the slip.
 */
interface BettingRepository {
    /** The latest change (null: none) and the match detail it applies to. */
    val matchDetailUpdates: Flow<Pair<MatchDetailUpdate?, MatchDetailModel?>?>

    /** The tip ids of the odds on the main slip, again on each change of the slip. */
    val selectedOddIds: Flow<List<Int>>

    fun isTipSelected(tipId: Int): Boolean

    suspend fun addOdd(tipId: Int, info: Int, marketItem: MarketItem)

    suspend fun removeOdd(value: Double, tipId: Int, info: Int, marketInfo: Map<String, Any?>?, marketItem: MarketItem)
}
