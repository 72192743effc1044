/*
 * Holds one immutable record of currency, stake, odds, winning amount, legs and settlement time,
 * with four nested enums whose value strings equal their constant names.
 */
package fortuna.core.generated.domain.model

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Every property is nullable with a null default, so Jalvedor() is valid and readers must handle
 * any field being absent.
 */
data class Jalvedor(
    val jalvedorNumber: String? = null,
    val currency: String? = null,
    val lang: String? = null,
    val brand: Brand? = null,
    val country: Country? = null,
    val jalvedorType: JalvedorType? = null,
    val jalvedorResult: JalvedorResult? = null,
    val settlementTime: DateTime? = null,
    val totalStake: BigDecimal? = null,
    val totalOdds: BigDecimal? = null,
    val winning: BigDecimal? = null,
    val legCount: Int? = null,
    val legs: List<Leg>? = null,
    val losing: Boolean? = null,
) {
    /**
     * Nothing in the class keeps this result consistent with the separate losing flag or with
     * winning.
     */
    enum class JalvedorResult(val value: String) {
        LOSING("LOSING"),
        WINNING("WINNING"),
    }

    /**
     * NONE and UNKNOWN are real constants, so a non-null jalvedorType can still name no concrete
     * type, while null is a third, distinct state.
     */
    enum class JalvedorType(val value: String) {
        SOLO("SOLO"),
        AKO("AKO"),
        SYSTEM("SYSTEM"),
        FALC("FALC"),
        PROFI("PROFI"),
        EXPERT("EXPERT"),
        LUCKY_LOSER("LUCKY_LOSER"),
        GOAL_LINE("GOAL_LINE"),
        TOTALIZER("TOTALIZER"),
        MAXILOTTERY("MAXILOTTERY"),
        GROUP_COMBI("GROUP_COMBI"),
        LEG_COMBI("LEG_COMBI"),
        NONE("NONE"),
        UNKNOWN("UNKNOWN"),
    }

    /**
     * Brand has CP, which Country lacks, so not every brand has a same-named country.
     */
    enum class Brand(val value: String) {
        CZ("CZ"),
        SK("SK"),
        PL("PL"),
        RO("RO"),
        HR("HR"),
        CP("CP"),
    }

    enum class Country(val value: String) {
        CZ("CZ"),
        SK("SK"),
        PL("PL"),
        RO("RO"),
        HR("HR"),
    }
}
