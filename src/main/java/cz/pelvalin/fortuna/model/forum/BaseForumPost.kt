package cz.pelvalin.fortuna.model.forum

import androidx.recyclerview.widget.DiffUtil

/**
 * An entry of a forum's list: a post, or the "show the rest" entry of a thread. Built as the Kotlin that
 * `BaseForumPost.java` (left out) was decompiled from: Kotlin classes cannot extend its private constructor.
 */
abstract class BaseForumPost {
    abstract val id: String
    abstract val root: String?

    companion object {
        /**
         * Shared list diffing rule: the same id means the same item, and whole-object equality means
         * unchanged content. Subclasses therefore need value-based equals, or every post will rebind
         * on each update.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BaseForumPost> = object : DiffUtil.ItemCallback<BaseForumPost>() {
            override fun areContentsTheSame(oldItem: BaseForumPost, newItem: BaseForumPost): Boolean = oldItem == newItem

            // A change to a post's id counts as removal plus insertion, not an update.
            override fun areItemsTheSame(oldItem: BaseForumPost, newItem: BaseForumPost): Boolean = oldItem.id == newItem.id
        }
    }
}
