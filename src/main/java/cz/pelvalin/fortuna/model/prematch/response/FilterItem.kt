/*
 * Holds a filter's id, sport, name and order, and sorts filters by order.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class FilterItem(
    @SerializedName(value = "filterid")
    var id: String,

    var sportId: String = "",

    @SerializedName(value = "nameFilter")
    var name: String?,

    var order: Int
) : Comparable<FilterItem> {
    /**
     * Builds an item with empty strings and order 0.
     */
    constructor() : this("", "", "", 0)

    override fun compareTo(other: FilterItem): Int {
        return this.order - other.order
    }
}
