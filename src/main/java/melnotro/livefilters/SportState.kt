package melnotro.livefilters

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The live filter chosen for one sport: a time limit in minutes (-1 for none) and the selected
 * competitions (none selected keeps every competition).
 */
data class SportState(
    val timeLimit: Int = -1,
    val competitions: ImmutableList<CompetitionName> = persistentListOf(),
)

/**
 * True when no filter narrows the sport: no state, or neither a time limit nor competitions.
 */
fun SportState?.isEmpty(): Boolean = this == null || (timeLimit == -1 && competitions.isEmpty())
