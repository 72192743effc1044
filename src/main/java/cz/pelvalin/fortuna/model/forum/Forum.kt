package cz.pelvalin.fortuna.model.forum

import org.joda.time.DateTime

/**
 * The threads of one forum as they have been loaded, newest first, each a root post with its replies under
 * [ForumPost.children]. A thread shows its first [SHOWN_REPLIES] replies and a [ShowRestForumPost] for the others
 * until it is [expand]ed. [lastUpdate] is the newest post's time, from which the updates are asked.
 */
class Forum(val id: String) {
    private val roots = ArrayList<ForumPost>()
    private val expanded = HashSet<String>()

    var lastUpdate: DateTime? = null
        private set

    val empty: Boolean
        get() = roots.isEmpty()

    val rootsSize: Int
        get() = roots.size

    val oldestRootId: String?
        get() = roots.lastOrNull()?.id

    val linearizedForum: List<BaseForumPost>
        get() = getLinearizedPosts(roots)

    @Synchronized
    fun clear() {
        roots.clear()
        expanded.clear()
        lastUpdate = null
    }

    /**
     * Appends the threads of an older page; returns those that were not held yet.
     */
    @Synchronized
    fun addAll(posts: List<ForumPost>): List<ForumPost> {
        val added = posts.filter { post -> roots.none { it.id == post.id } }
        roots.addAll(added)
        added.forEach(::noteTime)
        return added
    }

    @Synchronized
    fun expand(id: String) {
        expanded.add(id)
    }

    /**
     * The posts of [threads] in reading order: each root, then its replies depth first.
     */
    @Synchronized
    fun getLinearizedPosts(threads: List<ForumPost>): List<BaseForumPost> {
        val result = ArrayList<BaseForumPost>()
        for (root in threads) {
            result.add(root)
            val replies = ArrayList<ForumPost>()
            root.children?.forEach { flatten(it, replies) }
            if (root.id in expanded || replies.size <= SHOWN_REPLIES) {
                result.addAll(replies)
            } else {
                result.addAll(replies.take(SHOWN_REPLIES))
                result.add(ShowRestForumPost(root.id, root.id + REST_SUFFIX, replies.size - SHOWN_REPLIES))
            }
        }
        return result
    }

    /**
     * Puts new and changed posts in their place: a held post is replaced (keeping its replies), a reply goes under
     * its parent, a new thread goes first. Returns whether anything changed.
     */
    @Synchronized
    fun update(posts: List<ForumPost>): Boolean {
        var changed = false
        for (post in posts) {
            noteTime(post)
            val index = roots.indexOfFirst { it.id == post.id }
            when {
                index >= 0 -> {
                    roots[index] = post.copy(children = post.children ?: roots[index].children)
                    changed = true
                }
                post.parent == null -> {
                    roots.add(0, post)
                    changed = true
                }
                else -> for (i in roots.indices) {
                    val merged = merge(roots[i], post)
                    if (merged !== roots[i]) {
                        roots[i] = merged
                        changed = true
                        break
                    }
                }
            }
        }
        return changed
    }

    private fun flatten(post: ForumPost, into: MutableList<ForumPost>) {
        into.add(post)
        post.children?.forEach { flatten(it, into) }
    }

    /** [node] with [post] put in place under it, or [node] itself when the post belongs elsewhere. */
    private fun merge(node: ForumPost, post: ForumPost): ForumPost {
        val children = node.children.orEmpty()
        if (node.id == post.parent) {
            val index = children.indexOfFirst { it.id == post.id }
            val kept = if (index >= 0) post.copy(children = post.children ?: children[index].children) else post
            return node.copy(children = if (index >= 0) children.toMutableList().also { it[index] = kept } else children + kept)
        }
        children.forEachIndexed { i, child ->
            val merged = merge(child, post)
            if (merged !== child) {
                return node.copy(children = children.toMutableList().also { it[i] = merged })
            }
        }
        return node
    }

    private fun noteTime(post: ForumPost) {
        post.created?.let { created -> if (lastUpdate?.isBefore(created) != false) lastUpdate = created }
        post.children?.forEach(::noteTime)
    }

    private companion object {
        const val SHOWN_REPLIES = 3
        const val REST_SUFFIX = "-rest"
    }
}
