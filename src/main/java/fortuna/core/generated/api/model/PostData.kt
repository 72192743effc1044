/*
 * Gson-mapped forum post carrying text, author, forum and thread references, and external ids held
 * as Int or String.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor and omitted JSON keys
 * remain null.
 */
data class PostData (

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("authorNickname")
    val authorNickname: String? = null,

    @SerializedName("forum")
    val forum: String? = null,

    @SerializedName("parent")
    val parent: String? = null,

    @SerializedName("root")
    val root: String? = null,

    @SerializedName("externalTopicId")
    val externalTopicId: String? = null,

    @SerializedName("externalId")
    val externalId: Int? = null,

    @SerializedName("externalRootId")
    val externalRootId: Int? = null

)
