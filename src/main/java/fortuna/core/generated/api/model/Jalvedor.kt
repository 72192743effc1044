/*
 * Holds one record that Gson reads from JSON by the snake_case keys in the annotations, with
 * amounts as BigDecimal, settlement time as a Joda DateTime and the fixed string fields as nested
 * enums. Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * that property null. Being a data class, it gets equals, hashCode and copy from all fourteen
 * properties.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

data class Jalvedor (
    @SerializedName("jalvedor_number")
    val jalvedorNumber: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("brand")
    val brand: Brand? = null,
    @SerializedName("country")
    val country: Country? = null,
    @SerializedName("jalvedor_type")
    val jalvedorType: JalvedorType? = null,
    @SerializedName("jalvedor_result")
    val jalvedorResult: JalvedorResult? = null,
    @SerializedName("settlement_time")
    val settlementTime: DateTime? = null,
    @SerializedName("total_stake")
    val totalStake: BigDecimal? = null,
    @SerializedName("total_odds")
    val totalOdds: BigDecimal? = null,
    @SerializedName("winning")
    val winning: BigDecimal? = null,
    @SerializedName("leg_count")
    val legCount: Int? = null,
    @SerializedName("legs")
    val legs: List<Leg>? = null,
    @SerializedName("losing")
    val losing: Boolean? = null
) {

    enum class JalvedorResult(val value: String) {
        @SerializedName("LOSING") LOSING("LOSING"),
        @SerializedName("WINNING") WINNING("WINNING")
    }

    enum class JalvedorType(val value: String) {
        @SerializedName("SOLO") SOLO("SOLO"),
        @SerializedName("AKO") AKO("AKO"),
        @SerializedName("SYSTEM") SYSTEM("SYSTEM"),
        @SerializedName("FALC") FALC("FALC"),
        @SerializedName("PROFI") PROFI("PROFI"),
        @SerializedName("EXPERT") EXPERT("EXPERT"),
        @SerializedName("LUCKY_LOSER") LUCKY_LOSER("LUCKY_LOSER"),
        @SerializedName("GOAL_LINE") GOAL_LINE("GOAL_LINE"),
        @SerializedName("TOTALIZER") TOTALIZER("TOTALIZER"),
        @SerializedName("MAXILOTTERY") MAXILOTTERY("MAXILOTTERY"),
        @SerializedName("GROUP_COMBI") GROUP_COMBI("GROUP_COMBI"),
        @SerializedName("LEG_COMBI") LEG_COMBI("LEG_COMBI"),
        @SerializedName("NONE") NONE("NONE"),
        @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN")
    }

    /**
     * Brand has one constant more than Country, CP, so not every Brand maps by name onto a
     * Country.
     */
    enum class Brand(val value: String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("HR") HR("HR"),
        @SerializedName("CP") CP("CP")
    }

    enum class Country(val value: String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("HR") HR("HR")
    }
}
