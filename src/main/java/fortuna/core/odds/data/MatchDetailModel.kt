package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Data model for match detail view.
 *
 */
data class MatchDetailModel(
                /** The sport's id.  */
                @SerializedName(value = "sportid", alternate = ["sportId"]) val sportid: String? = null,
                /** The sport's name.  */
                val nameSport: String? = null,
                /** The league's id.  */
                @SerializedName(value = "leagueid", alternate = ["leagueId"]) val leagueid: String? = null,
                /** The league's name.  */
                val nameLeague: String? = null,
                /** The competition's id.  */
                @SerializedName(value = "competitionid", alternate = ["competitionId"]) val competitionid: String? = null,
                /** The competition's name.  */
                val nameCompetition: String? = null,
                /** The match's id.  */
                @SerializedName(value = "matchid", alternate = ["matchId"]) val matchid: String? = null,
                /** The match's name.  */
                val nameMatch: String? = null,
                /** The match's time represented as DateTime object.  */
                @SerializedName("matchDateTimeZonedTime")
                val matchDateTime: DateTime? = null,
                /** The first participant of the home side.  */
                val participantH1: String? = null,
                /** The first participant of the away side.  */
                val participantA1: String? = null,
                /** The second participant of the home side.  */
                val participantH2: String? = null,
                /** The second participant of the away side.  */
                val participantA2: String? = null,
                /**
                 * The list of available markets for the match.
                 */
                val markets: List<MarketItem?>? = null,
                /** The market groups.  */
                val marketGroups: List<MarketGroup>? = null,
                /** The number of all markets available for the match.  */
                val marketsSize: Int = 0,
                /** The flag indicating if match has data needed for its analysis creation.  */
                val analysis: Boolean = false,
                /** The notes for the match.  */
                val note: String? = null,
                /** The flag indicating if match has statistics available.  */
                val statsAvailable: Boolean? = null,
                val ikonaApp: String? = null,
                val liveId: String? = null,
                val zennolinId: Int? = null,
                val imgWidget: ImgWidget? = null
) {

    /**
     * Retrieves away side participants value in format "A1 / A2", if one player is
     * missing, the other is returned (with no joint).
     *
     * @return participants string
     */
    val awayParticipants: String
        get() = join(participantA1, participantA2, WIDE_JOINT) ?: ""

    /**
     * Retrieves home side participants value in format "H1 / H2", if one player is
     * missing, the other is returned (with no joint).
     *
     * @return participants string
     */
    val homeParticipants: String
        get() = join(participantH1, participantH2, WIDE_JOINT) ?: ""

    /**
     * Builds a map of the match's ids and names, the given title and the first market, if any.
     *
     * @return prepared transport map
     */
    fun transformToMap(matchTitle: String): Map<String, Any?> {
        // Only the first market is reported. getOrNull gives null for an empty list, and the
        // element itself may also be null.
        val market = markets?.getOrNull(0)
        // LinkedHashMap keeps keys in insertion order, so anything iterating the map sees them in
        // the order written below.
        val params = LinkedHashMap<String, Any?>()
        params["sportId"] = sportid
        params["sportName"] = nameSport
        params["leagueId"] = leagueid
        params["leagueName"] = nameLeague
        params["competitionId"] = competitionid
        params["competitionName"] = nameCompetition
        params["matchId"] = matchid
        params["compoundMatchTitle"] = matchTitle
        // Without a usable market the market keys are left out entirely rather than mapped to
        // null, while the id and name entries above may hold null values.
        if (market != null) {
            params["marketId"] = market.marketid
            params["marketName"] = market.nameMarket
        }
        return params
    }

    companion object {
        /**
         * Utility method for checking string has value.
         * Empty ("") and "null" strings are returned as false.
         *
         * @param string the string to check
         * @return true, if the string has some value
         */
        private fun hasValue(string: String?): Boolean = !(string == null || string.isEmpty()) && string != "null"

        /**
         * Util method for creating string joined by a specific joint.<br></br>
         * <br></br>
         * Example: 'join("abc", "cde", " / ") returns "abc / cde".
         *
         * @param s1    the first string
         * @param s2    the second string
         * @param joint the string between s1 and s2 in final joined string
         * @return joined string
         */
        fun join(s1: String?, s2: String?, joint: String): String? {
            // Starting from s1 means that when only the first string has a value it is returned
            // unchanged, e.g. join("abc", null, WIDE_JOINT) gives "abc".
            var retVal = s1

            // Null, empty and the literal "null" all count as missing, so the text "null" never
            // reaches the joined output.
            val hasFirstValue = hasValue(s1)
            val hasSecondValue = hasValue(s2)

            if (hasFirstValue && hasSecondValue) {
                // Both present: "abc" and "cde" with WIDE_JOINT become "abc / cde".
                retVal += joint + s2
            } else if (!hasFirstValue) {
                // With s1 missing, the result falls back to s2, or to "" when both are missing, so the
                // returned value is never null.
                retVal = if (hasSecondValue) s2 else ""
            }

            return retVal
        }


        /**
         * The joint which is used while joining away or home side participants with space
         * (e.g. 'join("abc", "cde", WIDE_JOINT) returns "abc / cde").
         */
        const val WIDE_JOINT = " / "
    }
}
