/*
 * Holds the stake limits, quick stakes, odds-change handling and advanced-mode flags; every field
 * is nullable and defaults to null.
 */
package fortuna.core.settings.models

data class CombinedJalvedorSettingsData(
    val defaultStakeAmount: Double? = null,
    val quickStakes: List<Double>? = null,
    val oddsChangesHandling: OddsChanges? = null,
    val jalvedorAdvancedMode: Boolean? = null,
    val combiAdvancedMode: Boolean? = null,
    val minimumStake: Double? = null,
    val maximumStake: Double? = null,
)
