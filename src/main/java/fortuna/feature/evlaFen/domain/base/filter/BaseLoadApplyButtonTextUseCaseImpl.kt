/*
 * Builds the label and enabled flag for a filter screen's apply button from how many items the
 * selected filters would return. invoke loads the stored request options and lays the UI filter
 * state over them with combine. It sends the merged values to the count endpoint and turns the
 * outcome into an ApplyButtonState. The class keeps no state between calls.
 */
package fortuna.feature.evlaFen.domain.base.filter

import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.apiCall
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper
import fortuna.feature.evlaFen.data.toData
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.LoadRequestOptionsUseCase
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import fortuna.feature.evlaFen.model.SearchType
import melnotro.filter.ApplyButtonState
import melnotro.result.ApiResult
import melnotro.strings.StringProvider

abstract class BaseLoadApplyButtonTextUseCaseImpl(
    private val evlaFenApi: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadRequestOptionsUseCase: LoadRequestOptionsUseCase,
    private val string: StringProvider,
) {

    /**
     * Each call loads the options again and sends one count request, so the result reflects the
     * filter state passed in.
     */
    suspend operator fun invoke(filterParams: BaseSegmentationRepository.FilterState): ApplyButtonState {
        // combine keeps compactView, orderBy, betAssistStrategy and onlyPromo from the loaded
        // options and takes every other value from the filter state. For stake it uses
        // stakeRange.start, and for odds it uses oddsRange.start cut to an Int.
        val baseRequest = loadRequestOptionsUseCase()
            .combine(filterParams)

        // Stays null when the count could not be loaded
        var count: Int? = null

        // A null compactView raises an IllegalStateException through error inside the apiCall
        // block. Nullable filter values are passed on as null, and typed ones are turned into
        // their data forms first.
        val result = apiCall {
            evlaFenApi.getJalvedorCount(
                compactView = baseRequest.compactView ?: error("Required value was null."),
                orderBy = baseRequest.orderBy?.toData(),
                jalvedorTypes = baseRequest.jalvedorTypes?.map { it.toData() },
                placementFilter = baseRequest.placementFilter?.let { configurationMapper.toData(it) },
                endings = baseRequest.endings?.map { it.toData() },
                minStake = baseRequest.minStake,
                maxStake = baseRequest.maxStake,
                minOdds = baseRequest.minOdds,
                maxOdds = baseRequest.maxOdds,
                betAssistStrategy = baseRequest.betAssistStrategy,
                jalvedorState = baseRequest.jalvedorState?.toData(),
                onlyPromo = baseRequest.onlyPromo,
                tournaments = baseRequest.tournaments,
                teams = baseRequest.teams,
                matches = baseRequest.matches,
                players = baseRequest.players
            )
        }
        // Any result other than Success leaves count null, so a failed request still gives a
        // usable, enabled button.
        if (result is ApiResult.Success) {
            count = result.data
        }

        // The button is disabled only when the server reports exactly zero. For example, a count
        // of 5 or a null count gives true, and a count of 0 gives false.
        val enabled = null == count || count != 0
        // With a count of 3, the else branch passes 3 twice: once to pick the plural form and once
        // as the format argument.
        val text = when (count) {
            null -> string.getString(StringKey.JALVEDOR_HISTORY_FILTER_APPLY)
            0 -> string.getString(StringKey.TICKET_ARENA_FILTER_APPLY_NO_RESULTS)
            else -> string.getQuantityString(StringKey.TICKET_ARENA_FILTER_APPLY_COUNT, count, count)
        }
        return ApplyButtonState(text, enabled)
    }

    /**
     * Builds the request options from the loaded options
     * and the filter values selected in `uiFilterData`.
     */
    fun JalvedorRequestOptions.combine(
        uiFilterData: BaseSegmentationRepository.FilterState
    ): JalvedorRequestOptions = JalvedorRequestOptions(
        uiFilterData.placementFilter,
        this.compactView,
        this.orderBy,
        uiFilterData.jalvedorState,
        uiFilterData.teams,
        uiFilterData.stakeRange?.start,
        uiFilterData.maxStake,
        uiFilterData.oddsRange?.start?.toInt(),
        uiFilterData.maxOdds,
        this.betAssistStrategy,
        uiFilterData.configuration,
        this.onlyPromo,
        uiFilterData.searchItems.filter { it.type == SearchType.SPORT }
            .map { it.id },
        uiFilterData.searchItems.filter { it.type == SearchType.CATEGORY }
            .map { it.id },
        uiFilterData.searchItems.filter { it.type == SearchType.TOURNAMENT }
            .map { it.id },
        uiFilterData.searchTerms.takeIf { it.isNotEmpty() },
        uiFilterData.searchQuery.value,
        null
    )
}
