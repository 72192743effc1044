/*
 * Immutable forum screen state. By default nothing is loading, there are no items or error, and
 * the empty-state text is blank.
 */
package fortuna.core.chat.presentation

import app.forum.EmptyState
import app.forum.ForumState2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ForumState(
    val loading: Boolean = false,
    val showEmpty: Boolean = false,
    val items: ImmutableList<ForumState2> = persistentListOf(),
    val empty: EmptyState = EmptyState("", "", "") {},
    val networkErrorMessage: String = "",
)
