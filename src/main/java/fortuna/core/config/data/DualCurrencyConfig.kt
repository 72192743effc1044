/*
 * Pairs a primary and a secondary currency with an on/off flag and a rate linking them.
 */
package fortuna.core.config.data

import fortuna.core.ticket.data.CurrencyCode

data class DualCurrencyConfig(
    val enabled: Boolean,
    val exchangeRate: Double,
    val primaryCurrency: CurrencyCode,
    val secondaryCurrency: CurrencyCode,
)
