/*
 * Removes one league result from the model's selected leagues.
 */
package fortuna.feature.evlaFen.presentation

import kotlinx.coroutines.flow.update
import melnotro.results.SearchSportResult

internal class RemoveLeagueAction(
    private val model: BaseFilterViewModel,
    private val item: SearchSportResult
) : () -> Unit {
    override fun invoke() {
        // minus drops the first equal element only, and an absent item leaves the list as it was.
        model.selectedLeagues.update { it - item }
    }
}
