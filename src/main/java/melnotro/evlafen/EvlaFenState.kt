package melnotro.evlafen

import fortuna.feature.evlaFen.presentation.ArenaMenuItem
import kotlinx.collections.immutable.ImmutableList

/**
 * The ticket arena overview's state: its tabs in their order, the pager's pages built from the same list.
 */
data class EvlaFenState(val tabs: ImmutableList<ArenaMenuItem>)
