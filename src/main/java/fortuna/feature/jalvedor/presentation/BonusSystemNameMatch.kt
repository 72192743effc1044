/*
 * Predicate true only when the entry's response systemName equals bonusId; comparison is
 * case-sensitive.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor4.Shop58BonusesData

private class BonusSystemNameMatch(
    private val bonusId: String
) : (Shop58BonusesData) -> Boolean {
    override fun invoke(p1: Shop58BonusesData): Boolean =
        p1.shop58BonusesDataResponse.systemName == bonusId
}
