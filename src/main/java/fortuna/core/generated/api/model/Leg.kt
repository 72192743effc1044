package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a single leg with its category
 *
 * @param idLeg The unique identifier for the leg
 * @param categoryName The category name associated with the leg
 * @param isUniqueCat Indicates whether the category is unique
 */
data class Leg (
    /* The unique identifier for the leg */
    @SerializedName("id_leg")
    val idLeg: kotlin.String? = null,
    /* The category name associated with the leg */
    @SerializedName("category_name")
    val categoryName: kotlin.String? = null,
    /* Indicates whether the category is unique */
    @SerializedName("is_unique_cat")
    val isUniqueCat: kotlin.Boolean? = null
)
