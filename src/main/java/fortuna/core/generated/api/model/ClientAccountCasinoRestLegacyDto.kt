/*
 * Holds a client's casino account state as exchanged in JSON through Gson: each property is bound
 * to its JSON key by @SerializedName and defaults to null, so a key absent from the payload leaves
 * that property null. The nested Currency enum gives the currency field a fixed set of codes,
 * while currencyID carries a separate numeric identifier.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientAccountCasinoRestLegacyDto (

  @SerializedName("enabled")
  val enabled: kotlin.Boolean? = null,

  @SerializedName("banned")
  val banned: kotlin.Boolean? = null,

  @SerializedName("banNote")
  val banNote: kotlin.String? = null,

  @SerializedName("currency")
  val currency: ClientAccountCasinoRestLegacyDto.Currency? = null,

  @SerializedName("currencyID")
  val currencyID: kotlin.Int? = null,

  @SerializedName("credit")
  val credit: kotlin.Double? = null,

  @SerializedName("transferableCredit")
  val transferableCredit: kotlin.Double? = null,

  @SerializedName("points")
  val points: kotlin.Double? = null,

  @SerializedName("bonus")
  val bonus: kotlin.Double? = null,

  @SerializedName("status")
  val status: kotlin.Int? = null
) {

  /**
   * Values: CZK,USD,PLN,EUR,HRK,HUF,GBP,CHF,VND,RON
   */
  enum class Currency(val value: kotlin.String) {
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
