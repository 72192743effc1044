/*
 * Asks the search repository for the next page of sport results, but only while a search term is
 * set.
 */
package fortuna.feature.evlaFen.presentation

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class LoadMoreSportsAction(
    private val searchTerm: String,
    private val model: BaseFilterViewModel
) : () -> Unit {
    override fun invoke() {
        // With an empty term nothing is requested.
        if (searchTerm.isNotEmpty()) {
            // invoke returns at once, and the request runs in viewModelScope.
            model.viewModelScope.launch {
                model.searchSportsRepository.requestNextPage()
            }
        }
    }
}
