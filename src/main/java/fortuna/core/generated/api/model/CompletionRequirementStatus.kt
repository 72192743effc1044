/*
 * Carries a requirement's initial and remaining wagering and its type, all as nullable strings
 * read from JSON.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompletionRequirementStatus(

    @SerializedName("initialWagering")
    val initialWagering: kotlin.String? = null,

    @SerializedName("remainingWagering")
    val remainingWagering: kotlin.String? = null,

    @SerializedName("type")
    val type: kotlin.String? = null

)
