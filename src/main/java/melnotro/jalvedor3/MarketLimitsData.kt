/*
 * Holds optional stake, combination and mask limits for a market; every field defaults to null.
 */
package melnotro.jalvedor3

data class MarketLimitsData(
    val minStake: Double? = null,
    val maxStake: Double? = null,
    val minAko: Int? = null,
    val restrictionMask: Int? = null,
    val shallMatchMask: Int? = null,
    val shallNotMatchMask: Int? = null,
    val marketDelay: Int? = null
)
