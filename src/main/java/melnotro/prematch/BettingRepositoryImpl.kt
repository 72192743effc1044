package melnotro.prematch

import androidx.lifecycle.asFlow
import cz.pelvalin.fortuna.repository.MarketsRepository
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.OddAnalytics
import fortuna.feature.prematch.presentation.detail.MatchDetailUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import melnotro.oddclick.PrematchOddToggleHandler
import melnotro.odds2.OddBetParams

/**
 * One match's offer as its markets repository loads it (no later change is pushed for a prematch
 * match), and its odds on the main slip through the prematch odd handler, which puts an odd on the
 * slip or takes it off by what the slip holds.
 */
class BettingRepositoryImpl(
    private val markets: MarketsRepository,
    private val mainSlip: JalvedorRepository,
    private val oddHandler: PrematchOddToggleHandler,
) : BettingRepository {

    override val matchDetailUpdates: Flow<Pair<MatchDetailUpdate?, MatchDetailModel?>?> = flow {
        markets.refreshData()
        emitAll(markets.matchData.asFlow().map { Pair(null, it.getData()) })
    }

    override val selectedOddIds: Flow<List<Int>> = mainSlip.observeSelectedOddIds()

    override fun isTipSelected(tipId: Int): Boolean = mainSlip.hasBet(tipId)

    override suspend fun addOdd(tipId: Int, info: Int, marketItem: MarketItem) {
        val odd = marketItem.odds?.firstOrNull { it.tipId == tipId } ?: return
        toggle(odd.value, tipId, info, marketItem, odd.nameOdds.orEmpty())
    }

    override suspend fun removeOdd(value: Double, tipId: Int, info: Int, marketInfo: Map<String, Any?>?, marketItem: MarketItem) {
        val name = marketItem.odds?.firstOrNull { it.tipId == tipId }?.nameOdds.orEmpty()
        toggle(value, tipId, info, marketItem, name)
    }

    private suspend fun toggle(value: Double, tipId: Int, info: Int, marketItem: MarketItem, name: String) {
        oddHandler.handleOddClick(
            OddBetParams(tipId, name, value, info, marketItem.marketid.orEmpty()),
            marketItem,
            OddAnalytics("prematch_detail"),
        )
    }
}
