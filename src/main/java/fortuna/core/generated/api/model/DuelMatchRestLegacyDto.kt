/*
 * Carries one past head-to-head match as Gson reads it from JSON: date, both side names,
 * tournament text, score, winner and surface. Each property is nullable with a null default, so a
 * key absent from the payload leaves that property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class DuelMatchRestLegacyDto (

    @SerializedName("date")
    val date: kotlin.String? = null,

    @SerializedName("homeName")
    val homeName: kotlin.String? = null,

    @SerializedName("awayName")
    val awayName: kotlin.String? = null,

    @SerializedName("tournamentInfo")
    val tournamentInfo: kotlin.String? = null,

    @SerializedName("score")
    val score: Score? = null,

    @SerializedName("winner")
    val winner: DuelMatchRestLegacyDto.Winner? = null,

    @SerializedName("surfaceType")
    val surfaceType: DuelMatchRestLegacyDto.SurfaceType? = null,

    @SerializedName("zonedDate")
    val zonedDate: org.joda.time.DateTime? = null
    ) {

    /**
     * Values: HOME,AWAY,UNKNOWN
     */
    enum class Winner(val value: kotlin.String){

        /**
         * Gson matches the JSON string against each SerializedName name, and a string matching
         * none of these gives a null winner rather than UNKNOWN.
         */
        @SerializedName(value = "HOME") HOME("HOME"),
        @SerializedName(value = "AWAY") AWAY("AWAY"),
        @SerializedName(value = "UNKNOWN") UNKNOWN("UNKNOWN");
    }
    /**
     * Values: HARD,CARPET,UNKNOWN,GRASS
     */
    enum class SurfaceType(val value: kotlin.String){

        @SerializedName(value = "HARD") HARD("HARD"),
        @SerializedName(value = "CARPET") CARPET("CARPET"),
        @SerializedName(value = "UNKNOWN") UNKNOWN("UNKNOWN"),
        @SerializedName(value = "GRASS") GRASS("GRASS");
    }
}
