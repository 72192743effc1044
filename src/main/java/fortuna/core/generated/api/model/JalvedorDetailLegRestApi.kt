/*
 * Gson model of one leg of a bet: placed odds, start time, the sport, tournament, fixture, market
 * and selection names, the outcome and result, and the live, type and fixed flags. All properties
 * are nullable and default to null. startTime is a Joda DateTime rather than a string, so how it
 * parses depends on the adapters registered on the Gson instance.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

data class JalvedorDetailLegRestApi (

  @SerializedName("oddsPlaced") val oddsPlaced: BigDecimal? = null,
  @SerializedName("startTime") val startTime: DateTime? = null,
  @SerializedName("sportCategory") val sportCategory: String? = null,
  @SerializedName("sportName") val sportName: String? = null,
  @SerializedName("tournamentName") val tournamentName: String? = null,
  @SerializedName("fixtureName") val fixtureName: String? = null,
  @SerializedName("marketName") val marketName: String? = null,
  @SerializedName("selectionName") val selectionName: String? = null,
  @SerializedName("marketOutcomeResult") val marketOutcomeResult: String? = null,
  @SerializedName("result") val result: Result? = null,
  @SerializedName("live") val live: Boolean? = null,
  @SerializedName("type") val type: Type? = null,
  @SerializedName("fixed") val fixed: Boolean? = null

) {

  /**
   * Settlement result of the leg. Any JSON string other than these five names deserializes to a
   * null result.
   */
  enum class Result(val value: String) {
    @SerializedName(value = "UNKNOWN") UNKNOWN("UNKNOWN"),
    @SerializedName(value = "LOSING") LOSING("LOSING"),
    @SerializedName(value = "WINNING") WINNING("WINNING"),
    @SerializedName(value = "LOCKED") LOCKED("LOCKED"),
    @SerializedName(value = "VOIDED") VOIDED("VOIDED");
  }

  /**
   * Kind of leg. value holds the same string Gson writes for each constant, and unlisted strings
   * read as null.
   */
  enum class Type(val value: String) {
    @SerializedName(value = "GAME") GAME("GAME"),
    @SerializedName(value = "BONUS") BONUS("BONUS"),
    @SerializedName(value = "LOTTERY") LOTTERY("LOTTERY");
  }

}
