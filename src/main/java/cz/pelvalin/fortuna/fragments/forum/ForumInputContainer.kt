/*
 * Embeds a view-based forum input inside a Compose box and passes its events to the repository.
 * When the view is created, a submit becomes an addPost request carrying the author, message and
 * two optional tags. A close posts 2 to addPostState. The view on screen is the host's container.
 */
package cz.pelvalin.fortuna.fragments.forum

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import cz.pelvalin.fortuna.model.forum.PostRequest
import cz.pelvalin.fortuna.repository.ForumRepository
import app.scoreboard.ScoreboardCallbacks
import app.scoreboard.ScoreboardHost

@Composable
fun ForumInputContainer(
    modifier: Modifier,
    forumInputs: ScoreboardHost,
    repository: ForumRepository,
) {
    Box(
        modifier = modifier
    ) {
        // The callbacks are set only in factory, and update is empty. A later recomposition with a
        // different forumInputs or repository therefore leaves the existing view wired to the old
        // ones.
        AndroidView(
            factory = { _ ->
                forumInputs.setCallbacks(object : ScoreboardCallbacks {
                    override fun onSubmit(author: String, message: String, tag1: String?, tag2: String?) {
                        repository.addPost(PostRequest(
                            author, message, tag1, tag2
                        ))
                    }

                    override fun onClose() {
                        repository.addPostState.postValue(2)
                    }
                })
                forumInputs.container
            },
            modifier = Modifier,
            update = { _ -> }
        )
    }
}
