/*
 * Backs a history filter screen. Each filter choice lives in its own MutableStateFlow, seeded from
 * the stored filter, and the six flows are combined into a FilterViewState that is rebuilt
 * whenever any choice changes. Selectors and date pickers receive those flows directly, so a pick
 * by the user writes into a flow and triggers a rebuild. Changing the selected type reloads the
 * other choices from storage. Confirm and clear both apply a filter and then close the screen.
 */
package fortuna.feature.jalvedorHistory.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedorHistory.model.JalvedorHistoryFilterConf
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.combine6Flows
import app.jalvedor.filters.FilterRepository.JalvedorFilters
import melnotro.jalvedor.callback.JalvedorStateListener
import melnotro.filter2.ActivityCloser
import melnotro.filter2.FilterViewState
import melnotro.jalvedor.filter.ApplyFilterUseCase
import melnotro.jalvedor.filter.GetFilterUseCase
import melnotro.format.DateFormatter
import kotlinx.collections.immutable.toImmutableList
import app.jalvedor.history.FilterConfigUseCase
import melnotro.localisation.LocalisationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

internal class JalvedorFilterViewModel(
    private val applyFilterUseCase: ApplyFilterUseCase,
    private val closeFilterActivityUseCase: ActivityCloser,
    private val string: LocalisationManager,
    private val dateTimeFormat: DateFormatter,
    private val loadFilterUseCase: GetFilterUseCase,
    loadHistoryFilterConfUseCase: FilterConfigUseCase
) : ViewModel(), JalvedorStateListener {

    /**
     * Nullable: when no config is returned, buildFilterItems yields an empty list and the screen
     * shows no filter items.
     */
    private val historyFilterConf: JalvedorHistoryFilterConf? =
        loadHistoryFilterConfUseCase.getFilterConfig()

    /**
     * Every field calls getFilter() separately and is seeded only once, at construction.
     */
    private val fromDate = MutableStateFlow(loadFilterUseCase.getFilter().dateFrom)
    private val toDate = MutableStateFlow(loadFilterUseCase.getFilter().dateTo)
    /**
     * The type is wrapped in a single-element list. Only its first element is ever read back, with
     * "SPORT" as the fallback when the list is empty.
     */
    private val selectedSports = MutableStateFlow(listOf(loadFilterUseCase.getFilter().filterType))
    private val selectedCategories = MutableStateFlow(loadFilterUseCase.getFilter().category)
    /**
     * The stored status is a single nullable value. listOfNotNull turns null into an empty list,
     * meaning no status is selected.
     */
    private val selectedStatuses = MutableStateFlow(listOfNotNull(loadFilterUseCase.getFilter().status))
    private val selectedModes = MutableStateFlow(loadFilterUseCase.getFilter().type)

    /**
     * The combining lambda ignores its six arguments. buildFilterItems rebuilds the items from
     * each flow's current value instead.
     */
    private val viewState: Flow<FilterViewState> =
        combine6Flows(
            fromDate,
            toDate,
            selectedSports,
            selectedCategories,
            selectedStatuses,
            selectedModes
        ) { _, _, _, _, _, _ ->
            FilterViewState(
                string.get(StringKey.JALVEDOR_HISTORY_FILTER_TITLE),
                string.get(StringKey.JALVEDOR_HISTORY_FILTER_CLEAR_TITLE),
                buildFilterItems().toImmutableList(),
                ButtonState(string.get(StringKey.JALVEDOR_HISTORY_FILTER_APPLY), null) {
                    // The Apply button saves the current choices and closes the screen.
                    onConfirmClicked()
                },
                hasActiveFilters()
            )
        }

    override val state: Flow<FilterViewState> get() = viewState

    init {
        // Reload the stored selections whenever the selected filter type changes
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so this also runs once at
            // start. Each later type change overwrites any unsaved category, status and mode picks
            // with the stored ones.
            selectedSports.collect {
                selectedCategories.value = loadFilterUseCase.getFilter().category
                selectedStatuses.value = listOfNotNull(loadFilterUseCase.getFilter().status)
                selectedModes.value = loadFilterUseCase.getFilter().type
            }
        }
    }

    /**
     * Passes true, like the mode selector, whereas the status and type selectors pass false.
     */
    private fun createCategorySelector(filters: List<String>): FilterType.Selector {
        return FilterType.Selector.create(
            string.get(StringKey.JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE),
            selectedCategories.value,
            filters,
            selectedCategories,
            true
        ) {
            // Builds the display label for each option from its raw value.
            string.formatWithValue(StringKey.JALVEDOR_HISTORY_FILTER_CATEGORY, it)
        }
    }

    private fun createStatusSelector(filters: List<String>): FilterType.Selector {
        return FilterType.Selector.create(
            string.get(StringKey.JALVEDOR_HISTORY_FILTER_STATUS_TITLE),
            selectedStatuses.value,
            filters,
            selectedStatuses,
            false
        ) {
            string.formatWithValue(StringKey.JALVEDOR_HISTORY_FILTER_STATUS, it)
        }
    }

    private fun createModeSelector(filters: List<String>): FilterType.Selector {
        return FilterType.Selector.create(
            string.get(StringKey.JALVEDOR_HISTORY_FILTER_MODE_TITLE),
            selectedModes.value,
            filters,
            selectedModes,
            true
        ) {
            string.formatWithValue(StringKey.JALVEDOR_HISTORY_FILTER_MODE, it)
        }
    }

    /**
     * value is shown to the user, and defaultValue is handed on to the picker. A new date is
     * written into state, which rebuilds the view state.
     */
    private fun createDatePicker(
        title: String,
        value: LocalDate,
        defaultValue: LocalDate,
        state: MutableStateFlow<LocalDate>
    ): FilterType.DatePicker {
        // The label is formatted from value combined with the current time of day.
        return FilterType.DatePicker(
            title, value.toDateTimeAtCurrentTime().let { date ->
                dateTimeFormat.formatLong(date)
            }, value, defaultValue
        ) { newDate ->
            state.value = newDate
        }
    }

    private fun createFilterTypeSelector(filters: JalvedorHistoryFilterConf): FilterType.Selector? {
        return if (filters.filters.keys.size > 1) {
            FilterType.Selector.create(
                string.get(StringKey.JALVEDOR_HISTORY_FILTER_TYPE_TITLE),
                selectedSports.value,
                filters.filters.keys.toList(),
                selectedSports,
                false,
            ) {
                string.formatWithValue(StringKey.JALVEDOR_HISTORY_FILTER_TYPE, it)
            }
        } else {
            null // Don't show the type selector when there is at most one type available
        }
    }

    /**
     * Reads the stored filter rather than the unsaved choices, so it changes only after a filter
     * is applied.
     */
    private fun hasActiveFilters(): Boolean {
        return loadFilterUseCase.getFilter().hasActiveFilters()
    }

    /**
     * Items come in a fixed order: from date, to date, type selector, then category, status and
     * mode for the current type. A list that is empty for a type skips its selector.
     */
    private fun buildFilterItems(): List<FilterType> {
        val result = mutableListOf<FilterType?>()

        historyFilterConf?.let {
            result.add(
                createDatePicker(
                    string.get(StringKey.JALVEDOR_HISTORY_FILTER_FROM_TITLE),
                    fromDate.value, JalvedorFilters.defaultDateFrom, fromDate
                )
            )
            result.add(
                createDatePicker(
                    string.get(StringKey.JALVEDOR_HISTORY_FILTER_TO_TITLE),
                    toDate.value, JalvedorFilters.defaultDateTo, toDate
                )
            )
            result.add(createFilterTypeSelector(it))
            // If the current type is not a key in the config, no category, status or mode
            // selectors are added.
            it.filters[selectedSports.value.firstOrNull() ?: "SPORT"]?.let { filterInfo ->
                if (filterInfo.category.isNotEmpty()) {
                    result.add(createCategorySelector(filterInfo.category))
                }
                if (filterInfo.status.isNotEmpty()) {
                    result.add(createStatusSelector(filterInfo.status))
                }
                if (filterInfo.type.isNotEmpty()) {
                    result.add(createModeSelector(filterInfo.type))
                }
            }
        }

        // Drops the null a hidden type selector leaves behind.
        return result.filterNotNull()
    }

    private fun onConfirmClicked() {
        viewModelScope.launch {
            // The status list collapses back to its first element, or null when nothing is
            // selected.
            applyFilterUseCase.applyFilter(
                JalvedorFilters(
                    fromDate.value,
                    toDate.value,
                    selectedSports.value.firstOrNull() ?: "SPORT",
                    selectedCategories.value,
                    selectedStatuses.value.firstOrNull(),
                    selectedModes.value
                )
            )
        }
        // Runs right after the coroutine is launched, so closing does not wait for applyFilter to
        // finish.
        closeFilterActivityUseCase.close()
    }

    /**
     * A default JalvedorFilters is applied, and the screen then closes the same way as on confirm.
     */
    override fun onClearFiltersClicked() {
        viewModelScope.launch {
            // A default JalvedorFilters is applied, which resets every field.
            applyFilterUseCase.applyFilter(JalvedorFilters())
        }
        closeFilterActivityUseCase.close()
    }

    override fun onCloseClicked() {
        viewModelScope.launch {
            // Unlike the other two exits, this one applies nothing and closes from inside a
            // coroutine.
            closeFilterActivityUseCase.close()
        }
    }

}
