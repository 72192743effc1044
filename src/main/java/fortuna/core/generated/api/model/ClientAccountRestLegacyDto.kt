/*
 * Carries a client's account balances, credits and deposit figures exchanged as JSON through Gson,
 * with every property optional and null when its key is missing. The class enforces no relation
 * between balance, credit and the deposit fields, so values are kept exactly as sent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode compare all ten properties, so two instances differ if any
 * one differs, including null against 0.0.
 */
data class ClientAccountRestLegacyDto (

  @SerializedName("currency")
  val currency: ClientAccountRestLegacyDto.Currency? = null,

  @SerializedName("currencyID")
  val currencyID: kotlin.Int? = null,

  @SerializedName("balance")
  val balance: kotlin.Double? = null,

  @SerializedName("credit")
  val credit: kotlin.Double? = null,

  @SerializedName("blockedCredit")
  val blockedCredit: kotlin.Double? = null,

  @SerializedName("nightCredit")
  val nightCredit: kotlin.Double? = null,

  @SerializedName("playThroughRequiredCredit")
  val playThroughRequiredCredit: kotlin.Double? = null,

  @SerializedName("depositLimit")
  val depositLimit: kotlin.Double? = null,

  @SerializedName("depositLeft")
  val depositLeft: kotlin.Double? = null,

  @SerializedName("depositTotal")
  val depositTotal: kotlin.Double? = null
) {

  /**
   * Values: CZK,USD,PLN,EUR,HRK,HUF,GBP,CHF,VND,RON
   */
  enum class Currency(val value: kotlin.String) {
    /**
     * This enum is its own type, separate from ClientAccountCasinoRestLegacyDto.Currency despite
     * identical constants, so one cannot be assigned to the other without mapping by name or
     * value.
     */
    @SerializedName("CZK") CZK("CZK"),
    @SerializedName("USD") USD("USD"),
    @SerializedName("PLN") PLN("PLN"),
    @SerializedName("EUR")  EUR("EUR"),
    @SerializedName("HRK")  HRK("HRK"),
    @SerializedName("HUF")  HUF("HUF"),
    @SerializedName("GBP")  GBP("GBP"),
    @SerializedName("CHF")  CHF("CHF"),
    @SerializedName("VND")  VND("VND"),
    @SerializedName("RON") RON("RON")
  }

}
