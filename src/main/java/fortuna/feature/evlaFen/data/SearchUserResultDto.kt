/*
 * Holds one user search result as read by Gson; every field is nullable with a null default, so
 * missing keys leave null for callers to handle.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

data class SearchUserResultDto (
    @SerializedName("username")
    val username: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("highlightIndexes")
    val highlightIndexes: List<Int>? = null,

    @SerializedName("jalvedorCount")
    val jalvedorCount: Int? = null,

    @SerializedName("userIps")
    val userIps: Int? = null
)
