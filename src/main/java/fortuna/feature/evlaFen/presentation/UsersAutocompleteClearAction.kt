/*
 * Resets the view model's selected users to an empty list when invoked.
 */
package fortuna.feature.evlaFen.presentation

internal class UsersAutocompleteClearAction(
    private val viewModel: BaseFilterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedUsers.value = emptyList()
    }
}
