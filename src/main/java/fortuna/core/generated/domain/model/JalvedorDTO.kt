/*
 * Holds one immutable record built from a currency, a leg count, a type, BigDecimal stake, odds
 * and winning totals, and optional Joda DateTime placed and settled times, plus an optional list
 * of LegDTO. Nested enums fix the allowed result, state, type, brand and country values, each
 * carrying a string equal to its constant's name. As a data class it gets equals, hashCode and
 * copy, and the hashcode property is separate from the hashCode() method.
 */
package fortuna.core.generated.domain.model

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Only currency, legCount, jalvedorType, stakeTotal, oddsTotal, winning and inspirationCount lack
 * defaults and must be given. legs may be null whatever legCount says.
 */
data class JalvedorDTO(
    val jalvedorNumber: String? = null,

    val hashcode: String? = null,

    val username: String? = null,

    val currency: String,

    val language: String? = null,

    val legCount: Int,

    val country: Country? = null,

    val brand: Brand? = null,

    val jalvedorType: JalvedorType,

    val jalvedorState: JalvedorState? = null,

    val jalvedorResult: JalvedorResult? = null,

    val timePlaced: DateTime? = null,

    val timeSettled: DateTime? = null,

    val stakeTotal: BigDecimal,

    val oddsTotal: BigDecimal,

    val winning: BigDecimal,

    val isWinningPotential: Boolean? = null,

    val inspirationCount: Int,

    val legs: List<LegDTO>? = null
) {
    /**
     * Describes the outcome of a record, kept apart from the narrower JalvedorState.
     */
    enum class JalvedorResult(val value: String) {
        LOSING("LOSING"),
        WINNING("WINNING"),
        EARLY_CASHED_OUT("EARLY_CASHED_OUT"),
        PAID_OUT("PAID_OUT")
    }

    /**
     * Has only LOSING and WINNING. EARLY_CASHED_OUT and PAID_OUT exist only in JalvedorResult.
     */
    enum class JalvedorState(val value: String) {
        LOSING("LOSING"),
        WINNING("WINNING")
    }

    enum class JalvedorType(val value: String) {
        SOLO("SOLO"),
        AKO("AKO"),
        EXPERT("EXPERT"),
        GROUP_COMBI("GROUP_COMBI"),
        LEG_COMBI("LEG_COMBI"),
        FALC("FALC"),
        LUCKY_LOSER("LUCKY_LOSER"),
        PROFI("PROFI"),
        GOAL_LINE("GOAL_LINE"),
        TOTALIZER("TOTALIZER"),
        MAXI_LOTTERY("MAXI_LOTTERY")
    }

    /**
     * CP has no Country counterpart, and Brand.CZ never equals Country.CZ because they are
     * different enum types.
     */
    enum class Brand(val value: String) {
        CZ("CZ"),
        SK("SK"),
        PL("PL"),
        RO("RO"),
        CP("CP"),
        HR("HR")
    }

    enum class Country(val value: String) {
        CZ("CZ"),
        SK("SK"),
        PL("PL"),
        RO("RO"),
        HR("HR")
    }
}
