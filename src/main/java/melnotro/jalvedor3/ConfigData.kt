/*
 * Wraps the PAYMENT_METHODS_ALLOWED JSON entry as a nullable ValueHolder that defaults to null.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName("PAYMENT_METHODS_ALLOWED")
    val paymentMethodsAllowed: ValueHolder? = null
)
