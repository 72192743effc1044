/*
 * Mirrors one forum post as Gson reads it from JSON, with every field nullable and null by default
 * when its key is missing. A post can carry nested replies in children, so one object can stand
 * for a whole thread. Gson has no built-in Joda DateTime support, so created and updated need a
 * DateTime type adapter on the Gson instance used.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The children list holds further ForumPost objects, so the type nests without a depth limit.
 * Nothing here checks that level, root or parent agree with that nesting, and flags and likes are
 * plain strings.
 */
data class ForumPost(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("created")
    val created: DateTime? = null,

    @SerializedName("updated")
    val updated: DateTime? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("authorNickname")
    val authorNickname: String? = null,

    @SerializedName("postedByAdmin")
    val postedByAdmin: Boolean? = null,

    @SerializedName("published")
    val published: Boolean? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("level")
    val level: Long? = null,

    @SerializedName("root")
    val root: String? = null,

    @SerializedName("parent")
    val parent: String? = null,

    @SerializedName("blocked")
    val blocked: Boolean? = null,

    @SerializedName("containsTicketLink")
    val containsTicketLink: Boolean? = null,

    @SerializedName("tickets")
    val tickets: List<ForumPostTicket>? = null,

    @SerializedName("children")
    val children: List<ForumPost>? = null,

    @SerializedName("flags")
    val flags: List<String>? = null,

    @SerializedName("likes")
    val likes: List<String>? = null,

)
