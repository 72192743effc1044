/*
 * Request to accept a customer bonus, sent with the native app channel by default.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.AcceptBonusEnum

data class AcceptBonusRequest(
    val customerBonusId: String,
    val channel: AcceptBonusEnum = AcceptBonusEnum.NATIVE_APP,
    val customerId: String? = null,
)
