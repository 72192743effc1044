package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.HandlingFeeData
import fortuna.core.jalvedor.model.jalvedor.PaymentType
import org.joda.time.DateTime

/**
 * Every field defaults to null, so JalvedorPlacementData() is a valid empty instance.
 */
data class JalvedorPlacementData(
    val handlingFee: HandlingFeeData? = null,
    val ipAddress: String? = null,
    val loyaltyPoints: Double? = null,
    val paid: Double? = null,
    val paymentType: PaymentType? = null,
    val pointsPaid: Double? = null,
    val terminal: TerminalData? = null,
    val time: DateTime? = null
)
