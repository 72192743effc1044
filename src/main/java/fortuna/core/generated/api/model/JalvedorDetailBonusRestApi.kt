/*
 * Gson model of one bonus entry, with its identifiers, category, type, state and bonus flow type.
 * Every property is nullable with a null default, so a JSON key that is missing leaves that
 * property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class JalvedorDetailBonusRestApi (

  @SerializedName("id") val id: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("category") val category: String? = null,
  @SerializedName("type") val type: String? = null,
  @SerializedName("state") val state: State? = null,
  @SerializedName("bonusFlowType") val bonusFlowType: BonusFlowType? = null

) {

  /**
   * Gson maps JSON strings to these constants through the SerializedName annotations. A string not
   * listed here gives a null state rather than an error.
   */
  enum class State(val value: String) {
    @SerializedName(value = "ACTIVE") ACTIVE("ACTIVE"),
    @SerializedName(value = "CANCELLED") CANCELLED("CANCELLED"),
    @SerializedName(value = "REMOVED") REMOVED("REMOVED"),
    @SerializedName(value = "TO_BE_CANCELLED") TO_BE_CANCELLED("TO_BE_CANCELLED");
  }

  /**
   * Each constant's value equals its serialized name, so value can be sent as the wire string.
   */
  enum class BonusFlowType(val value: String) {
    @SerializedName(value = "BONUS_MONEY") BONUS_MONEY("BONUS_MONEY"),
    @SerializedName(value = "RISK_FREE_BET") RISK_FREE_BET("RISK_FREE_BET"),
    @SerializedName(value = "ODDS_MULTIPLIER") ODDS_MULTIPLIER("ODDS_MULTIPLIER");
  }

}
