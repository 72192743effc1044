/*
 * Turns the forum data exposed by ForumRepository into one ForumState stream for the UI. Two
 * coroutines started in init write to stateFlow. One maps numeric network status codes to flags
 * and placeholder texts. The other maps each new paged list of posts into item states, and it
 * reports a scroll target when the repository hands back a pending post. Each update copies the
 * fields it does not own from the current value, so neither coroutine erases the other's work.
 * Popup actions and expand buttons carry callbacks that route back into repository calls.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import cz.pelvalin.fortuna.model.forum.BaseForumPost
import cz.pelvalin.fortuna.model.forum.ForumPost
import cz.pelvalin.fortuna.model.forum.ShowRestForumPost
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ForumRepository
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.chat.presentation.ForumState
import fortuna.core.localisation.domain.StringKey
import melnotro.format.DateFormatter
import app.forum.EmptyState
import app.forum.ForumItemState
import app.forum.ForumNextItemState
import app.forum.PopupAction
import melnotro.localisation.LocalisationManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class NewForumViewModel(
    val string: LocalisationManager,
    private val dateTimeFormat: DateFormatter,
    private val userRepository: UserRepository,
    private val repository: ForumRepository
) : ViewModel() {

    /**
     * Starts with loading set, so the first UI frame shows progress before any repository value
     * arrives.
     */
    private val stateFlow = MutableStateFlow(ForumState(loading = true))
    val state: StateFlow<ForumState>
        get() = stateFlow
    val pagedPosts = repository.loadAfterState
    val pendingPosts = repository.refreshState
    /**
     * -1 means no scroll target; init only ever emits non-negative indices.
     */
    private val scrollIndexFlow = MutableStateFlow(ScrollPosition(-1))
    val scrollIndex: StateFlow<ScrollPosition> = scrollIndexFlow

    val postsLiveData =
        repository.flagState.asFlow()
    val statusLiveData = repository.addPostState.asFlow()

    /**
     * Holds the unsent reply text; reset() clears it.
     */
    var draftText = ""

    init {
        // monitor status and empty state
        viewModelScope.launch {
            repository.networkState.asFlow().collectLatest {
                // Codes other than 0, 1, -1 and 2 leave the state unchanged. 0 and 1 keep the
                // current items and placeholder and only change the two flags. -1 and 2 replace
                // the placeholder with one whose action calls reset() as a retry.
                when (it) {
                    0 -> stateFlow.update { curr ->
                        ForumState(
                            true,
                            false,
                            curr.items,
                            curr.empty
                        )
                    }

                    1 -> stateFlow.update { curr ->
                        ForumState(
                            false,
                            false,
                            curr.items,
                            curr.empty
                        )
                    }

                    -1 -> stateFlow.update { curr ->
                        ForumState(
                            false,
                            true,
                            curr.items,
                            EmptyState(
                                string.get(StringKey.FORUM_PLACEHOLDER_ERROR),
                                "",
                                string.get(StringKey.FORUM_PLACEHOLDER_NODATA_TRY_AGAIN),
                                { reset() }
                            )
                        )
                    }

                    // The button label is uppercased with Locale.ROOT, so the result does not
                    // depend on the device locale.
                    2 -> stateFlow.update { curr ->
                        ForumState(
                            false,
                            true,
                            curr.items,
                            EmptyState(
                                string.get(StringKey.FORUM_PLACEHOLDER_HEADER_NODATA),
                                string.get(StringKey.FORUM_PLACEHOLDER_NODATA),
                                string.get(StringKey.FORUM_PLACEHOLDER_NODATA_TRY_AGAIN).uppercase(
                                    Locale.ROOT
                                ),
                                { reset() }
                            )
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            // collectLatest cancels unfinished work for an older list when a newer one arrives.
            // The empty flag comes from the list size, while the placeholder chosen by the status
            // collector is kept.
            repository.posts.asFlow().collectLatest { posts ->
                stateFlow.update {
                    ForumState(
                        false,
                        posts.isEmpty(),
                        posts.mapToItems(),
                        it.empty
                    )
                }

                // A pending post is matched to the first ForumPost with the same author and body,
                // and its index in this paged list becomes the scroll target. For example, if the
                // match is at position 3, the UI receives 3; with no pending post or no match, the
                // value is -1 and nothing is emitted.
                val scrollPosition =
                    repository.takePendingPost()?.let { pendingPost ->
                        posts.indexOfFirst { (it as? ForumPost)?.run { author == pendingPost.author && body == pendingPost.body }
                            ?: false }
                    } ?: -1

                if (scrollPosition >= 0)
                    scrollIndexFlow.emit(ScrollPosition(scrollPosition))
            }
        }
    }

    fun openThread(postId: String?) {
        repository.expandPost(postId)
    }

    fun flagPost(postId: String) {
        repository.flagPost2(postId)
    }

    /**
     * mapNotNull drops entries that map to null, so the result can be shorter than the paged list.
     * A blocked post shows the localized flagged text instead of its body, a null body becomes an
     * empty string, and null likes count as 0.
     */
    private fun PagedList<BaseForumPost>.mapToItems() =
        mapNotNull { item ->
            when (item) {
                is ForumPost ->
                    ForumItemState(
                        item.id,
                        dateTimeFormat.formatFull(item.created),
                        item.author,
                        item.nickname,
                        if (item.blocked)
                            string.get(StringKey.FORUM_FLAGGED_POST)
                        else item.body ?: "",
                        item.level,
                        item.root,
                        item.parent,
                        item.blocked,
                        item.containsTicketLink,
                        item.likes?.size ?: 0,
                        item.author == userRepository.nickname,
                        item.buildPopupActions()
                    )

                is ShowRestForumPost ->
                    ForumNextItemState(
                        item.id,
                        string.formatQuantity(
                            StringKey.FORUM_POST_BUTTON_EXPAND,
                            item.postCount,
                            item.postCount
                        ).uppercase(),
                        {
                            // The expand button opens the whole thread through the root id, not
                            // the post's own id.
                            openThread(item.root)
                        }
                    )

                else -> null
            }
        }.toImmutableList()

    private fun likePost(id: String) {
        repository.likePost2(id)
    }

    private fun ForumPost.buildPopupActions(): ImmutableList<PopupAction> {
        // With no nickname, the user counts as neither having flagged nor liked the post.
        val isFlaggedByUser = userRepository.nickname?.let { flaggedBy(it) } ?: false
        val isLikedByUser = userRepository.nickname?.let { likedBy(it) } ?: false
        val isOwnPost = userRepository.nickname == author

        // Always three actions in a fixed order: reply, like and flag. Reply's callback does
        // nothing here. Like's third argument is false when the user already liked the post or
        // wrote it, and flag's is false once the user has flagged it.
        return persistentListOf(
            PopupAction(
                R.drawable.ic_reply,
                string.get(StringKey.FORUM_POST_POPUP_MENU_COMMENT_RESPONSE),
                true,
                fun(id: String) {
                    // replying triggers no action here
                },
                true
            ),
            PopupAction(
                R.drawable.ic_thumbsup,
                string.get(StringKey.FORUM_POST_POPUP_MENU_LIKE),
                !isLikedByUser && !isOwnPost,
                ::likePost,
                false
            ),
            PopupAction(
                R.drawable.ic_flag,
                string.get(StringKey.FORUM_POST_POPUP_MENU_FLAG),
                !isFlaggedByUser,
                fun(id: String) {
                    flagPost(id)
                },
                false
            )
        )
    }


    /**
     * Also used as the retry callback of the error and no-data placeholders.
     */
    fun reset() {
        draftText = ""
        repository.reset()
    }

    /**
     * A plain class compares by identity, so emitting a new ScrollPosition with the same index as
     * before still counts as a new StateFlow value and scrolls again.
     */
    class ScrollPosition(val index: Int)
}
