/*
 * Gson model for one wagering requirement, with its type and its initial and remaining wagering
 * amounts kept as strings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompletionRequirementStatuses(
    @SerializedName("initialWagering")
    val initialWagering: String? = null,
    @SerializedName("remainingWagering")
    val remainingWagering: String? = null,
    @SerializedName("type")
    val type: String? = null
)
