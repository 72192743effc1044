/*
 * Wraps one message string that Gson reads from JSON; it is null when absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Mail(
    @SerializedName("message")
    val message: String? = null
)
