package fortuna.feature.evlaFen.presentation

import melnotro.paging2.PagingRepository
import melnotro.results.SearchUserResult
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty first-page loading state before any suggestions arrive.
internal suspend fun FlowCollector<PagingRepository.PagingState<SearchUserResult>>.usersAutocompleteSuggestions(): Unit {
    // Emits this single state and returns without loading any data.
    emit(PagingRepository.PagingState.LoadingFirstPage(emptyList()))
}
