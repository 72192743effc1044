/*
 * Requests the next page of user suggestions when invoked, as a coroutine in the view model's
 * scope.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.viewModelScope
import melnotro.results.SearchUserResult
import kotlinx.coroutines.launch

internal class UsersAutocompleteLoadMoreAction(
    private val suggestions: List<SearchUserResult>,
    private val viewModel: BaseFilterViewModel
) : () -> Unit {
    override fun invoke() {
        // An empty suggestion list requests nothing.
        if (suggestions.isNotEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.requestNextUsersPage()
            }
        }
    }
}
