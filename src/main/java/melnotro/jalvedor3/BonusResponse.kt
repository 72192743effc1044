package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.EligibilityType

/**
 * A bonus the customer can buy or use on the jalvedor (shop 5-8 bonuses). Every field may be
 * missing from the JSON and stays null then.
 */
data class BonusResponse(
    val bonusDefinitionId: String? = null,
    val bonusId: String? = null,
    val systemName: String? = null,
    val name: String? = null,
    val description: String? = null,
    val outcome: Double? = null,
    val price: Int? = null,
    val termsAndConditions: String? = null,
    val eligibilityType: EligibilityType? = null,
)
