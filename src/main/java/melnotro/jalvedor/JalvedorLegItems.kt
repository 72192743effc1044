package melnotro.jalvedor

import androidx.compose.runtime.Immutable
import fortuna.feature.evlaFen.presentation.ArenaIcon

/**
 * The sport icons of a shared ticket's legs, in the order the card shows them.
 */
@Immutable
class JalvedorLegItems(private val icons: List<ArenaIcon>) : List<ArenaIcon> by icons {
    override fun equals(other: Any?) = other is JalvedorLegItems && icons == other.icons

    override fun hashCode() = icons.hashCode()

    override fun toString() = "JalvedorLegItems($icons)"
}
