package fortuna.feature.home.domain

import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.feature.home.data.LiveEventRepository
import fortuna.feature.home.data.LiveOverviewRestEventChange
import fortuna.feature.home.data.TopLiveEventsWebsocket
import home.domain.Change
import app.result.Result2 as Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce

/**
 * Keeps the REST list of promoted matches up to date with changes pushed over the websocket.
 */
class ObservePromotedMatchesUseCase(
    private val repository: LiveEventRepository,
    private val websocket: TopLiveEventsWebsocket
) {

    operator fun invoke(): Flow<Result<List<LiveEventTreeItemRest>>> {
        val restFlow = repository.observe()
        // combine waits for both flows to emit once, so the null seed lets the REST result through
        // before any websocket message.
        val wsFlow = websocket.observe()
            .map { it as LiveOverviewRestEventChange? }
            .onStart {
                // Ensure the flows emits values as soon as they are connected to repository
                emit(null)
            }

        // runningReduce emits the first combined Change as is; later changes are folded onto the
        // list built so far.
        val combinedResult = restFlow
            .combine(wsFlow) { restResult, wsChange ->
                Change(restResult, wsChange)
            }
            .runningReduce { accumulator, value ->
                when {
                    // The backend flow emitted a new result while the ws change stayed the same: take the new result as is
                    accumulator.backendResult != value.backendResult &&
                            accumulator.wsChange == value.wsChange -> {
                        // A fresh backend result replaces the list, dropping websocket changes
                        // applied to the previous one.
                        Change(value.backendResult, value.wsChange)
                    }

                    // This basically means that on success combine the incoming changes from the ws
                    else -> when (val backendResult = accumulator.backendResult) {
                        // Let's not map a failing result
                        is Result.Failure -> Change(backendResult, value.wsChange)
                        // For now pick the incoming ws change, disregard the one already known
                        is Result.Success -> {
                            // Apply the complete change to the known items from the rest endpoint
                            val updated = applyChangeTo(
                                backendResult.value,
                                value.wsChange
                            )
                            // Continue with the success, but updated list of values.
                            Change(backendResult.copy(updated), value.wsChange)
                        }
                        // No result yet: nothing to apply the change to.
                        else -> Change(backendResult, value.wsChange)
                    }
                }
            }

        return combinedResult.mapNotNull {
            it.backendResult
        }
    }

    // Makes sure that the returned list of items reacts to changes in the live overview stream
    private fun applyChangeTo(
        list: List<LiveEventTreeItemRest>,
        change: LiveOverviewRestEventChange?
    ): List<LiveEventTreeItemRest> {
        // The null seed and non-matching casts leave the list unchanged.
        if (change == null) return list

        return when (change.operation) {
            // Add the new item and sort by carousel order
            "created" -> {
                val newItem = change.data
                if (newItem != null) {
                    // compareValues puts a null carouselOrder first, and the stable sort keeps the
                    // order of items with equal values.
                    list.plus(newItem).sortedWith(CarouselOrderComparator())
                } else {
                    list
                }
            }
            // Update the matching item in place without re-sorting
            "updated" -> {
                list.map { item ->
                    if (item.id == change.id) {
                        // An update without data keeps the known item.
                        mergePopularMarketOdds(item, change.data) ?: item
                    } else {
                        item
                    }
                }
            }
            "deleted" -> {
                // Removes every item carrying that id.
                list.filter { it.id != change.id }
            }
            else -> list
        }
    }

    // Takes the changed item, keeping the odds values already known for the same odds ids
    private fun mergePopularMarketOdds(
        item: LiveEventTreeItemRest,
        change: LiveEventTreeItemRest?
    ): LiveEventTreeItemRest? {
        // Null when the known item has no popular markets, which leaves every new odds value null.
        val originalOdds = item.popularMarkets?.flatMap { it.odds ?: listOf() }

        // New odds whose id is not among the known odds get a null value.
        return change?.copy(popularMarkets = change.popularMarkets?.map { popularMarket ->
            popularMarket.copy(
                odds = popularMarket.odds?.map { newOdd ->
                    newOdd.copy(value = originalOdds?.find { it.id == newOdd.id }?.value)
                }
            )
        })
    }

    private class CarouselOrderComparator : Comparator<LiveEventTreeItemRest> {
        override fun compare(
            o1: LiveEventTreeItemRest,
            o2: LiveEventTreeItemRest
        ) = compareValues(o1.carouselOrder, o2.carouselOrder)
    }
}
