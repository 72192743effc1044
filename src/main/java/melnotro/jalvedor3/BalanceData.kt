/*
 * One balance entry: an amount in a currency, keyed by payment type, all fields optional.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.PaymentType

data class BalanceData(
    val key: PaymentType? = null,
    val type: String? = null,
    val amount: Double? = null,
    val currencyCode: String? = null,
)
