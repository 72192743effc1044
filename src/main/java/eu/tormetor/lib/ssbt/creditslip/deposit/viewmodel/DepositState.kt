/*
 * Screen states of a deposit: idle, in progress, succeeded, or failed with an optional message
 * type.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel

import eu.tormetor.lib.ssbt.creditslip.deposit.model.MessageType

sealed class DepositState {
    data class Error(val messageType: MessageType?) : DepositState()
    object Idle : DepositState()
    object Progress : DepositState()
    object Success : DepositState()
}
