/*
 * Gson model pairing a payment method with a boolean flag; both are nullable, so absent JSON keys
 * leave them null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CanAddNewPaymentMethod(

  @SerializedName("paymentMethod")
    val paymentMethod: CanAddNewPaymentMethod.PaymentMethod? = null,

  @SerializedName("value")
    val value: Boolean? = null
  ) {

  /**
   * 
   *
   * Values: BANK_ACCOUNT,PAYMENT_CARD,FORTUNA_CARD
   */
  enum class PaymentMethod(val value: kotlin.String) {

    /**
     * Each constant's JSON name equals its value string.
     */
    @SerializedName("BANK_ACCOUNT")
    BANK_ACCOUNT("BANK_ACCOUNT"),

    @SerializedName("PAYMENT_CARD")
    PAYMENT_CARD("PAYMENT_CARD"),

    @SerializedName("FORTUNA_CARD")
    FORTUNA_CARD("FORTUNA_CARD")
  }

}
