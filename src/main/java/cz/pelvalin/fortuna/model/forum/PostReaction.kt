package cz.pelvalin.fortuna.model.forum

/**
 * A reaction sent to `forum/{identifier}/{postId}`: a like, or a flag that reports the post, by the user's nickname;
 * false takes it back. The fields stand in the base class: the API serializes the body as its declared type.
 */
sealed class PostReaction(val nickname: String, val like: Boolean? = null, val flag: Boolean? = null) {
    class Like(nickname: String, like: Boolean) : PostReaction(nickname, like = like)

    class Flag(nickname: String, flag: Boolean) : PostReaction(nickname, flag = flag)
}
