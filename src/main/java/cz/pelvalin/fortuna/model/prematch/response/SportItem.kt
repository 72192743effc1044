/*
 * Gson model of one prematch sport, renaming the sportId, nameSport and icon keys.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.PrematchSport

data class SportItem(
    @SerializedName("sportId") val id: String = "",
    @SerializedName("nameSport") val name: String? = null,
    @SerializedName("icon") @PrematchSport val icon: String? = null,
    var order: Int = 0,
    var favourite: Boolean = false,
    var numberMatches: Int = 0
) : Comparable<SportItem> {
    /**
     * Sorts ascending by order via subtraction: orders 3 and 5 give -2, so 3 comes first.
     */
    override fun compareTo(other: SportItem) = order - other.order
}
