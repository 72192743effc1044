/*
 * Wrapper for a list of balances, empty by default but nullable.
 */
package melnotro.jalvedor3

data class BalancesData(
    val balances: List<BalanceData>? = emptyList(),
)
