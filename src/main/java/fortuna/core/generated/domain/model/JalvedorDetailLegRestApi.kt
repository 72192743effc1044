/*
 * Describes one leg of a bet detail: the placed odds as a BigDecimal, the start time as a Joda
 * DateTime, descriptive names, and two nested enum classifications. Every property is nullable and
 * defaults to null, so a leg can be built with any subset of its fields.
 */
package fortuna.core.generated.domain.model

import java.math.BigDecimal
import org.joda.time.DateTime

data class JalvedorDetailLegRestApi (

    val oddsPlaced: BigDecimal? = null,

    val startTime: DateTime? = null,

    val sportCategory: String? = null,

    val sportName: String? = null,

    val tournamentName: String? = null,

    val fixtureName: String? = null,

    val marketName: String? = null,

    val selectionName: String? = null,

    val marketOutcomeResult: String? = null,

    val result: JalvedorDetailLegRestApi.Result? = null,

    val live: Boolean? = null,

    val type: JalvedorDetailLegRestApi.Type? = null,

    val fixed: Boolean? = null
){

    /**
     * Values: UNKNOWN,LOSING,WINNING,LOCKED,VOIDED
     */
    enum class Result (val value: kotlin.String){

        /**
         * As in Type below, each value string repeats the constant's name.
         */
        UNKNOWN("UNKNOWN"),
        LOSING("LOSING"),
        WINNING("WINNING"),
        LOCKED("LOCKED"),
        VOIDED("VOIDED");

    }
    /**
     * Values: GAME,BONUS,LOTTERY
     */
    enum class Type (val value: kotlin.String){

        GAME("GAME"),
        BONUS("BONUS"),
        LOTTERY("LOTTERY");

    }
}
