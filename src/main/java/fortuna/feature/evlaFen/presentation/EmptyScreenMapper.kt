/*
 * Builds the empty-screen state, optionally as an error with a refresh action.
 */
package fortuna.feature.evlaFen.presentation

import app.evlafen.EmptyScreenState

interface EmptyScreenMapper {

    fun createEmptyState(
        isError: Boolean = false,
        refresh: () -> Unit = {}
    ): EmptyScreenState
}
