/*
 * Holds a barcode string and a channel string as one immutable value.
 */
package melnotro.deposit

data class BarcodeDepositRequest(
    val barcode: String,
    val channel: String
)
