/*
 * Describes the JSON shape of one jalvedor record for Gson. Each property maps by its
 * @SerializedName key, and the nested enums map string codes to constants. Every constructor
 * parameter is nullable and defaults to null, so a key missing from the payload leaves that
 * property null instead of failing. JalvedorDataDto wraps a list of these records.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Money and odds use BigDecimal so decimal amounts keep exact values. Gson has no built-in adapter
 * for Joda DateTime, so the Gson instance that reads timePlaced and timeSettled needs one
 * registered. legCount is its own field, and nothing here ties it to legs.size.
 */
data class JalvedorDTO(
    @SerializedName("jalvedorNumber")
    val jalvedorNumber: String? = null,

    @SerializedName("hashcode")
    val hashcode: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("legCount")
    val legCount: Int? = null,

    @SerializedName("country")
    val country: Country? = null,

    @SerializedName("brand")
    val brand: Brand? = null,

    @SerializedName("jalvedorType")
    val jalvedorType: JalvedorType? = null,

    @SerializedName("jalvedorState")
    val jalvedorState: JalvedorState? = null,

    @SerializedName("jalvedorResult")
    val jalvedorResult: JalvedorResult? = null,

    @SerializedName("timePlaced")
    val timePlaced: DateTime? = null,

    @SerializedName("timeSettled")
    val timeSettled: DateTime? = null,

    @SerializedName("stakeTotal")
    val stakeTotal: BigDecimal? = null,

    @SerializedName("oddsTotal")
    val oddsTotal: BigDecimal? = null,

    @SerializedName("winning")
    val winning: BigDecimal? = null,

    @SerializedName("isWinningPotential")
    val isWinningPotential: Boolean? = null,

    @SerializedName("inspirationCount")
    val inspirationCount: Int? = null,

    @SerializedName("legs")
    val legs: List<LegDTO>? = null
) {

    /**
     * Values: LOSING,WINNING,EARLY_CASHED_OUT,PAID_OUT
     */
    enum class JalvedorResult(val value: String) {
        @SerializedName("LOSING")
        LOSING("LOSING"),

        @SerializedName("WINNING")
        WINNING("WINNING"),

        @SerializedName("EARLY_CASHED_OUT")
        EARLY_CASHED_OUT("EARLY_CASHED_OUT"),

        @SerializedName("PAID_OUT")
        PAID_OUT("PAID_OUT")
    }

    /**
     * Values: LOSING,WINNING
     */
    enum class JalvedorState(val value: String) {
        /**
         * This enum has only two constants, so a state string such as PAID_OUT, which
         * JalvedorResult accepts, maps to null here.
         */
        @SerializedName("LOSING")
        LOSING("LOSING"),

        @SerializedName("WINNING")
        WINNING("WINNING")
    }

    /**
     * Values: SOLO,AKO,EXPERT,GROUP_COMBI,LEG_COMBI,FALC,LUCKY_LOSER,PROFI,GOAL_LINE,TOTALIZER,MAXI_LOTTERY
     */
    enum class JalvedorType(val value: String) {
        /**
         * When adding or renaming constants, keep the annotation and value equal to the wire code,
         * since the annotation alone drives parsing.
         */
        @SerializedName("SOLO")
        SOLO("SOLO"),

        @SerializedName("AKO")
        AKO("AKO"),

        @SerializedName("EXPERT")
        EXPERT("EXPERT"),

        @SerializedName("GROUP_COMBI")
        GROUP_COMBI("GROUP_COMBI"),

        @SerializedName("LEG_COMBI")
        LEG_COMBI("LEG_COMBI"),

        @SerializedName("FALC")
        FALC("FALC"),

        @SerializedName("LUCKY_LOSER")
        LUCKY_LOSER("LUCKY_LOSER"),

        @SerializedName("PROFI")
        PROFI("PROFI"),

        @SerializedName("GOAL_LINE")
        GOAL_LINE("GOAL_LINE"),

        @SerializedName("TOTALIZER")
        TOTALIZER("TOTALIZER"),

        @SerializedName("MAXI_LOTTERY")
        MAXI_LOTTERY("MAXI_LOTTERY")
    }

    /**
     * Values: CZ,SK,PL,RO,CP,HR
     */
    enum class Brand(val value: String) {
        /**
         * Brand includes CP, which Country lacks.
         */
        @SerializedName("CZ")
        CZ("CZ"),

        @SerializedName("SK")
        SK("SK"),

        @SerializedName("PL")
        PL("PL"),

        @SerializedName("RO")
        RO("RO"),

        @SerializedName("CP")
        CP("CP"),

        @SerializedName("HR")
        HR("HR")
    }

    /**
     * Values: CZ,SK,PL,RO,HR
     */
    enum class Country(val value: String) {
        /**
         * A country code of CP deserializes to null, even though the same code is a valid brand.
         */
        @SerializedName("CZ")
        CZ("CZ"),

        @SerializedName("SK")
        SK("SK"),

        @SerializedName("PL")
        PL("PL"),

        @SerializedName("RO")
        RO("RO"),

        @SerializedName("HR")
        HR("HR")
    }
}
