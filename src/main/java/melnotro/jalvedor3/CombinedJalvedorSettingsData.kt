/*
 * Groups a default stake, quick-stake amounts as strings, odds-change handling and two
 * advanced-mode flags, all nullable.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.OddsChanges

data class CombinedJalvedorSettingsData(
    val defaultStakeAmount: String? = null,
    val quickStakes: List<String>? = null,
    val oddsChangesHandling: OddsChanges? = null,
    val jalvedorAdvancedMode: Boolean? = null,
    val combiAdvancedMode: Boolean? = null,
)
