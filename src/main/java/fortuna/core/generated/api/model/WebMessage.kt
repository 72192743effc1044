package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Web message
 */
data class WebMessage (
    @SerializedName("id")
    val id: kotlin.Int? = null,
    @SerializedName("occurrenceId")
    val occurrenceId: kotlin.String? = null,
    @SerializedName("type")
    val type: kotlin.String? = null,
    @SerializedName("priority")
    val priority: kotlin.Int? = null,
    @SerializedName("contents")
    val contents: kotlin.String? = null
)
