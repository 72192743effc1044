/*
 * Holds the state of the home screen's competitions section: a localised title fixed at
 * construction, a visibility flag and a list of display items. The list and flag are rebuilt on
 * every emission from the competition state observer. Collection starts in init on the default
 * dispatcher and lasts as long as viewModelScope. Each domain competition is mapped to an item
 * whose picture id is resolved to a URL through the resource loader.
 */
package fortuna.feature.home.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.home.model.Competition
import app.dispatch.DispatcherProvider
import home.domain.CompetitionRepository
import home.domain.CompetitionStateObserver
import home.domain.HomeNavigationController
import home.domain.ScreenNavigator
import melnotro.localisation.LocalisationManager
import melnotro.resource.ResourceTextLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CompetitionViewModel(
    private val observeCompetitions: CompetitionStateObserver,
    private val getResourceUrl: ResourceTextLoader,
    string: LocalisationManager,
    private val analytics: ScreenNavigator,
    private val navigation: HomeNavigationController,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    data class State(
        val title: String,
        val isVisible: Boolean = false,
        val competitions: List<State.Competition> = emptyList()
    ) {
        data class Competition(
            val title: String,
            val pictureUrl: String?,
            val url: String?
        )
    }

    private val mutableState = MutableStateFlow(
        State(
            title = string.get(StringKey.HOMEPAGE_COMPETITIONS_TITLE)
        )
    )

    /**
     * Exposed as a read-only Flow, so only this class can write new state.
     */
    val state: Flow<State> = mutableState

    init {
        viewModelScope.launch(dispatchers.getDefault()) {
            observeCompetitions.observeState()
                .collect { competitionState ->
                    // Only a loaded, non-empty list makes the section visible
                    val shouldShow = competitionState is CompetitionRepository.CompetitionState.Loaded &&
                        competitionState.competitions.isNotEmpty()
                    // Any state other than Loaded gives an empty list, so hiding the section also
                    // clears its items.
                    val competitions =
                        (competitionState as? CompetitionRepository.CompetitionState.Loaded)?.competitions.orEmpty()

                    // copy keeps the title set at construction and replaces only the visibility
                    // flag and the items.
                    mutableState.value = mutableState.value.copy(
                        isVisible = shouldShow,
                        competitions = competitions
                            .map(::mapCompetition)
                    )
                }
        }
    }

    fun onCompetitionClicked(competition: State.Competition) {
        // analytics.onClose() runs on every click, even when the item has no url.
        analytics.onClose()
        // With a null url nothing is opened; only the onClose call above takes effect.
        competition.url?.let {
            navigation.openWithArguments(
                it,
                bundleOf("MATCH_NAME_KEY" to competition.title)
            )
        }
    }

    private fun mapCompetition(competition: Competition): State.Competition {
        val id = competition.pictureId

        // A null title becomes an empty string. The loader is called only when a picture id
        // exists; otherwise pictureUrl stays null.
        return State.Competition(
            title = competition.title.orEmpty(),
            pictureUrl = if (id != null) getResourceUrl.loadResource(id) else null,
            url = competition.url
        )
    }
}
