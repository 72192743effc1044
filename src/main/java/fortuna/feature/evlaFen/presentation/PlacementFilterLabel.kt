/*
 * Converts each PlacementFilter period into its localised label. Each value has one fixed string
 * key, and the string is fetched from the model's string provider on every call.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.EvlaFenConfiguration

class PlacementFilterLabel(
    val model: BaseFilterViewModel,
) : (EvlaFenConfiguration.PlacementFilter) -> String {
    /**
     * There is no else branch, so a new PlacementFilter value will not compile here until it is
     * given a key.
     */
    override fun invoke(placementFilter: EvlaFenConfiguration.PlacementFilter): String =
        when (placementFilter) {
            EvlaFenConfiguration.PlacementFilter.HOUR -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOUR)
            // HOURS_12 reads the key spelled HOURS_TWELVE.
            EvlaFenConfiguration.PlacementFilter.HOURS_12 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOURS_TWELVE)
            EvlaFenConfiguration.PlacementFilter.DAY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_DAY)
            EvlaFenConfiguration.PlacementFilter.WEEK -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_WEEK)
        }
}
