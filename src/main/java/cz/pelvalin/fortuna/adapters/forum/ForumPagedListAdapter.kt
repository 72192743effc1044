/*
 * Feeds a paged list of forum posts into a RecyclerView. ForumPost entries become post rows, other
 * entries become show-rest button rows, and a loading row is appended after the paged items while
 * state is not 1. A tap on a post goes through postMenuListener, which reports to
 * forumPostActionListener and may open a popup with response, like and flag actions. Those actions
 * write selectedPostId and highlightedPostId. onBindViewHolder reads them to mark the selected row
 * and to briefly highlight a just-liked post.
 */
package cz.pelvalin.fortuna.adapters.forum

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.forum.BaseForumPost
import cz.pelvalin.fortuna.model.forum.ForumPost
import cz.pelvalin.fortuna.model.forum.ShowRestForumPost
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.Label
import melnotro.callbacks2.ServiceListener
import melnotro.callbacks2.StringListener as StringCallback
import cz.pelvalin.fortuna.adapters.holders.ForumPostRowHolder as ForumPostHolder
import melnotro.forum.ShowRestHolder

class ForumPagedListAdapter(
    private val forumPostActionListener: ServiceListener,
    private val forumPostExpand: StringCallback,
    private val userViewModel: UserViewModel,
    private val translations: TranslationsRepository
) : PagedListAdapter<BaseForumPost, RecyclerView.ViewHolder>(BaseForumPost.DIFF_CALLBACK) {

    /**
     * Post to highlight on its next bind. It is cleared by that bind, so the highlight appears
     * once.
     */
    private var highlightedPostId: String? = null
    /**
     * System.nanoTime() value set by resetHighlightTime. A highlight shows only within
     * HIGHLIGHT_TIMEOUT of it.
     */
    private var highlightStart = 0L
    /**
     * Post whose row is bound as selected, set by the popup's response action.
     */
    private var selectedPostId: String? = null
    /**
     * Popup currently shown, kept so a new tap can dismiss it before opening another.
     */
    private var popupWindow: PopupWindow? = null
    private var contextMenuEnabled = true
    /**
     * Any value other than 1 adds the loading row. The setter compares footer presence before and
     * after to send the matching notification.
     */
    var state: Int = 1
        set(value) {
            val oldState = state
            val oldHas = hasFooter()

            field = value

            if (hasFooter() != oldHas) {
                if (oldHas) {
                    // itemCount already excludes the footer here, so it equals the footer's old
                    // position. For example, with 10 posts, state going from 2 to 1 removes
                    // position 10.
                    notifyItemRemoved(itemCount)
                } else {
                    // itemCount now includes the footer. With 10 posts, state going from 1 to 2
                    // inserts at 10.
                    notifyItemInserted(itemCount - 1)
                }
            } else if (hasFooter() && oldState != value) {
                // Footer stays but state changed, so only the last row is rebound.
                notifyItemChanged(itemCount - 1)
            }
        }

    /**
     * The footer check comes first because its position is past the paged list, where getItem has
     * no entry.
     */
    override fun getItemViewType(position: Int): Int = if (hasFooter() && position == itemCount - 1) {
        LOADING_ITEM
    } else if (getItem(position) is ForumPost) {
        CONTENT_ITEM
    } else {
        BTN_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTENT_ITEM -> {
                ForumPostHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_forum_post_item, parent, false),
                    postMenuListener,
                    translations
                ) { userViewModel.loginToken }
            }

            BTN_FOOTER -> {
                ShowRestHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.btn_forum_post_loader, parent, false),
                    translations
                )
            }

            LOADING_ITEM -> LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_loading, parent, false)
            )

            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // A post is highlighted only if it is the highlighted id and less than two seconds
            // have passed since resetHighlightTime.
            CONTENT_ITEM -> {
                (getItem(position) as ForumPost).let {
                    (holder as ForumPostHolder).bind(
                        it,
                        it.id == selectedPostId,
                        System.nanoTime() < highlightStart + HIGHLIGHT_TIMEOUT && it.id == highlightedPostId
                    )
                    // Clearing after the first bind keeps later rebinds, such as scrolling back,
                    // from highlighting again.
                    if (it.id == highlightedPostId) highlightedPostId = null
                }
            }

            // LOADING_ITEM has no branch because its holder binds no data.
            BTN_FOOTER -> {
                (getItem(position) as ShowRestForumPost).let {
                    (holder as ShowRestHolder).bind(it.postCount, it.root, forumPostExpand)
                }
            }
        }
    }

    /**
     * Adds one slot for the loading row on top of the paged list's own count.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasFooter()) 1 else 0

    fun hasFooter(): Boolean = state != 1
    fun isContextMenuEnabled(): Boolean = contextMenuEnabled

    fun resetHighlightTime() {
        highlightStart = System.nanoTime()
    }

    fun setContextMenuEnabled(contextMenuEnabled: Boolean) {
        this.contextMenuEnabled = contextMenuEnabled
    }

    /**
     * Inflates the forum context menu with no parent, sized to its content and focusable. It is
     * shown at absolute window coordinates x and y, relative to view's window.
     */
    @SuppressLint("CheckResult", "InflateParams")
    fun showPopupMenu(x: Int, y: Int, view: View): PopupWindow = PopupWindow(
        (view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                R.layout.context_menu_forum_post,
                null
            ), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )
        .apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(view.context, R.color.thirdLevelTextColor)))
            showAtLocation(view, Gravity.NO_GRAVITY, x, y)
        }

    /**
     * Unselects the first row matching selectedPostId and rebinds it. If no row matches,
     * selectedPostId keeps its value.
     */
    fun clearSelectedPost() {
        currentList?.forEachIndexed { pos, post ->
            if (post.id == selectedPostId) {
                selectedPostId = null
                notifyItemChanged(pos)
                return
            }
        }
    }

    /**
     * Returns the position of the first row matching selectedPostId, or -1 when nothing matches or
     * the list is null.
     */
    fun indexOfSelectedPost(): Int {
        currentList?.forEachIndexed { index, baseForumPost ->
            if (baseForumPost.id == selectedPostId) {
                return index
            }
        }
        return -1
    }

    private val postMenuListener = object : ForumPostHolder.OnPostTapListener {
        override fun onItemTapped(position: Int, xPos: Int, yPos: Int, anchor: View) {
            // Runs on every tap before any of the checks below.
            forumPostActionListener.onServiceBound(anchor.windowToken)

            // Only the first matching branch runs. A non-adult user never sees the popup. On the
            // PL site, an adult with marketing allowed or terms accepted also never sees it.
            when {
                userViewModel.isAdult.not() -> forumPostActionListener.onStop()
                LocalConfig.isSite("PL") && (userViewModel.isMarketingAllowed || userViewModel.isTermsAccepted) -> forumPostActionListener.onReset()
                position < 0 || position >= (currentList?.size ?: 0) -> {
                }

                else -> {
                    // Safe to index because the branch above returned early for out-of-range
                    // positions. The cast assumes tapped rows are ForumPost.
                    val post = currentList!![position]!! as ForumPost

                    // Tapping the already-selected post, or tapping with the context menu
                    // disabled, opens nothing.
                    if (isContextMenuEnabled() && selectedPostId != post.id) {
                        popupWindow?.dismiss()
                        showPopupMenu(xPos, yPos, anchor)
                            .also { popupWindow = it }
                            .apply {
                                val own = userViewModel.loginToken == post.author

                                contentView.findViewById<Label>(R.id.label_popupMenuResponse).apply {
                                    text = translations.get("popup.forum.post.comment")
                                    setOnClickListener {
                                        forumPostActionListener.onPlaybackChanged(position, true)
                                        // Must run before selectedPostId is reassigned, otherwise
                                        // it would find and clear the new selection instead of the
                                        // old one.
                                        clearSelectedPost()
                                        selectedPostId = post.id
                                        notifyItemChanged(position)
                                        dismiss()
                                    }
                                }

                                contentView.findViewById<Label>(R.id.label_popupMenuLike).apply {
                                    text = translations.get("popup.forum.post.like")
                                    // Requires loginToken to be non-null, since !! throws
                                    // otherwise. A null result from likedBy counts as not liked.
                                    // For liked or own posts, the action is dimmed and has no
                                    // click listener.
                                    if (post.likedBy(userViewModel.loginToken!!) == true || own) {
                                        alpha = 0.5f
                                    } else {
                                        setOnClickListener {
                                            // Marks the post so its next bind shows the highlight,
                                            // if resetHighlightTime was called within two seconds.
                                            highlightedPostId = post.id
                                            forumPostActionListener.onPositionChanged(position)
                                            dismiss()
                                        }
                                        alpha = 1.0f
                                    }
                                }

                                contentView.findViewById<Label>(R.id.label_popupMenuFlag).apply {
                                    text = translations.get("popup.forum.post.flag")

                                    // Unlike the like action, own posts can still be flagged. Only
                                    // an earlier flag by this login token disables it.
                                    if (post.flaggedBy(userViewModel.loginToken!!) == true) {
                                        alpha = 0.5f
                                    } else {
                                        setOnClickListener {
                                            forumPostActionListener.onErrorCode(position)
                                            dismiss()
                                        }
                                        alpha = 1.0f
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Holder for the loading row. It takes no data, so onBindViewHolder skips it.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val CONTENT_ITEM = 0
        private const val BTN_FOOTER = 1
        private const val LOADING_ITEM = 2
        private const val HIGHLIGHT_TIMEOUT = 2e9 // 2 seconds in nanos
    }
}
