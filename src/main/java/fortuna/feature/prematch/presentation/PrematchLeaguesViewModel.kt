/*
 * Drives the prematch league list for one sport, combining a one-time category load with a
 * user-selected filter into grouped view state. loadLeagues fills categoryDataState and the filter
 * chips, while keepLeaguesFiltered collects categoryDataState together with filterState and
 * rebuilds filterItems on every change, fetching per-filter match counts when a filter other than
 * the default is chosen. The loading flag is shared: selectFilter and refresh raise it, and the
 * combine block lowers it once data exists. Pinning needs a logged-in user; otherwise the league
 * id is parked in pendingLeagueId and login is launched, and retryPendingPin replays the pin
 * without a launcher.
 */
package fortuna.feature.prematch.presentation

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.prematch.presentation.model.countrylevel.Category
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import fortuna.core.prematch.presentation.model.countrylevel.PrematchLeague
import melnotro.filter.FilterId
import melnotro.filter.Filter2 as FilterItem
import app.group.LeagueGroupModel
import app.icon.ImageSource
import app.icon.StaticImageSourceProvider
import app.prematch.SportItemUi
import melnotro.localisation.LocalisationManager
import melnotro.market.EventsUseCase
import melnotro.market.PrematchUseCase
import melnotro.market.SaveSelectionUseCase
import melnotro.navigation.Navigator
import melnotro.numbers.NumberFormatter
import melnotro.res.PrematchIcons
import melnotro.sports.model.SportId
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrematchLeaguesViewModel(
    private val navigation: Navigator,
    private val observeUser: FallbackStateAccessor,
    private val updateFavoriteLeagues: SaveSelectionUseCase,
    private val loadPrematchCategoryLeagues: PrematchUseCase,
    private val numberFormat: NumberFormatter,
    private val getFilteredPrematchCategoryLeagues: EventsUseCase,
    filterId: String?,
    private val sportId: String,
    private val extraId: Int?,
    private val origin: String?,
    private val strings: LocalisationManager,
    private val iconProvider: StaticImageSourceProvider,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {
    /**
     * Set only when a logged-out user taps a pin and a launcher is available; cleared by
     * retryPendingPin or by a logged-out tap without a launcher.
     */
    private var pendingLeagueId: String? = null
    private val leaguesState = MutableStateFlow<List<FilterItem>>(mutableListOf())
    /**
     * A null constructor filter id starts on defaultFilter, which shows all leagues unfiltered.
     */
    private val filterState = MutableStateFlow(if (filterId != null) FilterId(filterId) else defaultFilter)
    val selectedFilter: StateFlow<FilterId> = filterState
    private val categoryDataState = MutableStateFlow<PrematchCategoryData?>(null)
    private val filterItemsState = MutableStateFlow<PrematchCategoryUIData>(PrematchCategoryUIData.Loading)
    val filterItems: StateFlow<PrematchCategoryUIData> = filterItemsState
    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState

    val leagues: Flow<List<FilterItem>>
        get() = leaguesState

    /**
     * Both coroutines start together; keepLeaguesFiltered produces nothing until loadLeagues
     * replaces the initial null category data, so loading stays true until then.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            loadLeagues()
        }

        viewModelScope.launch(Dispatchers.Default) {
            keepLeaguesFiltered()
        }
    }

    fun selectFilter(filterId: FilterId) {
        // StateFlow does not re-emit an equal value, so the combine block would not rerun to clear
        // the flag; raising loading here would leave it stuck true.
        if (filterState.value == filterId) return
        loadingState.value = true
        filterState.value = filterId
    }

    fun openLeague(league: SportItemUi) {
        navigation.openLeague(
            sportId = sportId,
            leagueId = league.leagueId,
            leagueName = league.id,
            leagueLabel = league.name,
            sportName = origin,
            eventId = extraId,
            filterId = filterState.value,
        )
    }

    fun onPinClick(leagueId: String, isFavorite: Boolean, launcher: ActivityResultLauncher<*>?) {
        viewModelScope.launch {
            // Only the current user state is read, so logging in later does not resume this call.
            val isLoggedIn = observeUser.fallbackState().first() is UserState.User
            if (isLoggedIn) {
                // Saves the opposite of the current pin state, then reloads so the pinned group
                // reflects the change.
                updateFavoriteLeagues.saveSelection(leagueId = leagueId, isSaved = !isFavorite)
                refresh()
            } else if (launcher != null) {
                pendingLeagueId = leagueId
                navigation.launchLogin(launcher)
            } else {
                pendingLeagueId = null
            }
        }
    }

    fun retryPendingPin() {
        pendingLeagueId?.let { leagueId ->
            onPinClick(leagueId, isFavorite = false, launcher = null)
            pendingLeagueId = null
        }
    }

    /**
     * Reloads the leagues from source.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            loadingState.value = true
            loadLeagues()
            loadingState.value = false
        }
    }

    private suspend fun keepLeaguesFiltered() {
        // Runs on each new category data or filter value; for a non-default filter the block
        // suspends on a network-backed fetch before emitting.
        combine(categoryDataState, filterState) { categoryData, filter ->
            loadingState.value = true
            // Until the first load completes, no view state is produced.
            if (categoryData != null) {
                val state = if (filter == defaultFilter) {
                    categoryData.buildViewState()
                } else {
                    val filteredData = filterOutLeagues(categoryData, filter)
                    filteredData.buildViewState()
                }
                loadingState.value = false
                filterItemsState.value = state
            }
        }.collect()
    }

    private suspend fun loadLeagues() {
        categoryDataState.value = loadPrematchCategoryLeagues.fetch(sportId = SportId.create(sportId))

        // Null filters are dropped and an "All" chip carrying defaultFilter is prepended. For
        // example, filters [A, null, B] become [All, A, B], and missing filters yield just [All].
        val filters = categoryDataState.value?.filters
            ?.filterNotNull()
            ?.map { FilterItem(FilterId(it.filterid), it.nameFilter) }
            .orEmpty()
            .toMutableList()
            .apply { add(0, FilterItem(defaultFilter, strings[StringKey.FILTER_ALL])) }
            .toList()
        leaguesState.value = filters
    }

    /**
     * Filters out leagues not available for the given filter.
     */
    private suspend fun filterOutLeagues(
        categoryData: PrematchCategoryData,
        filterId: FilterId,
    ): PrematchCategoryData {
        // Returns the leagues available under this filter, each with its own match count.
        val filteredData = getFilteredPrematchCategoryLeagues.fetch(
            sportId = SportId.create(sportId),
            filterId = filterId,
        )
        val categories = categoryData.countries
            .map {
                // A league survives only if the filtered result has an entry with its id, and its
                // count is replaced by that entry's count. For example, leagues L1 and L2 with a
                // filtered entry for L2 at 3 leave only L2, showing 3. The country's own
                // numberMatches is kept unchanged.
                val leagues = it.leagues
                    .mapNotNull { league ->
                        filteredData.firstOrNull { filter ->
                            filter.leagueId == league.id
                        }?.let { filter ->
                            league.copy(numberMatches = filter.matchCount)
                        }
                    }
                Category(
                    category = it.category,
                    numberMatches = it.numberMatches,
                    active = it.active,
                    leagues = leagues,
                )
            }
        // Sport metadata and the full filter list are copied over, so only the countries differ
        // from the input.
        return PrematchCategoryData(
            sportId = categoryData.sportId,
            sportName = categoryData.sportName,
            iconUrl = categoryData.iconUrl,
            filters = categoryData.filters,
            countries = categories,
        )
    }

    private fun PrematchCategoryData.buildViewState(): PrematchCategoryUIData {
        val popular = mutableListOf<PrematchLeague>()
        val pinned = mutableListOf<SportItemUi>()
        // Only visible countries become groups, ordered by category order. Pinned leagues are left
        // out of them because they get their own group, and a missing country name falls back to
        // its id.
        val filtered = countries
            .filter { it.category.visible }
            .sortedWith(CategoryOrderComparator())
            .map { filteredCategory ->
                val imageSource = iconProvider.createUnguardedImageSource(
                    filteredCategory.category.iconFileName,
                    PrematchIcons.DEFAULT_ICON,
                    true,
                )
                LeagueGroupModel(
                    imageSource,
                    filteredCategory.category.name ?: filteredCategory.category.id,
                    filteredCategory.leagues
                        .filter { league -> !league.favourite }
                        .sortedWith(LeagueNameComparator())
                        .map { league ->
                            league.toLeagueItem()
                        }
                        .toImmutableList(),
                )
            }
            .toMutableList()
        // Pinned leagues are gathered from every country, including ones hidden by the visibility
        // filter above.
        countries.forEach { category ->
            category.leagues.filter { it.favourite }.forEach {
                pinned.add(it.toLeagueItem())
            }
        }
        val pinnedCategory = LeagueGroupModel(
            ImageSource.EmptyImage.EMPTY,
            strings[StringKey.PREMATCH_TITLE_PINNED],
            pinned.sortedWith(LeagueNameLowerComparator()).toImmutableList(),
        )
        // A null listUnderSport counts as not popular. Favourites are not excluded, so a league
        // can show under both Pinned and Popular. Popular keeps country iteration order.
        countries.forEach { category ->
            category.leagues.filter { it.listUnderSport == true }.forEach {
                popular.add(it)
            }
        }
        val popularCategory = LeagueGroupModel(
            ImageSource.EmptyImage.EMPTY,
            strings[StringKey.PREMATCH_TITLE_POPULAR],
            popular.map { league -> league.toLeagueItem() }.toImmutableList(),
        )
        // Pinned goes first and Popular second, ahead of the country groups.
        filtered.add(0, pinnedCategory)
        filtered.add(1, popularCategory)
        // Empty groups are dropped, so with no favourites the Popular group becomes the first
        // entry.
        return PrematchCategoryUIData.Groups(filtered.filter { it.leagues.isNotEmpty() })
    }

    private fun PrematchLeague.toLeagueItem(): SportItemUi {
        return SportItemUi(
            SportId.create(this.id),
            this.id,
            this.name,
            this.favourite,
            numberFormat.formatInt(this.numberMatches),
            resolveLeagueIcon(),
        )
    }

    /**
     * With the remote flag off no league icon is shown. With it on, a null or "default.png" file
     * name falls back to the bundled default icon.
     */
    private fun PrematchLeague.resolveLeagueIcon(): ImageSource {
        return if (remoteConfigRepository.data.value.isCountryLevelLeagueImageEnabled) {
            iconFileName.takeUnless { it == null || it == "default.png" }?.let { iconFileName ->
                iconProvider.createImageSource(
                    iconFileName,
                    null,
                    remoteConfigRepository.data.value.isCountryLevelLeagueImageEnabled,
                )
            } ?: ImageSource.ResourceImage(PrematchIcons.DEFAULT_ICON)
        } else {
            ImageSource.EmptyImage.EMPTY
        }
    }

    class LeagueNameLowerComparator : Comparator<SportItemUi> {
        override fun compare(o1: SportItemUi, o2: SportItemUi): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }

    class LeagueNameComparator : Comparator<PrematchLeague> {
        override fun compare(o1: PrematchLeague, o2: PrematchLeague): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    class CategoryOrderComparator : Comparator<Category> {
        override fun compare(o1: Category, o2: Category): Int {
            // compareValues places a null order before any non-null value.
            return compareValues(o1.category.order, o2.category.order)
        }
    }

    companion object {
        /**
         * Marks the unfiltered state; keepLeaguesFiltered skips the filtered fetch when this
         * filter is selected.
         */
        private val defaultFilter: FilterId = FilterId("filter_default")
    }
}
