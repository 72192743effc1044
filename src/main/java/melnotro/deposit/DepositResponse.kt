/*
 * Holds an optional success flag and an optional message type, both nullable.
 */
package melnotro.deposit

import eu.tormetor.lib.ssbt.creditslip.deposit.model.MessageType

data class DepositResponse(
    val success: Boolean?,
    val message: MessageType?
)
