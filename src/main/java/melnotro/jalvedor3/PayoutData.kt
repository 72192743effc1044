/*
 * Immutable payout record combining status flags, a PaymentType, TerminalData and a Joda DateTime
 * with amounts; every field defaults to null, so callers set only the known parts.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.PaymentType
import org.joda.time.DateTime

data class PayoutData(
    val blocked: Boolean? = null,
    val immediate: Boolean? = null,
    val method: PaymentType? = null,
    val paidOut: Boolean? = null,
    val paidOutAmount: Double? = null,
    val terminal: TerminalData? = null,
    val time: DateTime? = null,
    val winning: Double? = null,
    val totalWin: Double? = null
)
