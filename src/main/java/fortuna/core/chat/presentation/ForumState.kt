package fortuna.core.chat.presentation

import app.forum.EmptyState
import melnotro.fx.a
import melnotro.fx.b

/**
 * Defaults describe the initial state: not loading, nothing shown, empty strings.
 */
data class ForumState(
    val loading: Boolean = false,
    val showEmpty: Boolean = false,
    val items: b = a.a(),
    val empty: EmptyState = EmptyState(message = "", action = "", image = "") {},
    val networkErrorMessage: String = "",
)
