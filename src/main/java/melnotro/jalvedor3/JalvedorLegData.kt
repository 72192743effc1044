/*
 * Holds one leg's product, results, type, group, odds, selection and winner count as an immutable
 * value, with every field nullable and null by default.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import fortuna.core.jalvedor.model.jalvedor.Product

/**
 * Two separate LegResult fields are kept, and no range is enforced on the three odds values.
 */
data class JalvedorLegData(
    val legId: Int? = null,
    val product: Product? = null,
    val legResult: LegResult? = null,
    val legResultCont: LegResult? = null,
    val legType: LegType? = null,
    val groupName: String? = null,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
    val selection: LegSelection? = null,
    val winnersCount: Int? = null
)
