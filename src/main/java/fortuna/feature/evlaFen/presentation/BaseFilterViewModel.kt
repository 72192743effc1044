/*
 * Builds and drives a filter screen's state: sliders for total odds and number of legs, single-
 * and multi-choice selectors, and two autocomplete fields (sports/leagues and users) whose typed
 * queries trigger delayed first-page searches. Each section is a flow derived from its own
 * MutableStateFlow values, which are seeded from segmentationData and range defaults.
 * combinedFilterState hides sections according to FilterConfiguration, and state joins them with
 * the observed segmentation into one FilterViewState. On apply, the stored strings are parsed back
 * into numeric ranges, sent with the selections to applyBaseFilterUseCase, logged to analytics,
 * and the screen is closed. On clear, every flow is reset and default filters are sent.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.brand.model.Brand
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import app.ui.chipfield.SelectorItem
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.data.SearchTypeDto
import fortuna.feature.evlaFen.data.search.SearchSportRequest
import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRequest
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationUseCase
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationState as LoadBaseFilterUseCase
import fortuna.feature.evlaFen.domain.base.list.ObserveSegmentation
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import fortuna.feature.evlaFen.model.SearchType
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import melnotro.paging2.PagingRepository.PagingState
import app.brand.BrandProvider
import app.ui.chipfield.ChipItem
import melnotro.filter2.ActivityCloser
import melnotro.filter2.FilterViewState
import melnotro.jalvedor.callback.JalvedorStateListener
import melnotro.flows.visibleIf
import melnotro.inspirations.InspirationMapper
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.ranges.JalvedorRangeUseCase
import melnotro.ranges.LegsRangeUseCase
import melnotro.image.KeyIndexResolver
import melnotro.results.SearchSportResult as SportSuggestion
import melnotro.results.SearchUserResult as UserSuggestion
import melnotro.dv.LoadEvlaFenConfigurationUseCase
import melnotro.dv.EvlaFenAnalyticsController
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType

@Suppress("LongParameterList", "TooManyFunctions")
abstract class BaseFilterViewModel(
    private val string: LocalisationManager,
    private val closeFilterActivityUseCase: ActivityCloser,
    private val applyBaseFilterUseCase: BaseSegmentationUseCase,
    private val searchSportsRepository: SearchSportsRepository,
    private val searchUsersRepository: SearchUsersRepository,
    loadBaseFilterUseCase: LoadBaseFilterUseCase,
    observeSegmentationUseCase: ObserveSegmentation,
    jalvedorRangeUseCase: JalvedorRangeUseCase,
    loadLegsRangeUseCase: LegsRangeUseCase,
    loadEvlaFenConfiguration: LoadEvlaFenConfigurationUseCase,
    private val sportIconProvider: KeyIndexResolver,
    private val filterConfiguration: FilterConfiguration,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val evlaFenOrigin: EvlaFenOrigin,
    private val mapInspirations: InspirationMapper,
    loadBrand: BrandProvider,
    private val numberFormat: NumberFormatter,
) : ViewModel(), JalvedorStateListener {

    /**
     * Supplies the initial values for every filter. The casts to nullable ranges and lists let a
     * missing range fall back to the bounds of jalvedorRange or legsRange.
     */
    private val segmentationData = loadBaseFilterUseCase.filters
    private val evlaFenConfiguration: EvlaFenConfiguration = loadEvlaFenConfiguration()
    private val brand = loadBrand.brand

    /**
     * Serves both as the label shown for an uncapped maximum and as a marker that parseDecimal
     * cannot read as a number.
     */
    private val maxValueText = string.get(StringKey.TICKET_ARENA_FILTER_MAX)
    private val jalvedorRange = jalvedorRangeUseCase.load()
    private val legsRange = loadLegsRangeUseCase.load()
    /**
     * The slider bounds are held as display strings, not numbers. The minimum odd always gets two
     * decimals, so a start of 1.5 becomes "1.50".
     */
    private val minOddState = MutableStateFlow(
        formatNumber(((segmentationData.totalOddRange as ClosedRange<Double>?)?.start ?: jalvedorRange.first()).toDouble(), true),
    )
    /**
     * Odds above OFFSET_RANGE are stored as maxValueText instead of a number. For example, 150.0
     * becomes the max text while 101.0 stays "101.00". parseDecimal later falls back to
     * jalvedorRange.last() when that text is not a number.
     */
    private val maxOddState = MutableStateFlow(
        formatFloatWithMax(
            ((segmentationData.totalOddRange as ClosedRange<Double>?)?.endInclusive ?: jalvedorRange.last()).toDouble(),
            OFFSET_RANGE,
            maxValueText,
            true,
        ),
    )
    /**
     * Uses the "#.##" pattern, so a start of 3.0 is stored as "3".
     */
    private val minLegsState = MutableStateFlow(
        formatNumber(((segmentationData.legsRange as ClosedRange<Double>?)?.start ?: legsRange.first()).toDouble()),
    )
    /**
     * Any value above THRESHOLD becomes maxValueText. For example, 11.0 stays "11" but 12.0 is
     * shown as the max text.
     */
    private val maxLegsState = MutableStateFlow(
        formatFloatWithMax(
            ((segmentationData.legsRange as ClosedRange<Double>?)?.endInclusive ?: legsRange.last()).toDouble(),
            THRESHOLD,
            maxValueText,
        ),
    )
    /**
     * toMutableList makes a copy, so the in-place AKO-to-SIMPLE replacement never touches the list
     * held by segmentationData.
     */
    private val jalvedorTypes = MutableStateFlow((segmentationData.jalvedorTypes as List<Jalvedor.JalvedorType>?)?.let { mapAkoToSimple(it.toMutableList()) } ?: emptyList())
    private val selectedSports = MutableStateFlow(segmentationData.lastLegStarts as List<JalvedorRequestOptions.Ending>? ?: emptyList())
    /**
     * Single-choice filters are kept as lists of zero or one element so they fit the Selector.
     * Apply and analytics read them back with firstOrNull.
     */
    private val jalvedorStates = MutableStateFlow(listOfNotNull(segmentationData.settlementStatus))
    private val placementFilters = MutableStateFlow(listOfNotNull(segmentationData.placementFilter))

    /**
     * Rebuilds the odds slider whenever either bound changes. Both backing flows are passed in
     * with a formatter lambda that applies the same OFFSET_RANGE cap used when the state is first
     * built, so slider values above 101 show as maxValueText.
     */
    private val jalvedorTotalOddState = combine(minOddState, maxOddState) { minOdds, maxOdds ->
        FilterType.Slider.createInstance(
            string.get(StringKey.TICKET_ARENA_FILTER_ODDS),
            jalvedorRange,
            FilterType.Slider.Companion.StringRange(minOdds, maxOdds),
            minOddState,
            maxOddState,
            allowDecimal = true,
            maxValue = maxValueText,
            numberFormat,
        ) { formatFloatWithMax(it, OFFSET_RANGE, maxValueText, true) }
    }

    /**
     * Leagues are kept as whole suggestion objects, while users are kept by name only. Selection
     * checks and toggles therefore compare suggestions by equality for leagues and by name string
     * for users.
     */
    private val selectedLeagues = MutableStateFlow(segmentationData.sportsLeaguesAutocomplete as List<SportSuggestion>)
    private val selectedUsers = MutableStateFlow(segmentationData.usernameFilter as List<String>)

    /**
     * Collected on Dispatchers.IO. Upstream exceptions are dropped by the empty catch, and a null
     * paging state or null data maps to an empty list.
     */
    private val sportsLeaguesAutocompleteSuggestions = (searchSportsRepository.observe() as Flow<PagingState<List<SportSuggestion>>?>)
        .flowOn(Dispatchers.IO)
        .catch { }
        .map { it?.data.orEmpty() }

    private val usersAutocompleteSuggestions = (searchUsersRepository.observe() as Flow<PagingState<List<UserSuggestion>>?>)
        .flowOn(Dispatchers.IO)
        .catch { }
        .map { it?.data.orEmpty() }

    /**
     * Holds the text typed in the field. Its initial empty value also triggers a first search when
     * the init block below starts collecting.
     */
    private val sportsQuery = MutableStateFlow("")

    private val usersQuery = MutableStateFlow("")

    /**
     * These init blocks must stay below the declarations of sportsQuery and usersQuery, because
     * property initializers and init blocks run in source order.
     */
    init {
        sportsQuery
            .onEach {
                // onEach suspends the collector for 500 ms before each request. Because StateFlow
                // conflates, values typed during that wait collapse to the latest one. Typing "f",
                // "fo", "foo" within the delay sends a request for "" and then one for "foo".
                delay(QUERY_DEBOUNCE_TIME_MILLIS)
                // Sports searches are limited to SearchTypeDto.SPORT.
                searchSportsRepository.requestFirstPage(
                    SearchSportRequest(searchValue = it, types = listOf(SearchTypeDto.SPORT)),
                )
            }
            .launchIn(viewModelScope)
    }

    init {
        usersQuery
            .onEach {
                delay(QUERY_DEBOUNCE_TIME_MILLIS)
                searchUsersRepository.requestFirstPage(
                    SearchUsersRequest(searchValue = it),
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same structure as the odds slider, but with decimals disabled and the cap at THRESHOLD
     * instead of OFFSET_RANGE.
     */
    private val numberOfLegsState = combine(minLegsState, maxLegsState) { minLegs, maxLegs ->
        FilterType.Slider.createInstance(
            string.get(StringKey.TICKET_ARENA_FILTER_LEGS),
            legsRange,
            FilterType.Slider.Companion.StringRange(minLegs, maxLegs),
            minLegsState,
            maxLegsState,
            allowDecimal = false,
            maxValue = maxValueText,
            numberFormat,
        ) {
            formatFloatWithMax(it, THRESHOLD, maxValueText, false)
        }
    }

    /**
     * Each Selector gets its current selection, the full option list, and the MutableStateFlow it
     * reads from, and labels options by enum name.
     */
    private val jalvedorTypeState = jalvedorTypes.map { selected ->
        FilterType.Selector.create(
            string.get(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE),
            selected,
            Jalvedor.JalvedorType.values().toList(),
            jalvedorTypes,
            true,
        ) { it.name }
    }

    private val sportsFilterState = selectedSports.map { selected ->
        FilterType.Selector.create(
            string.get(StringKey.TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME),
            selected,
            JalvedorRequestOptions.Ending.values().toList(),
            selectedSports,
            true,
        ) { it.name }
    }

    /**
     * Unlike the other selectors, the settlement options come from
     * filterConfiguration.ticketStateFilterValues, not from every enum value.
     */
    private val settlementStatusState = jalvedorStates.map { selected ->
        FilterType.Selector.create(
            string.get(StringKey.TICKET_ARENA_FILTER_TICKET_SETTLEMENT_STATUS),
            selected,
            filterConfiguration.ticketStateFilterValues,
            jalvedorStates,
            true,
        ) { it.name }
    }

    private val placementFilterState = placementFilters.map { selected ->
        FilterType.Selector.create(
            string.get(StringKey.TICKET_ARENA_FILTER_PLACEMENT_TIME),
            selected,
            EvlaFenConfiguration.PlacementFilter.values().toList(),
            placementFilters,
            true,
        ) { it.name }
    }

    /**
     * Rebuilds the dropdown whenever the selection, the query text or the suggestions change.
     */
    private val sportsLeaguesAutocompleteState = combine(
        selectedLeagues,
        sportsQuery,
        sportsLeaguesAutocompleteSuggestions,
    ) { selected: List<SportSuggestion>, query: String, suggestions: List<SportSuggestion> ->
        val title = string.get(StringKey.TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE)
        val hint = string.get(StringKey.TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE_HINT)
        val chips = selected.map { sport ->
            ChipItem(sport.name) {
                // Chip removal reads selectedLeagues.value at click time, so it removes from the
                // current selection.
                selectedLeagues.value = selectedLeagues.value - sport
            }
        }
        val items = suggestions.map { suggestion ->
            SelectorItem(
                suggestion.name + " · " + string.get(
                    when (suggestion.type) {
                        // Each suggestion row shows its name followed by a localized type label.
                        SearchType.SPORT -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_SPORT
                        SearchType.CATEGORY -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_CATEGORY
                        SearchType.TOURNAMENT -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT
                        // COMPETITION reuses the tournament label.
                        SearchType.COMPETITION -> StringKey.TICKET_ARENA_FILTER_SEARCH_TITLE_TOURNAMENT
                    },
                ),
                selected.contains(suggestion),
            ) {
                // Toggles against the `selected` snapshot from this emission, not against the
                // current value. Selected items are removed and others appended.
                selectedLeagues.value = if (selected.contains(suggestion)) selected - suggestion else selected + suggestion
            }
        }
        val rows: List<SelectorItem> = items
        // The last two lambdas both clear the query. The first always clears it; the second clears
        // it only when the captured query is non-empty.
        FilterType.TextFieldWithDropdown(
            title,
            query,
            hint,
            chips,
            rows,
            sportsQuery,
            { sportsQuery.value = "" },
            { if (query.isNotEmpty()) sportsQuery.value = "" },
        )
    }

    /**
     * Mirrors the sports autocomplete, with users stored as name strings.
     */
    private val usersAutocompleteState = combine(
        selectedUsers,
        usersQuery,
        usersAutocompleteSuggestions,
    ) { selected: List<String>, query: String, suggestions: List<UserSuggestion> ->
        val title = string.get(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE)
        val hint = string.get(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT)
        val chips = selected.map { user ->
            ChipItem(user) {
                selectedUsers.value = selectedUsers.value - user
            }
        }
        // Row labels combine the name with a quantity string for the user's inspiration count,
        // formatted through mapInspirations.
        val items = suggestions.map { user ->
            SelectorItem(
                user.name + " · " + string.formatQuantity(
                    StringKey.TICKET_ARENA_USER_INSPIRATIONS,
                    user.inspirationCount,
                    mapInspirations.map(user.inspirationCount, true),
                ),
                selected.contains(user.name),
            ) {
                selectedUsers.value = if (selected.contains(user.name)) selected - user.name else selected + user.name
            }
        }
        val rows: List<SelectorItem> = items
        FilterType.TextFieldWithDropdown(
            title,
            query,
            hint,
            chips,
            rows,
            usersQuery,
            { usersQuery.value = "" },
            { suggestions.firstOrNull()?.let { user -> if (user.name !in selectedUsers.value) selectedUsers.value = selectedUsers.value + user.name } },
        )
    }

    /**
     * Uses the vararg form of combine, which passes the eight section states as one array.
     * filterNotNull drops null entries, so a section whose visibleIf yields null is left out. The
     * remaining sections keep this order.
     */
    private val combinedFilterState = combine(
        jalvedorTypeState.visibleIf(filterConfiguration.showTypeFilter),
        sportsFilterState.visibleIf(filterConfiguration.showLastLegStartFilter),
        sportsLeaguesAutocompleteState.visibleIf(filterConfiguration.showSportsLeaguesAutocompleteState),
        jalvedorTotalOddState.visibleIf(filterConfiguration.showJalvedorTotalOddState),
        numberOfLegsState.visibleIf(filterConfiguration.showNumberOfLegsState),
        settlementStatusState.visibleIf(filterConfiguration.showJalvedorSettlementStatusState),
        placementFilterState.visibleIf(filterConfiguration.showPlacementFilter),
        usersAutocompleteState.visibleIf(filterConfiguration.showUsersAutocomplete),
    ) { filters ->
        filters.filterNotNull()
    }

    /**
     * Emits a new view state whenever any visible section or the observed segmentation changes.
     * The apply button's click runs onContinueClicked.
     */
    override val state: Flow<FilterViewState> = combine(
        combinedFilterState,
        observeSegmentationUseCase.observe() as Flow<BaseSegmentationRepository.Segmentation>,
    ) { combinedFilterState, segmentation ->
        FilterViewState(
            string.get(StringKey.TICKET_ARENA_FILTER_TITLE),
            string.get(StringKey.TICKET_ARENA_FILTER_CLEAR_TITLE),
            combinedFilterState.toImmutableList(),
            ButtonState(
                string.get(StringKey.TICKET_ARENA_FILTER_APPLY),
                null,
            ) { onContinueClicked() },
            segmentation.isSegmentationComplete(),
        )
    }

    /**
     * Reports the segmentation's isDefault flag as-is.
     */
    private fun BaseSegmentationRepository.Segmentation.isSegmentationComplete(): Boolean {
        return isDefault
    }

    @Suppress("LongMethod")
    private fun onContinueClicked(): Job {
        return viewModelScope.launch {
            val minOdd = minOddState.value.parseDecimal(jalvedorRange.first().toDouble())
            val maxOdd = maxOddState.value.parseDecimal(jalvedorRange.last().toDouble())
            val minLegs = minLegsState.value.parseDecimal(legsRange.first().toDouble())
            val maxLegs = maxLegsState.value.parseDecimal(legsRange.last().toDouble())
            // This shadows the jalvedorTypes property. The brand mapping rewrites the list held by
            // that flow in place.
            val jalvedorTypes = mapSimpleToAko(jalvedorTypes.value)
            val sports = selectedSports.value
            val placement = placementFilters.value.firstOrNull()
            val leagues = selectedLeagues.value
            val status = jalvedorStates.value.firstOrNull()
            val usersList = selectedUsers.value
            applyBaseFilterUseCase.applyFilters(
                BaseSegmentationRepository.Filters(
                    minOdd..maxOdd,
                    minLegs..maxLegs,
                    jalvedorTypes,
                    sports,
                    status,
                    placement,
                    leagues,
                    usersList,
                    segmentationData.timeSpan,
                ),
            )
            val leagueNames = leagues.map {
                it.name
            }
            evlaFenAnalyticsController.logEvlaFenFilter(
                jalvedorTypes,
                sports,
                leagueNames,
                minOdd,
                maxOdd,
                minLegs,
                maxLegs,
                status?.name,
                placement?.name,
                usersList.size,
                evlaFenOrigin,
            )
            closeFilterActivityUseCase.close()
        }
    }

    /**
     * Collections.replaceAll changes the given list in place, and apply returns that same list.
     * For the CP and RO brands, the UI shows SIMPLE while AKO is sent. mapAkoToSimple performs the
     * reverse mapping when the initial values are loaded.
     */
    private fun mapSimpleToAko(types: List<Jalvedor.JalvedorType>) = types.apply {
        if (brand == Brand.CP || brand == Brand.RO) {
            Collections.replaceAll(this, Jalvedor.JalvedorType.SIMPLE, Jalvedor.JalvedorType.AKO)
        }
    }

    private fun mapAkoToSimple(types: List<Jalvedor.JalvedorType>) = types.apply {
        if (brand == Brand.CP || brand == Brand.RO) {
            Collections.replaceAll(this, Jalvedor.JalvedorType.AKO, Jalvedor.JalvedorType.SIMPLE)
        }
    }

    /**
     * "0.00" always prints two decimals, while "#.##" prints at most two and drops trailing zeros.
     * So 2.5 gives "2.50" or "2.5", and 3.0 gives "2.00"-style "3.00" or "3". The decimal
     * separator is forced to '.' so parseDecimal can read the result back.
     */
    private fun formatNumber(number: Double, isDecimal: Boolean = false): String {
        val s = if (isDecimal) "0.00" else "#.##"
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = '\u0000'
        return DecimalFormat(s, symbols).format(number)
    }

    /**
     * The threshold is inclusive: a number equal to it is still formatted, and only larger numbers
     * become maxValueText.
     */
    private fun formatFloatWithMax(
        number: Double,
        threshold: Double,
        maxValueText: String,
        isDecimal: Boolean = false,
    ) = if (number <= threshold) {
        formatNumber(number, isDecimal)
    } else {
        maxValueText
    }

    /**
     * Joda's dayOfWeek runs from 1 (Monday) to 7 (Sunday), and the modulo picks an index into
     * Day.values(). With offset 0, Monday gives index 1 and Sunday gives index 0.
     */
    private fun formatUntilDay(offset: Int): String {
        val today = DateTime.now().get(DateTimeFieldType.dayOfWeek())
        val value = Jalvedor.PlayingTime.Until.Day.values()[(today + offset) % 7].resolveValue()
        return string.format(
            StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_UNTIL,
            value,
        )
    }

    private fun Jalvedor.PlayingTime.Until.Day.resolveValue(): String = string.get(
        when (this) {
            Jalvedor.PlayingTime.Until.Day.MONDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_MONDAY
            Jalvedor.PlayingTime.Until.Day.TUESDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_TUESDAY
            Jalvedor.PlayingTime.Until.Day.WEDNESDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_WEDNESDAY
            Jalvedor.PlayingTime.Until.Day.THURSDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_THURSDAY
            Jalvedor.PlayingTime.Until.Day.FRIDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_FRIDAY
            Jalvedor.PlayingTime.Until.Day.SATURDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_SATURDAY
            Jalvedor.PlayingTime.Until.Day.SUNDAY -> StringKey.TICKET_ARENA_FILTER_UNTIL_SUNDAY
        },
    )

    /**
     * Replaces commas with dots first, so "1,5" parses as 1.5. Any text that is not a number, such
     * as maxValueText, yields the fallback.
     */
    private fun String.parseDecimal(fallback: Double) = replace(",", ".").toDoubleOrNull() ?: fallback

    /**
     * Resets every backing flow, then sends filters built from the reset values. Min odds and min
     * legs parse to the first range values, and both maxima fall back to the last ones. All
     * selections are sent empty or null, and timeSpan is kept.
     */
    override fun onClearFiltersClicked() {
        viewModelScope.launch {
            minOddState.value = formatNumber(jalvedorRange.first().toDouble(), true)
            // maxValueText does not parse as a number, so the filters sent below fall back to the
            // upper ends of jalvedorRange and legsRange.
            maxOddState.value = maxValueText
            minLegsState.value = formatNumber(legsRange.first().toDouble())
            maxLegsState.value = maxValueText
            jalvedorTypes.value = emptyList()
            selectedSports.value = emptyList()
            placementFilters.value = emptyList()
            selectedLeagues.value = emptyList()
            jalvedorStates.value = emptyList()
            selectedUsers.value = emptyList()
            applyBaseFilterUseCase.applyFilters(
                BaseSegmentationRepository.Filters(
                    minOddState.value.parseDecimal(jalvedorRange.first().toDouble())..
                        maxOddState.value.parseDecimal(jalvedorRange.last().toDouble()),
                    minLegsState.value.parseDecimal(legsRange.first().toDouble())..
                        maxLegsState.value.parseDecimal(legsRange.last().toDouble()),
                    emptyList<Any>(),
                    emptyList<Any>(),
                    null,
                    null,
                    emptyList<Any>(),
                    emptyList<Any>(),
                    segmentationData.timeSpan,
                ),
            )
        }
        // This call sits outside the launched coroutine, so it does not wait for applyFilters to
        // run.
        closeFilterActivityUseCase.close()
    }

    override fun onCloseClicked() {
        closeFilterActivityUseCase.close()
    }

    /**
     * THRESHOLD caps the legs slider, OFFSET_RANGE caps the odds slider, and
     * QUERY_DEBOUNCE_TIME_MILLIS is the wait before each autocomplete search.
     */
    private companion object {
        const val THRESHOLD = 11.0
        const val OFFSET_RANGE = 101.0
        const val QUERY_DEBOUNCE_TIME_MILLIS = 500L
    }

    /**
     * Holds one visibility flag per filter section, each passed to visibleIf in
     * combinedFilterState, plus the settlement-status options the selector offers.
     */
    @Suppress("MaxLineLength")
    data class FilterConfiguration(
        val showPlacementFilter: Boolean,
        val showLastLegStartFilter: Boolean,
        val showTypeFilter: Boolean,
        val showSportsLeaguesAutocompleteState: Boolean,
        val showJalvedorTotalOddState: Boolean,
        val showNumberOfLegsState: Boolean,
        val showJalvedorSettlementStatusState: Boolean,
        val showUsersAutocomplete: Boolean,
        val ticketStateFilterValues: List<JalvedorRequestOptions.JalvedorState>,
    )
}
