/*
 * Gson-mapped prematch response for one sport and league that accepts lower- and camel-case id
 * keys. Its icon is taken from the first competition, and a composite id is built from the sport
 * fields.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.PrematchSport
import fortuna.feature.prematch.model.matches.CompMatchesItem

data class Matches(
    @SerializedName(value = "sportid", alternate = ["sportId"]) val sportid: String? = null,
    val nameSport: String? = null,
    @SerializedName(value = "leagueid", alternate = ["leagueId"]) val leagueid: String? = null,
    val nameLeague: String? = null,
    val competitions: List<CompMatchesItem>? = null,
    val category: Category? = null
) {

    val iconaApp: String?
        @PrematchSport get() = competitions?.takeIf { it.isNotEmpty() }?.get(0)?.iconaApp

    val uniqueId: String?
        get() {
            var result: String? = sportid
            // A null sport id gives null. Otherwise nameSport is appended when present, so "12"
            // and "Football" give "12Football".
            if (result != null) {
                nameSport?.let { result += it }
            }
            return result
        }

}
