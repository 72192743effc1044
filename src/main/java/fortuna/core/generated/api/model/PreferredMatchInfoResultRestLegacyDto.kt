/*
 * Holds one match result read from JSON, with each property bound to its JSON key through Gson's
 * SerializedName. The result side is carried twice: winner names home or away, while
 * preferredSideResult is the outcome seen from one preferred side. Both are nested enums whose
 * constants carry their own JSON names.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every property defaults to null, so the class gets a no-argument constructor and keys absent
 * from the JSON stay null.
 */
data class PreferredMatchInfoResultRestLegacyDto (

    @SerializedName("date")
    val date: kotlin.String? = null,

    @SerializedName("homeName")
    val homeName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("awayName")
    val awayName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("tournamentInfo")
    val tournamentInfo: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("score")
    val score: kotlin.String? = null,

    @SerializedName("winner")
    val winner: PreferredMatchInfoResultRestLegacyDto.Winner? = null,

    @SerializedName("zonedDate")
    val zonedDate: DateTime? = null,

    @SerializedName("preferredSideResult")
    val preferredSideResult: PreferredMatchInfoResultRestLegacyDto.PreferredSideResult? = null

) {

    /**
     * Values: WIN,LOSE,DRAW,LOSE_OVERTIME,WIN_OVERTIME
     */

    enum class PreferredSideResult(val value: kotlin.String){

        /**
         * Gson matches each JSON string against these SerializedName values, so only these five
         * exact uppercase texts map to a constant.
         */
        @SerializedName(value = "WIN") WIN("WIN"),
        @SerializedName(value = "LOSE") LOSE("LOSE"),
        @SerializedName(value = "DRAW") DRAW("DRAW"),
        @SerializedName(value = "LOSE_OVERTIME") LOSE_OVERTIME("LOSE_OVERTIME"),
        @SerializedName(value = "WIN_OVERTIME") WIN_OVERTIME("WIN_OVERTIME");

    }

    /**
     * Values: HOME,AWAY,UNKNOWN
     */

    enum class Winner(val value: kotlin.String){

        /**
         * Each value string repeats the constant's JSON name, so value gives the wire text when
         * the enum is sent on.
         */
        @SerializedName(value = "HOME") HOME("HOME"),
        @SerializedName(value = "AWAY") AWAY("AWAY"),
        @SerializedName(value = "UNKNOWN") UNKNOWN("UNKNOWN");

    }

}
