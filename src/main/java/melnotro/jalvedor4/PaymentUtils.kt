package melnotro.jalvedor4

import fortuna.core.jalvedor.model.jalvedor.PaymentType
import fortuna.core.ticket.data.PaymentKind

/**
 * Converts the payment string to the [PaymentKind] enum.
 *
 * Matches exact, case-sensitive enum constant names. Only ACCOUNT maps to CREDIT and
 * LOYALTY_POINTS to POINTS. NONE, CASH, TOKEN and any other string, for example "account",
 * give UNSUPPORTED.
 */
fun String.toPaymentKind(): PaymentKind = when (this) {
    PaymentType.ACCOUNT.name -> PaymentKind.CREDIT
    PaymentType.LOYALTY_POINTS.name -> PaymentKind.POINTS
    else -> PaymentKind.UNSUPPORTED
}

/**
 * Maps a null [Double] to 0 (zero).
 */
fun Double?.doubleOrZero(): Double = this ?: 0.0

/**
 * Maps a null [Int] to 0 (zero), widened to double, so 5 becomes 5.0.
 */
fun Int?.integerOrZero(): Double = this?.toDouble() ?: 0.0
