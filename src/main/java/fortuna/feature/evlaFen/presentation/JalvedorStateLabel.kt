/*
 * Turns a JalvedorState into its localised filter label, looking the string up through the view
 * model's string provider each time it is called; nothing is cached.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.JalvedorRequestOptions

/**
 * Keeps the view model only for its stringProvider. Because it implements a function type, an
 * instance can be passed wherever a state-to-label lambda is expected.
 */
class JalvedorStateLabel(
    val model: BaseFilterViewModel,
) : (JalvedorRequestOptions.JalvedorState) -> String {
    /**
     * Only five states get a localised label; any other JalvedorState falls through to the else
     * branch.
     */
    override fun invoke(jalvedorState: JalvedorRequestOptions.JalvedorState): String =
        when (jalvedorState) {
            // The keys used here are the LEG_RESULT ones, not keys named after JalvedorState.
            JalvedorRequestOptions.JalvedorState.UNPLAYED -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_UNPLAYED)
            JalvedorRequestOptions.JalvedorState.WON -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_WON)
            JalvedorRequestOptions.JalvedorState.LOST -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_LOST)
            JalvedorRequestOptions.JalvedorState.LOSING -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_LOSING)
            JalvedorRequestOptions.JalvedorState.WINNING -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_WINNING)
            else -> ""
        }
}
