package melnotro.items

import fortuna.feature.evlaFen.presentation.ArenaIcon
import melnotro.jalvedor.JalvedorLegItems

/**
 * Makes the leg icons a ticket card holds.
 */
object ItemListFactory {
    fun create(icons: List<ArenaIcon>): JalvedorLegItems = JalvedorLegItems(icons.toList())
}
