/*
 * Bundles betting financials, two string lists and an advanced-view flag, all required.
 */
package fortuna.core.config.data

data class CmsBettingConfigurationDto(
    val financial: BettingFinancialsDTO,
    val filteredAlerts: List<String>,
    val featureToggle: List<String>,
    val hasCombiStakesAdvancedView: Boolean,
)
