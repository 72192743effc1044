/*
 * Holds one homepage block as Gson reads it from JSON: controlType says which kind of block it is,
 * and content carries its items untyped, so each element arrives as whatever Gson builds for Any,
 * such as a map, list, string, number or boolean. Any field missing from the JSON stays null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Vegas Homepage item DTO
 */
data class VegasHomePageItemRestDtoV3x9x0 (

    @SerializedName("controlType")
    val controlType: ControlType? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("categoryId")
    val categoryId: String? = null,

    @SerializedName("hasMore")
    val hasMore: Boolean? = null,

    @SerializedName("content")
    val content: List<Any>? = null

) {

    /**
     * Available control types
     *
     * Values: USER_STATUS,IMAGE_CAROUSEL,TEXT_CAROUSEL,JACKPOT_CAROUSEL,GAME_CATEGORY,ALL_CATEGORIES,FOOTER
     */
    enum class ControlType(val value: kotlin.String) {

        /**
         * Gson matches the JSON text against these annotated names; a string matching none of them
         * gives a null controlType.
         */
        @SerializedName(value = "USER_STATUS")
        USER_STATUS("USER_STATUS"),

        @SerializedName(value = "IMAGE_CAROUSEL")
        IMAGE_CAROUSEL("IMAGE_CAROUSEL"),

        @SerializedName(value = "TEXT_CAROUSEL")
        TEXT_CAROUSEL("TEXT_CAROUSEL"),

        @SerializedName(value = "JACKPOT_CAROUSEL")
        JACKPOT_CAROUSEL("JACKPOT_CAROUSEL"),

        @SerializedName(value = "GAME_CATEGORY")
        GAME_CATEGORY("GAME_CATEGORY"),

        @SerializedName(value = "ALL_CATEGORIES")
        ALL_CATEGORIES("ALL_CATEGORIES"),

        @SerializedName(value = "FOOTER")
        FOOTER("FOOTER")

    }

}
