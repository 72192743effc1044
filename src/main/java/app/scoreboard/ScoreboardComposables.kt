package app.scoreboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.forum.ForumItemState

/**
 * The live detail's forum of a match: its posts and its input (the host's container). Built as the Kotlin the Java
 * copy was decompiled from (its composer arguments); the Java copy stays out.
 */
interface ScoreboardComposables {

    @Composable
    fun forumPage(
        modifier: Modifier,
        match: String,
        onSendResult: (Int) -> Unit,
        onFlagResult: (Int) -> Unit,
        onCommentResponse: (ForumItemState, Boolean) -> Unit
    )

    @Composable
    fun forumInputs(modifier: Modifier, match: String, forumInputs: ScoreboardHost)
}
