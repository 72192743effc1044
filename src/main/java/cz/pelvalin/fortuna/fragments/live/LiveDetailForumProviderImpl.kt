/*
 * Draws the live scoreboard's forum page and forum inputs, both backed by the repository from
 * repositoryFor. The provider keeps a single repository and the match it was built for, so the
 * page and the inputs of one match share one instance, and a new match replaces it.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.fortuna.fragments.forum.ForumInputContainer
import cz.pelvalin.fortuna.fragments.forum.Forum
import cz.pelvalin.fortuna.repository.ForumRepository
import app.forum.ForumItemState
import app.scoreboard.ScoreboardComposables
import app.scoreboard.ScoreboardHost

class LiveDetailForumProviderImpl : ScoreboardComposables {
    var repository: ForumRepository? = null
    var currentMatch: String = ""

    @Composable
    override fun forumPage(
        modifier: Modifier,
        match: String,
        onSendResult: (Int) -> Unit,
        onFlagResult: (Int) -> Unit,
        onCommentResponse: (ForumItemState, Boolean) -> Unit
    ) {
        val forumRepository = repositoryFor(match)
        Forum(modifier, forumRepository, onSendResult, onFlagResult, onCommentResponse)
    }

    @Composable
    override fun forumInputs(
        modifier: Modifier,
        match: String,
        forumInputs: ScoreboardHost
    ) {
        ForumInputContainer(modifier, forumInputs, repositoryFor(match))
    }

    // Reuses the repository as long as the match stays the same
    fun repositoryFor(match: String): ForumRepository {
        // Example: calls for "a", "a" and then "b" build a repository on the first and third
        // calls. The second call returns the cached one.
        if (repository == null || match != currentMatch) {
            currentMatch = match
            repository = ForumRepository(currentMatch, true)
        }
        return repository!!
    }
}
