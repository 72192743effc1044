/*
 * Carries one required systemName, which Gson serializes under that key.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

data class BonusManagementRequest(
    @SerializedName("systemName") val systemName: String,
)
