/*
 * Holds an untyped error and a payment token, both defaulting to null.
 */
package cz.pelvalin.fortuna.model

data class GetPaymentTokenResponse (
    var error : Any? = null,
    var token : PaymentToken? = null
)
