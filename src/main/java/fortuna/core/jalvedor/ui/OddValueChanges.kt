/*
 * Wraps a dropdown selector as a composable whose state holds only the dropdown's own state.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ods.DropdownSelector

object OddValueChanges {

    data class State(
        val dropdown: DropdownSelector.State,
    )

    @Composable
    operator fun invoke(
        modifier: Modifier,
        state: State,
    ) {
        /**
         * All rendering is delegated here, with no other UI added.
         */
        DropdownSelector(modifier, state.dropdown)
    }
}
