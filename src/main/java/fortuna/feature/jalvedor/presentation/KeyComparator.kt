/*
 * Orders bonus items by bonus id, with compareValues placing any null id first.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.footer.BonusItem2

class KeyComparator : Comparator<BonusItem2> {
    override fun compare(
        o1: BonusItem2,
        o2: BonusItem2,
    ): Int =
        compareValues(o1.bonusId, o2.bonusId)
}
