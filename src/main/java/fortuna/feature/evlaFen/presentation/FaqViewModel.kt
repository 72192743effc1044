/*
 * Loads FAQ entries for a fixed filter from the repository and turns them into question and answer
 * items, each flagged by whether its answer contains an href attribute. It exposes them, together
 * with the indexes of expanded items, as one screen state. onRefresh runs at construction and
 * again from the error screen's retry button, and it writes loadState. uiState combines loadState
 * with expandedItems on Dispatchers.Default. toggleExpanded changes only expandedItems, so
 * expanding an item never reloads data.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.data.faq.FaqRepository
import app.evlafen.EmptyScreenState
import melnotro.resources.CountryFlags
import fortuna.feature.evlaFen.data.faq.model.FaqItemDTO
import melnotro.localisation.LocalisationManager
import melnotro.result.ApiState
import melnotro.results.Answer
import melnotro.results.Faq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FaqViewModel(
    private val faqRepository: FaqRepository,
    private val string: LocalisationManager,
) : ViewModel() {

    /**
     * Matches an href attribute quoted with single or double quotes and captures its value, e.g.
     * <a href='x'> matches while a bare URL without href does not.
     */
    val hrefPattern = "href=[\"']([^\"']*)[\"']"

    private val loadState = MutableStateFlow<ApiState<List<Faq>>>(ApiState.Data(emptyList()))
    /**
     * Holds indexes into the loaded FAQ list; refreshing does not clear them.
     */
    private val expandedItems = MutableStateFlow<List<Int>>(emptyList())

    /**
     * Error shows the error screen with a retry button, Loading shows the empty-screen texts, and
     * Data becomes Success. Any other state, including the Empty set when a refresh starts, maps
     * to EMPTY.
     */
    val uiState: Flow<EvlaFenState> = combine(
        loadState,
        expandedItems,
    ) { state, expanded ->
        when (state) {
            is ApiState.Error -> EvlaFenState.Error(buildErrorState())
            is ApiState.Loading -> EvlaFenState.Error(buildEmptyState())
            is ApiState.Data -> EvlaFenState.Success(state.content, expanded)
            else -> EvlaFenState.Empty.EMPTY
        }
    }
        .flowOn(Dispatchers.Default)

    init {
        onRefresh()
    }

    fun containsLink(content: String): Boolean {
        val regex = Regex(hrefPattern)
        return regex.containsMatchIn(content)
    }

    private fun buildEmptyState(): EmptyScreenState {
        return EmptyScreenState(
            CountryFlags.faqIcon,
            string.get(StringKey.TICKET_ARENA_FAQ_EMPTY),
            string.get(StringKey.TICKET_ARENA_FAQ_EMPTY_SUBTITLE),
            null,
        )
    }

    private fun buildErrorState(): EmptyScreenState {
        return EmptyScreenState(
            CountryFlags.faqIcon,
            string.get(StringKey.TICKET_ARENA_FAQ_ERROR),
            string.get(StringKey.TICKET_ARENA_FAQ_ERROR_SUBTITLE),
            ButtonState(
                title = string.get(StringKey.TICKET_ARENA_ERROR_BUTTON),
                onClick = ::onRefresh,
            ),
        )
    }

    private fun String.toQuestionState(): Answer {
        return if (containsLink(this)) Answer(
            this,
            true,
        ) else Answer(
            this,
            false,
        )
    }

    /**
     * Flips membership of the index, e.g. with [1, 3] toggling 3 gives [1] and toggling 2 gives
     * [1, 3, 2].
     */
    fun toggleExpanded(index: Int) {
        val newExpanded = if (expandedItems.value.contains(index))
            expandedItems.value.minus(element = index)
        else
            expandedItems.value.plus(element = index)

        expandedItems.value = newExpanded
    }

    fun onRefresh() {
        viewModelScope.launch {
            // Setting Empty first makes uiState emit EMPTY while the request is running.
            loadState.value = ApiState.Empty()

            val faq = faqRepository.getFaq(APP_FILTER)

            if (faq is ApiState.Data) {
                // Only the first DTO's questions are used, and any further DTOs are ignored.
                val resource = (faq.content as List<FaqItemDTO>).firstOrNull()?.questions

                // Null or blank questions are dropped and null answers become empty strings. If
                // there is no first item or its questions are null, Loading is stored, which
                // uiState renders as the empty screen.
                loadState.value = if (resource != null) {
                    ApiState.Data(
                        resource
                            .filter { !it.question.isNullOrBlank() }
                            .map {
                                Faq(
                                    it.question.orEmpty(),
                                    it.answer.orEmpty().toQuestionState(),
                                )
                            },
                    )
                } else ApiState.Loading()
            }

            // Only the message is carried over. A result that is neither Data nor Error leaves
            // loadState at Empty.
            if (faq is ApiState.Error) {
                loadState.value = ApiState.Error(null, faq.message, null)
            }
        }
    }

    private companion object {
        const val APP_FILTER = "ticket-arena"
    }
}
