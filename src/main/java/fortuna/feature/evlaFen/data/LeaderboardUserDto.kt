/*
 * Internal Gson model of a user record. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

internal data class LeaderboardUserDto(
    @SerializedName("username") val username: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("creditedIps") val creditedIps: Int? = null,
    @SerializedName("jalvedorCount") val jalvedorCount: Int? = null
)
