/*
 * Draws the filter row as a lazy-list sticky header. It reads the filters and the selected filter
 * from a loaded FilterState and hands them to PrematchFilters with uppercase names and the theme's
 * header background. The click callback is kept in the composer's remembered slot, so
 * PrematchFilters gets the same FilterClicked wrapper across recompositions until onFilterClicked
 * itself changes.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.filter.FilterId
import melnotro.theme.Theme

internal class FilterStickyHeader(
    private val filter: FilterState,
    private val onFilterClicked: (FilterId) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(stickyHeader: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1243395532,
                    changed,
                    -1,
                    "fortuna.feature.prematch.ui.PrematchDetailOverviewTab.<anonymous>.<anonymous> (PrematchOfferTab.kt:80)"
                )
            }
            // The filter must be FilterState.Loaded here; any other state makes both casts throw
            // ClassCastException.
            val filters = (filter as FilterState.Loaded).filters
            val selectedFilter = (filter as FilterState.Loaded).selectedFilter
            composer.startReplaceableGroup(1157296644)
            var rememberedValue = composer.changed(onFilterClicked)
            var it = composer.rememberedValue()
            // A new wrapper is built on first composition, when the slot still holds
            // Composer.Empty, or when onFilterClicked differs from the one seen last time.
            if (rememberedValue || it == Composer.Empty) {
                it = FilterClicked(onFilterClicked)
                composer.updateRememberedValue(it)
            }
            composer.endReplaceableGroup()
            PrematchFilters(
                filters = filters,
                selectedFilter = selectedFilter,
                onFilterClicked = it as (FilterId) -> Unit,
                color = Theme.getFegColors(composer, Theme.STABLE).filterHeaderBackground(),
                filterNameCasing = FilterNameCasing.UPPERCASE,
                `$composer` = composer,
                `$changed` = (FilterId.DEFAULT_FLAGS shl 3) or 0x6008,
                `$default` = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
