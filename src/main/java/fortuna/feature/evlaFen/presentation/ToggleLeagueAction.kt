/*
 * Adds a league to the model's selected leagues or removes it, then clears the sports search
 * query.
 */
package fortuna.feature.evlaFen.presentation

import kotlinx.coroutines.flow.update
import melnotro.results.SearchSportResult

internal class ToggleLeagueAction(
    private val model: BaseFilterViewModel,
    private val selectedItems: List<SearchSportResult>,
    private val item: SearchSportResult
) : () -> Unit {
    override fun invoke() {
        model.selectedLeagues.update { old ->
            if (selectedItems.contains(item)) {
                old - item
            } else {
                old + item
            }
        }
        // The query is cleared after every toggle.
        model.sportsQuery.value = ""
    }
}
