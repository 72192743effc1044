package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a single leg with its category.
 *
 * @param legId The unique ID of the leg.
 * @param categoryName The category of the leg.
 */
data class LegDTO (
    /* The unique ID of the leg. */
    @SerializedName("legId")
    val legId: kotlin.Long? = null,
    /* The category of the leg. */
    @SerializedName("categoryName")
    val categoryName: kotlin.String? = null
)
