package cz.pelvalin.fortuna.model.forum

/**
 * Model represents Forum post
 * @property id post's ID on forum
 * @property postCount number of replies to post
 * @property root unique ID of a topic
 */
data class ShowRestForumPost(override val root: String?, override val id: String, val postCount : Int) : BaseForumPost()
