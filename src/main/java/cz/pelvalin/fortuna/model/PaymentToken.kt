/*
 * Holds an optional, mutable access token string, null by default.
 */
package cz.pelvalin.fortuna.model

data class PaymentToken(var accessToken: String? = null)
