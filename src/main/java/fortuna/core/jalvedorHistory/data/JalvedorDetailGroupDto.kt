/*
 * Gson model of a named group with its placed odds and a nullable list of legs.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

data class JalvedorDetailGroupDto(
    @SerializedName("name") val name: String?,
    @SerializedName("oddsPlaced") val oddsPlaced: Double?,
    @SerializedName("legs") val legs: List<JalvedorDetailLegDto>?,
)
