/*
 * Holds an optional bonus amount and percentage; either may be absent.
 */
package app.ticket2

data class BonusesSummary(
    val bonusAmount: Double?,
    val bonusPercentage: Double?,
)
