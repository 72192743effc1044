/*
 * Carries one response message as a numeric code, a severity string and text, each optional.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Message(

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("severity")
    val severity: String? = null,

    @SerializedName("text")
    val text: String? = null
)
