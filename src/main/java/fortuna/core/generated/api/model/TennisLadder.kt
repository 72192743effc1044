/*
 * Holds one tennis ranking ladder as Gson reads it from JSON: an id, gender, match type and ranked
 * rows, each nullable and left null when its key is missing.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TennisLadder (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("gender")
    val gender: TennisLadder.Gender? = null,

    @SerializedName("matchType")
    val matchType: TennisLadder.MatchType? = null,

    @SerializedName("rows")
    val rows: List<TennisRow>? = null

) {


    enum class Gender (val value: kotlin.String) {

        @SerializedName("M")
        M("M"),

        @SerializedName("W")
        W("W");

    }


    enum class MatchType (val value: kotlin.String) {

        @SerializedName("SINGLE")
        SINGLE("SINGLE"),

        @SerializedName("DOUBLE")
        DOUBLE("DOUBLE");

    }


}
