/*
 * Backs the prematch sports list by merging the observed sport groups with the currently selected
 * filter into UI groups. The default filter maps groups straight through. Any other filter fetches
 * a filtered sport list on each emission, keeps only matching sports with their filtered match
 * counts, and drops groups left empty. `refresh()` raises the loading flag, and the next combined
 * emission lowers it. Pin clicks toggle a favourite for a logged-in user; otherwise they remember
 * the sport, open login, and `retryPendingPin()` later re-applies it.
 */
package fortuna.feature.prematch.presentation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.domain.usecase.ObservePrematchSportsUseCase
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import melnotro.state2.UserState
import melnotro.filter.FilterId
import app.icon.ImageSource
import melnotro.navigation.Navigation
import melnotro.numbers.NumberFormatter
import melnotro.sportlist.SportGroupUi
import app.prematch.SportItemUi
import melnotro.sports.model.Sport
import melnotro.sports.SportGroup
import melnotro.market.EventsPageUseCase
import melnotro.market.SettingsUseCase
import melnotro.userstate.FallbackStateAccessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrematchSportsViewModel(
    private val navigation: Navigation,
    private val observeUser: FallbackStateAccessor,
    private val updateFavoriteSports: UpdateFavoriteSportsUseCase,
    private val refreshPrematchSports: SettingsUseCase,
    private val numberFormat: NumberFormatter,
    getPrematchFilters: GetPrematchFiltersUseCase,
    observePrematchSports: ObservePrematchSportsUseCase,
    getFilteredPrematchSports: EventsPageUseCase,
    initialFilterId: String?,
) : ViewModel() {

    companion object {
        /**
         * Marks the unfiltered view; it is also chosen when no initial filter id is given.
         */
        private val DEFAULT_FILTER = FilterId("filter_default")
    }

    val filters = getPrematchFilters.observeFilters(DEFAULT_FILTER)

    private val _sports = MutableStateFlow<List<SportGroupUi>>(emptyList())
    val sports: Flow<List<SportGroupUi>> = _sports

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    // Sport whose pin was requested while logged out; retried after login.
    private var pendingSportId: String? = null

    /**
     * A non-null `initialFilterId` is wrapped as is, so an unknown id still goes down the filtered
     * branch.
     */
    private val _selectedFilter = MutableStateFlow(
        if (initialFilterId != null) FilterId(initialFilterId) else DEFAULT_FILTER
    )
    val selectedFilter: StateFlow<FilterId> = _selectedFilter

    init {
        // Starts with the refresh setting disabled; `refresh()` is what sets it to true.
        refreshPrematchSports.setEnabled(false)

        viewModelScope.launch {
            // Runs again whenever either the sport groups or the selected filter emits, so
            // switching filters reprocesses the last groups.
            combine(
                observePrematchSports.observe(),
                _selectedFilter,
            ) { groups, filterId ->
                if (filterId == DEFAULT_FILTER) {
                    groups.map { it.toSportGroup() }
                } else {
                    // Called on every emission of the non-default branch, not cached between
                    // emissions.
                    val filteredSportsList = getFilteredPrematchSports.fetch(filterId = filterId)
                    // Keep only sports present in the filtered list, using their filtered match counts
                    groups.map {
                        // Example: group sports A(5 matches) and B(3), filtered list has only B
                        // with 1, so the group becomes just B(1); a group with no match is removed
                        // below.
                        val filteredSports: List<Sport> = it.sports
                            .mapNotNull { sportItem ->
                                filteredSportsList
                                    .find { filteredSports -> filteredSports.id == sportItem.id }
                                    ?.let { filtered -> sportItem.copy(sportItem.id, sportItem.name, sportItem.icon, sportItem.isFavourite, filtered.matchesCount, sportItem.order, sportItem.sportResourceId) }
                            }
                        SportGroup(
                            id = it.id,
                            sports = filteredSports,
                        )
                    }.filterNot { it.sports.isEmpty() }
                        .map { it.toSportGroup() }
                }
            }.collect {
                // Cleared on every result, including the first one, whether or not `refresh()` was
                // called.
                _loading.value = false
                _sports.value = it
            }
        }
    }

    /**
     * The second UI field is always passed as null, and the match count is formatted to text here.
     */
    private fun Sport.toSportItem(): SportItemUi = SportItemUi(
        id,
        null,
        name,
        isFavourite,
        numberFormat.formatInt(matchesCount),
        icon,
    )

    private fun SportGroup.toSportGroup(): SportGroupUi = SportGroupUi(
        id = id,
        sports = sports.map { it.toSportItem() },
    )

    fun selectFilter(filterId: FilterId) {
        _selectedFilter.value = filterId
    }

    fun onSportClick(sportId: String, sportName: String, sportIcon: ImageSource) {
        // The icon must be an `ImageSource.ResourceImage`, otherwise the cast throws.
        navigation.openSport(
            sportId = sportId,
            sportName = sportName,
            resId = (sportIcon as ImageSource.ResourceImage).resId,
            filter = selectedFilter.value.value,
        )
    }

    fun onPinClick(sportId: String, isFavorite: Boolean, launcher: ActivityResultLauncher<Intent>?) {
        viewModelScope.launch {
            // Reads only the current fallback user state once, instead of keeping an observation
            // open.
            val userState = observeUser.fallbackState().first()
            if (userState is UserState.User) {
                // Sends the opposite of the shown state, so a favourite becomes unpinned and vice
                // versa.
                updateFavoriteSports.setFavoriteSports(sportId, !isFavorite)
            } else if (launcher != null) {
                // Not logged in — remember the sport so we can re-apply after login
                pendingSportId = sportId
                navigation.openLogin(launcher)
            } else {
                // Reached only without a launcher, which is how `retryPendingPin()` calls in; a
                // still logged-out user drops the pending pin.
                pendingSportId = null
            }
        }
    }

    // Re-applies a pin that was requested before logging in
    fun retryPendingPin() {
        val sportId = pendingSportId
        if (sportId != null) {
            // Passing `false` means the retry always pins the sport, never unpins it.
            onPinClick(sportId, false, null)
            // Cleared right after the launch starts, so a repeated retry does nothing.
            pendingSportId = null
        }
    }

    fun refresh() {
        _loading.value = true
        refreshPrematchSports.setEnabled(true)
    }
}
