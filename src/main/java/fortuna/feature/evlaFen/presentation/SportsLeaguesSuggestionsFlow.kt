package fortuna.feature.evlaFen.presentation

import kotlinx.coroutines.flow.FlowCollector
import melnotro.paging2.PagingRepository
import melnotro.results.SearchSportResult

internal class SportsLeaguesSuggestionsFlow {
    // Starts the suggestions with an empty first-page loading state.
    suspend operator fun invoke(collector: FlowCollector<PagingRepository.PagingState<SearchSportResult>>) {
        // Emits exactly one state and then returns, so collection completes at once.
        collector.emit(PagingRepository.PagingState.LoadingFirstPage(emptyList()))
    }
}
