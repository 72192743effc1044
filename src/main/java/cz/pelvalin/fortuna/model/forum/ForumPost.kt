package cz.pelvalin.fortuna.model.forum

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * A post of a forum as the backend's `forum/{identifier}` lists it (the fields of the API's forum post), with its
 * replies under [children]; [level] 1 is a thread's first post.
 */
data class ForumPost(
    override val id: String,
    override val root: String?,
    val parent: String?,
    val created: DateTime?,
    val author: String?,
    @SerializedName("authorNickname") val nickname: String?,
    val postedByAdmin: Boolean,
    val body: String?,
    val level: Int,
    val blocked: Boolean,
    val containsTicketLink: Boolean,
    val children: List<ForumPost>?,
    val flags: List<String>?,
    val likes: List<String>?,
) : BaseForumPost() {
    val displayName: String?
        get() = nickname ?: author

    fun likedBy(nickname: String): Boolean = likes?.contains(nickname) == true

    fun flaggedBy(nickname: String): Boolean = flags?.contains(nickname) == true
}
