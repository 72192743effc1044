/*
 * Gson model for one bonus entry, mapping each JSON key of the same name onto a nullable property.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so absent JSON keys leave their properties null.
 */
data class Shop58BonusesDataResponse(
    @SerializedName("bonusDefinitionId")
    val bonusDefinitionId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("outcome")
    val outcome: Double? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("systemName")
    val systemName: String? = null,
    @SerializedName("termsAndConditions")
    val termsAndConditions: String? = null
)
