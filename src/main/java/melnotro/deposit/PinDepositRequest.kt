/*
 * Holds a PIN, a control number and a channel as three immutable strings.
 */
package melnotro.deposit

data class PinDepositRequest(
    val pin: String,
    val controlNumber: String,
    val channel: String
)
