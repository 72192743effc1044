/*
 * Describes a failed call as Gson reads it: a code, a list of Message entries and a token, all
 * nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse (

    @SerializedName("code")
    val code: kotlin.String? = null,

    @SerializedName("messages")
    val messages: kotlin.collections.List<Message>? = null,

    @SerializedName("token")
    val token: kotlin.String? = null
    )
