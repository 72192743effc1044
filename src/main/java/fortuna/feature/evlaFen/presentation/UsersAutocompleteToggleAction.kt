package fortuna.feature.evlaFen.presentation

import melnotro.results.SearchUserResult
import kotlinx.coroutines.flow.update

internal class UsersAutocompleteToggleAction(
    private val viewModel: BaseFilterViewModel,
    private val selectedItems: List<String>,
    private val item: SearchUserResult
) : () -> Unit {
    override fun invoke() {
        // Removes the user if it was already selected, otherwise adds it; then clears the query.
        viewModel.selectedUsers.update { currentSelection ->
            if (selectedItems.contains(item.name)) {
                currentSelection - item.name
            } else {
                currentSelection + item.name
            }
        }
        viewModel.usersQuery.value = ""
    }
}
