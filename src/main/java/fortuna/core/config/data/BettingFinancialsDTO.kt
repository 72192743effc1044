/*
 * Carries a bet's financial figures as whole-number fields (odds, tax, stakes, fee, bonus,
 * winnings and loyalty points) with no logic of its own.
 */
package fortuna.core.config.data

data class BettingFinancialsDTO(
    val totalOdds: Int,
    val payinTaxCoefficient: Int,
    val taxAmount: Int,
    val netStake: Int,
    val stakeTotal: Int,
    val handlingFee: Int,
    val bonus: Int,
    val winning: Int,
    val wintax: Int,
    val netwin: Int,
    val secondwin: Int,
    val loyaltyPointsStake: Int,
    val loyaltyPointsGained: Int,
)
