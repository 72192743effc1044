/*
 * Backs a bet-history overview filter screen. It seeds six MutableStateFlows from the stored
 * filter and merges them into one FilterScreenState, rebuilding every filter widget on each
 * change. Date picker and selector callbacks write straight into those flows, so each user choice
 * triggers a rebuild. The selected filter type picks, from a config map keyed by type, which
 * category, status and type selectors appear. Confirm and clear launch the apply use case in
 * viewModelScope and call the close use case right after launching, without waiting for the apply
 * to finish.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.utils.combine
import melnotro.betslipfilter.JalvedorFilter
import melnotro.dateformat.DateFormatter
import melnotro.filtermodel.FilterScreenModel
import melnotro.filterscreen.CloseOverviewFilterUseCase
import melnotro.filterscreen.FilterScreenState
import melnotro.localisation.Localiser
import melnotro.overviewconf.LoadBHOverviewFilterConfUseCase
import melnotro.overviewfilter.ApplyOverviewFilterUseCase
import melnotro.overviewfilter.LoadOverviewFilterUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class BHOverviewFilterViewModel(
    private val applyFilterUseCase: ApplyOverviewFilterUseCase,
    private val closeFilterActivityUseCase: CloseOverviewFilterUseCase,
    private val string: Localiser,
    private val dateTimeFormat: DateFormatter,
    private val loadFilterUseCase: LoadOverviewFilterUseCase,
    loadBHOverviewFilterConfUseCase: LoadBHOverviewFilterConfUseCase,
) : ViewModel(), FilterScreenModel {
    /**
     * When this is null, buildFilters returns an empty list, so the screen shows no filters at
     * all, not even the two date pickers.
     */
    private val filterConf: BHOverviewFilterConf? =
        loadBHOverviewFilterConfUseCase()
    /**
     * Each state below calls loadFilterUseCase separately, so each one reads the stored filter
     * when the view model is constructed.
     */
    private val fromDateState: MutableStateFlow<LocalDate> =
        MutableStateFlow(loadFilterUseCase().fromDate)
    private val toDateState: MutableStateFlow<LocalDate> =
        MutableStateFlow(loadFilterUseCase().toDate)
    /**
     * The stored filter holds a single type string. It is wrapped in a one-element list so it can
     * drive a Selector, and it is read back with firstOrNull.
     */
    private val sportState: MutableStateFlow<List<String>> =
        MutableStateFlow(
            listOf(
                loadFilterUseCase().type,
            ),
        )
    private val categoryState: MutableStateFlow<List<String>> =
        MutableStateFlow(loadFilterUseCase().category)
    /**
     * listOfNotNull maps a missing status to an empty selection. On confirm, firstOrNull maps an
     * empty selection back to null.
     */
    private val statusState: MutableStateFlow<List<String>> =
        MutableStateFlow(listOfNotNull(loadFilterUseCase().status))
    private val typeState: MutableStateFlow<List<String>> =
        MutableStateFlow(loadFilterUseCase().mode)

    init {
        // A StateFlow hands its current value to a new collector, so this block runs once at start
        // and rewrites the dependent states with the values they already hold. After that, it runs
        // only when sportState gets a value unequal to the previous one, so picking the same type
        // again does not reset anything.
        viewModelScope.launch {
            // Switching the filter type resets the dependent selections to the stored filter
            sportState.collect {
                categoryState.value = loadFilterUseCase().category
                statusState.value = listOfNotNull(loadFilterUseCase().status)
                typeState.value = loadFilterUseCase().mode
            }
        }
    }

    /**
     * The lambda ignores the emitted values. buildFilters reads each flow's current value instead.
     */
    override val state: Flow<FilterScreenState> =
        combine(
            flow1 = fromDateState,
            flow2 = toDateState,
            flow3 = sportState,
            flow4 = categoryState,
            flow5 = statusState,
            flow6 = typeState,
        ) { _, _, _, _, _, _ ->
            FilterScreenState(
                title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_TITLE),
                badge = string.get(StringKey.JALVEDOR_HISTORY_FILTER_TITLE),
                filters = buildFilters().toImmutableList(),
                confirm =
                    ButtonState(
                        string.get(StringKey.JALVEDOR_HISTORY_FILTER_APPLY),
                        null,
                        true,
                        ::onConfirmClicked,
                    ),
                hasClearFilter = hasActiveFilters(),
            )
        }

    /**
     * This reads the stored filter, not the pending selections, so the clear option reflects the
     * last applied filter only.
     */
    private fun hasActiveFilters(): Boolean {
        return loadFilterUseCase().isFilterActive()
    }

    /**
     * The order is fixed: from date, to date, then the type selector if there is one, then the
     * category, status and type selectors that the config allows for the selected type.
     */
    private fun buildFilters(): List<FilterType> {
        val filters = mutableListOf<FilterType>()
        val conf = filterConf ?: return filters

        filters.add(
            getDatePicker(
                title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_FROM_TITLE),
                date = fromDateState.value,
                limit = JalvedorFilter.Overview.fromDateLimit(),
                mutableState = fromDateState,
            ),
        )
        filters.add(
            getDatePicker(
                title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_TO_TITLE),
                date = toDateState.value,
                limit = JalvedorFilter.Overview.toDateLimit(),
                mutableState = toDateState,
            ),
        )

        getFilterTypeSelector(conf = conf)?.let { filters.add(it) }

        // An empty type selection falls back to "SPORT". For example, if the config has keys SPORT
        // and IVG and the selection is ["IVG"], the IVG entry is used. If the looked-up key is
        // absent, sportConf is null and no dependent selectors are added.
        val sportConf = conf.filters[sportState.value.firstOrNull() ?: "SPORT"]

        // Each dependent selector appears only when its config list for this type is non-empty.
        if (sportConf != null) {
            if (sportConf.category.isNotEmpty()) {
                filters.add(getCategorySelector(conf = sportConf.category))
            }
            if (sportConf.status.isNotEmpty()) {
                filters.add(getStatusSelector(conf = sportConf.status))
            }
            if (sportConf.type.isNotEmpty()) {
                filters.add(getTypeSelector(conf = sportConf.type))
            }
        }

        return filters
    }

    /**
     * The shown text formats the date at the current time of day. The picked date goes into the
     * given flow, and the state flow then rebuilds.
     */
    private fun getDatePicker(
        title: String,
        date: LocalDate,
        limit: LocalDate,
        mutableState: MutableStateFlow<LocalDate>,
    ): FilterType.DatePicker =
        FilterType.DatePicker(
            title = title,
            value = dateTimeFormat.formatDate(date.toDateTimeAtCurrentTime()),
            date = date,
            limitDate = limit,
            onDateSelected = { mutableState.value = it },
        )

    /**
     * The type selector appears only when the config has at least two filter types. With one type,
     * it is omitted and sportState keeps its seeded value. It is single-select because the applied
     * filter carries one type.
     */
    private fun getFilterTypeSelector(conf: BHOverviewFilterConf): FilterType.Selector? {
        return if (conf.filters.keys.size > 1) {
            FilterType.Selector.create(
                title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_TYPE_TITLE),
                value = sportState.value,
                values = conf.filters.keys.toList(),
                mutableState = sportState,
                multiSelect = false,
                localisedItem = ::translateFilterType,
            )
        } else {
            null
        }
    }

    /**
     * Category is multi-select, and the whole list is passed to the applied filter.
     */
    private fun getCategorySelector(conf: List<String>): FilterType.Selector =
        FilterType.Selector.create(
            title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_CATEGORY_TITLE),
            value = categoryState.value,
            values = conf,
            mutableState = categoryState,
            multiSelect = true,
            localisedItem = ::translateCategory,
        )

    /**
     * Status is single-select because the applied filter takes one nullable status.
     */
    private fun getStatusSelector(conf: List<String>): FilterType.Selector =
        FilterType.Selector.create(
            title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_STATUS_TITLE),
            value = statusState.value,
            values = conf,
            mutableState = statusState,
            multiSelect = false,
            localisedItem = ::translateStatus,
        )

    /**
     * Type is multi-select, and the whole list is stored as the filter's mode.
     */
    private fun getTypeSelector(conf: List<String>): FilterType.Selector =
        FilterType.Selector.create(
            title = string.get(StringKey.JALVEDOR_HISTORY_FILTER_MODE_TITLE),
            value = typeState.value,
            values = conf,
            mutableState = typeState,
            multiSelect = true,
            localisedItem = ::translateType,
        )

    /**
     * Known codes map to localised keys. An unknown code is logged and shown as the raw code
     * instead of failing.
     */
    private fun translateCategory(category: String): String {
        val key = when(category) {
            "SB_PREMATCH" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_CATEGORY_SB_PREMATCH
            "SB_LIVE" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_CATEGORY_SB_LIVE
            "SB_COMBINED" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_CATEGORY_SB_COMBINED
            else -> null
        }
        if (key == null) {
            FortunaLogger.log("Translation is missing for translation: $category")
            return category
        }
        return string.get(key)
    }

    /**
     * "IVG" and "SB_IVG" both resolve to the same key, so both show the same label.
     */
    private fun translateFilterType(type: String): String {
        val key = when(type) {
            "SPORT" -> StringKey.JALVEDOR_HISTORY_FILTER_TYPE_SPORT
            "IVG" -> StringKey.JALVEDOR_HISTORY_FILTER_TYPE_SB_IVG
            "SB_IVG" -> StringKey.JALVEDOR_HISTORY_FILTER_TYPE_SB_IVG
            else -> null
        }
        if (key == null) {
            FortunaLogger.log("Translation is missing for translation: $type")
            return type
        }
        return string.get(key)
    }

    /**
     * The "CANCELLED" code maps to the key spelled CANCELED.
     */
    private fun translateStatus(status: String): String {
        val key = when(status) {
            "VOIDED" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_VOIDED
            "EARLY_CASHED_OUT" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_EARLY_CASHED_OUT
            "LOSING" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_LOSING
            "PREPARED" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_PREPARED
            "WAITING" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_WAITING
            "WINNING" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_WINNING
            "CANCELLED" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_STATUS_CANCELED
            else -> null
        }
        if (key == null) {
            FortunaLogger.log("Translation is missing for translation: $status")
            return status
        }
        return string.get(key)
    }

    private fun translateType(type: String): String {
        val key = when(type) {
            "SIMPLE" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_SIMPLE
            "LEG_COMBI" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_LEG_COMBI
            "LUCKY_LOSER" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_LUCKY_LOSER
            "SOLO" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_SOLO
            "GROUP_COMBI" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_GROUP_COMBI
            "FALC" -> StringKey.JALVEDOR_HISTORY_OVERVIEW_FILTER_TYPE_FALC
            else -> null
        }
        if (key == null) {
            FortunaLogger.log("Translation is missing for translation: $type")
            return type
        }
        return string.get(key)
    }

    /**
     * The filter is built from the current state values, so selections that were never confirmed
     * are lost on close.
     */
    private fun onConfirmClicked() {
        viewModelScope.launch {
            applyFilterUseCase(
                filter =
                    JalvedorFilter.Overview(
                        fromDate = fromDateState.value,
                        toDate = toDateState.value,
                        type = sportState.value.firstOrNull() ?: "SPORT",
                        category = categoryState.value,
                        status = statusState.value.firstOrNull(),
                        mode = typeState.value,
                    ),
            )
        }
        // This runs outside the coroutine, immediately after the launch, so closing does not wait
        // for the apply to complete.
        closeFilterActivityUseCase()
    }

    /**
     * This only closes the screen. Nothing is applied, and pending selections are dropped.
     */
    override fun onCloseClicked() {
        viewModelScope.launch {
            closeFilterActivityUseCase()
        }
    }

    override fun onClearFiltersClicked() {
        viewModelScope.launch {
            // Applying a default Overview filter replaces the stored one; the values it resets to
            // come from JalvedorFilter.Overview's defaults.
            applyFilterUseCase(
                filter =
                    JalvedorFilter.Overview(),
            )
        }
        // As in onConfirmClicked, the close is called right after launching the apply, not after
        // it finishes.
        closeFilterActivityUseCase()
    }

    companion object
}
