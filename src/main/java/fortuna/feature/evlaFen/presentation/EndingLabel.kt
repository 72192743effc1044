/*
 * Maps each Ending option to its display text for the filter, reading fixed strings from the view
 * model's string provider and building the day-offset options through getUntilDayText.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.JalvedorRequestOptions

class EndingLabel(
    val model: BaseFilterViewModel,
) : (JalvedorRequestOptions.Ending) -> String {
    override fun invoke(ending: JalvedorRequestOptions.Ending): String =
        when (ending) {
            JalvedorRequestOptions.Ending.TODAY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TODAY)
            JalvedorRequestOptions.Ending.TOMORROW -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW)
            JalvedorRequestOptions.Ending.H1 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR)
            JalvedorRequestOptions.Ending.H3 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS)
            // TMW_PLUS_1 and TMW_PLUS_2 have no string key of their own; they pass offsets 1 and 2
            // to getUntilDayText.
            JalvedorRequestOptions.Ending.TMW_PLUS_1 -> model.getUntilDayText(1)
            JalvedorRequestOptions.Ending.TMW_PLUS_2 -> model.getUntilDayText(2)
        }
}
