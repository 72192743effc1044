/*
 * Legacy REST form of the tennis ladder, with the same JSON keys as TennisLadder but with rows of
 * TennisRowRestLegacyDto.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TennisLadderRestLegacyDto (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("gender")
    val gender: Gender? = null,

    @SerializedName("matchType")
    val matchType: MatchType? = null,

    @SerializedName("rows")
    val rows: List<TennisRowRestLegacyDto>? = null

) {


    /**
     * These nested enums are types distinct from those in TennisLadder, so converting between the
     * two models must map each constant, for example by value.
     */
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
