package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class Leagues(
    @SerializedName(value = "sportid", alternate = ["sportId"]) private val sportid: String? = null,
    private val filters: List<FilterItem>? = null,
    val leagues: List<LeagueItem>? = null,
) {
    // Copies this response's sport id into every filter before handing them out
    fun getFilters(): List<FilterItem> {
        // Changes the filter objects in place on every call. A null sportid leaves each filter's
        // existing sportId untouched.
        filters?.forEach { filter -> sportid?.let { filter.sportId = it } }
        return filters ?: emptyList()
    }
}
