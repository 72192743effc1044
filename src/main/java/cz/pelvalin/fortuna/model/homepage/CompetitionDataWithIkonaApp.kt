/*
 * Wraps an optional CompetitionData together with a league ID, its own names map and a
 * PrematchSport-annotated value. Getters expose the wrapped record's id, names and sport.
 */
package cz.pelvalin.fortuna.model.homepage

import fortuna.core.ticket.data.PrematchSport

data class CompetitionDataWithIkonaApp(
    @PrematchSport val  ikonaApp: String?,
    val competitionData: CompetitionData?,
    val leagueId: String?,
    val names: Map<String, String> = emptyMap(),
) {

    /**
     * Null whenever competitionData is null, as are the two getters below.
     */
    val competitionId: String?
        get() = competitionData?.id

    val competitionNames: Map<String, String>?
        get() = competitionData?.names

    val sportId: String?
        get() = competitionData?.sportId

    /**
     * Valid only when leagueId is set, this object's own names are non-empty and the nested record
     * passes its own check. ikonaApp is never checked.
     */
    fun hasValidData(): Boolean {
        return (
            leagueId != null &&
                names.isNotEmpty() &&
                competitionData != null &&
                competitionData.hasValidData()
            )
    }
}
