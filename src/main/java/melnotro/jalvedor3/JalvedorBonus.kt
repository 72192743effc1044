/*
 * Holds one bonus record as an immutable value. Every property is nullable and defaults to null,
 * so callers can set any subset by name.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.BonusFlowType
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.currency.domain.Currency

/**
 * Data class equality and copy cover all eleven properties.
 */
data class JalvedorBonus(
    val bonusId: String? = null,
    val bonusDefinitionId: String? = null,
    val bonusValue: Double? = null,
    val bonusGroup: String? = null,
    val bonusName: String? = null,
    val bonusCategory: String? = null,
    val bonusType: String? = null,
    val bonusCurrency: Currency? = null,
    val bonusFlowType: BonusFlowType? = null,
    val bonusPercentage: Int? = null,
    val eligibilityType: EligibilityType? = null
)
