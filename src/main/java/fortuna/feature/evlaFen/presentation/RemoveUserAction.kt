/*
 * Removes one user name from the model's selected users.
 */
package fortuna.feature.evlaFen.presentation

import kotlinx.coroutines.flow.update

internal class RemoveUserAction(
    private val model: BaseFilterViewModel,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        // If the name is missing, the list stays unchanged.
        model.selectedUsers.update { it - item }
    }
}
