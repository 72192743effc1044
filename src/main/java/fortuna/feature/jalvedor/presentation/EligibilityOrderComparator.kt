/*
 * Orders bonus items by the order value of their eligibility type.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.footer.BonusItem2

class EligibilityOrderComparator : Comparator<BonusItem2> {
    override fun compare(
        o1: BonusItem2,
        o2: BonusItem2,
    ): Int =
        compareValues(o1.eligibilityType?.order, o2.eligibilityType?.order)
}
