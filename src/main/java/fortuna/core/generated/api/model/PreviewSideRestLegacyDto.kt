/*
 * Gson model for one side of a match preview, holding a team name, a form string and a list of
 * recent results read into the LastResults enum; every field may be null and defaults to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * PreviewSideRest
 */

data class PreviewSideRestLegacyDto (

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("lastResults")
    val lastResults: kotlin.collections.List<PreviewSideRestLegacyDto.LastResults>? = null,

    @SerializedName("form")
    val form: kotlin.String? = null

) {
    /**
     * Values: WIN,LOSE,DRAW,LOSE_OVERTIME,WIN_OVERTIME
     */
    enum class LastResults(val value: kotlin.String) {
        /**
         * Each constant's SerializedName equals its value, so the JSON text and the value property
         * are the same string; a result string outside these five has no matching constant.
         */
        @SerializedName(value = "WIN")
        WIN("WIN"),
        @SerializedName(value = "LOSE")
        LOSE("LOSE"),
        @SerializedName(value = "DRAW")
        DRAW("DRAW"),
        @SerializedName(value = "LOSE_OVERTIME")
        LOSE_OVERTIME("LOSE_OVERTIME"),
        @SerializedName(value = "WIN_OVERTIME")
        WIN_OVERTIME("WIN_OVERTIME")
    }

    }
