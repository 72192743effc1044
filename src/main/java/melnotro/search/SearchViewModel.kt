package melnotro.search

import androidx.lifecycle.ViewModel
import melnotro.callbacks.ResultCallback
import melnotro.filter.FilterId

/**
 * Behind the toolbar's search button: opening the search hands the pre-selected filter (or none)
 * to the callback that shows the search screen.
 */
class SearchViewModel(private val resultCallback: ResultCallback) : ViewModel() {
    fun openSearch(preSelectedFilterId: FilterId?) {
        resultCallback.onResult(preSelectedFilterId)
    }
}
