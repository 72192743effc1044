/*
 * Immutable value whose fields all default to null, so callers may set any subset.
 */
package melnotro.jalvedor3

data class JalvedorStake(
    val combiStakeEntries: List<CombiStakeData>? = null,
    val entries: Map<String, Any?>? = null,
    val extraStakePoints: Int? = null,
    val stakeTotal: Double? = null,
    val loyaltyPointsStakeTotal: Double? = null,
    val netStake: Double? = null,
    val combi: MaxiCombiStake? = null
)
