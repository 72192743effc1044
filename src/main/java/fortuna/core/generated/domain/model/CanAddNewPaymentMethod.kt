/*
 * Holds an optional payment method kind together with an optional Boolean; both default to null,
 * so either may be absent.
 */
package fortuna.core.generated.domain.model

data class CanAddNewPaymentMethod (

    val paymentMethod: CanAddNewPaymentMethod.PaymentMethod? = null,

    val value: kotlin.Boolean? = null
){

    /**
     * Values: BANK_ACCOUNT,PAYMENT_CARD,FORTUNA_CARD
     */
    enum class PaymentMethod (val value: kotlin.String){

        /**
         * Each constant's value string matches its name exactly.
         */
        BANK_ACCOUNT("BANK_ACCOUNT"),
        PAYMENT_CARD("PAYMENT_CARD"),
        FORTUNA_CARD("FORTUNA_CARD");

    }
}
