/*
 * Records how one overask was authorized: its id, reasons, status and stake, with Joda DateTime
 * creation and resolution times.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.JalvedorAuthorizationStatus

import org.joda.time.DateTime

data class OveraskInfo(
    val overaskId: String? = null,
    val authorizationReasons: List<Any>? = null,
    val authorizationStatus: JalvedorAuthorizationStatus? = null,
    val stake: JalvedorStake? = null,
    val timeCreated: DateTime? = null,
    val timeResolved: DateTime? = null
)
