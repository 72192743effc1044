/*
 * Immutable post value whose fields are all nullable and default to null, so a caller can pass any
 * subset of them by name.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * children holds further ForumPost values, so one instance can carry a whole tree of posts.
 */
data class ForumPost(

	val id: String? = null,

	val created: DateTime? = null,

	val updated: DateTime? = null,

	val author: String? = null,

	val authorNickname: String? = null,

	val postedByAdmin: Boolean? = null,

	val published: Boolean? = null,

	val body: String? = null,

	val level: Long? = null,

	val root: String? = null,

	val parent: String? = null,

	val blocked: Boolean? = null,

	val containsTicketLink: Boolean? = null,

	val tickets: List<ForumPostTicket>? = null,

	val children: List<ForumPost>? = null,

	val flags: List<String>? = null,

	val likes: List<String>? = null
)
