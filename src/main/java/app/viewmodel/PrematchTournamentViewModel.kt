package app.viewmodel

import androidx.lifecycle.ViewModel
import app.brand.BrandProvider
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.persistence.PersistentData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The UFC statistics of a competition (its event's tournament page): the page's html, base64 as the
 * web view loads it, and whether the loader shows. In no file; written from its callers
 * (MatchesUfcStatisticsFragment, UfcHtmlStatisticsSourceDefinition), as PrematchHtmlViewModel does
 * it for one fight.
 */
class PrematchTournamentViewModel(
    private val localization: BrandProvider,
    private val statisticsSource: UfcHtmlGenerator,
    private val prefs: PersistentData,
) : ViewModel() {

    data class PrematchState(val html: String? = null, val isLoadingVisible: Boolean = true)

    private val mutableState = MutableStateFlow(PrematchState())
    val state: StateFlow<PrematchState> = mutableState

    fun loadTournament(eventId: String) {
        val language = localization.brand.language
        val theme = if (prefs.isDarkThemeEnabled) UfcHtmlGenerator.Theme.DARK else UfcHtmlGenerator.Theme.LIGHT
        mutableState.value = mutableState.value.copy(html = statisticsSource.getPrematchTournament(language, eventId, theme))
    }

    fun onLoading() {
        mutableState.value = mutableState.value.copy(isLoadingVisible = true)
    }

    fun onLoaded() {
        mutableState.value = mutableState.value.copy(isLoadingVisible = false)
    }
}
