package melnotro.settingsmodel

import fortuna.core.jalvedor.model.jalvedor.OddsChanges

/**
 * One choice of the slip settings' odds-change policy: its title and the policy it sets.
 */
data class OddsChangesOption(
    val title: String,
    val changes: OddsChanges,
)
