/*
 * Carries a post's author and body, while root and parent default to null.
 */
package cz.pelvalin.fortuna.model.forum

data class PostRequest (
        val author: String,
        val body: String?,
        val root: String? = null,
        val parent: String? = null

)
