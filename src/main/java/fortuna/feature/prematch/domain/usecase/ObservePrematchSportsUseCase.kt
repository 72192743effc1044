/*
 * Turns each emission of sports data into an ordered list of display groups: pinned favourites,
 * popular sports, then groups by initial letter. The config is read again on every emission, and
 * its maxPopularSports decides how many sports, by order, fill the popular slots. Empty pinned or
 * popular groups are left out.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.sports.model.Sport
import melnotro.sports.SportGroup
import melnotro.repository.PrematchSportsRepository
import melnotro.market.ConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObservePrematchSportsUseCase(
    private val repository: PrematchSportsRepository,
    private val string: LocalisationManager,
    private val getPrematchConfigUseCase: ConfigUseCase,
) {
    fun observe(): Flow<List<SportGroup>> {
        return repository.getSportsData()
            .map { sports ->
                val config = getPrematchConfigUseCase.getConfig()

                val maxPopularSports = config.maxPopularSports
                val pinnedSportsResult = SportGroup(
                    id = string[StringKey.PREMATCH_TITLE_PINNED],
                    sports = sports.filter { it.isFavourite },
                )
                // Favourites are removed only after the top slots are taken, so they shrink the
                // group and the next sport does not move in. With max 3, orders A,B,C,D and B a
                // favourite, popular is A,C and D goes to the letter groups.
                val popularSportsResult = SportGroup(
                    id = string[StringKey.PREMATCH_TITLE_POPULAR],
                    sports = sports
                        .sortedWith { a, b -> compareValues(a.order, b.order) }
                        .take(maxPopularSports)
                        .filter { !it.isFavourite },
                )
                // Everything past the popular slots that is not pinned, sorted alphabetically
                val otherResult = sports.asSequence()
                    .sortedWith { a, b -> compareValues(a.order, b.order) }
                    .filterIndexed { index: Int, _ -> index > maxPopularSports - 1 }
                    .filter { !it.isFavourite }
                    .sortedWith { a, b -> compareValues(a.name, b.name) }

                // One group per initial letter of the sport name
                val groups = otherResult.groupBy { it.name[0].toString() }
                    .map { (key: String, value: List<Sport>) ->
                        SportGroup(
                            id = key,
                            sports = value,
                        )
                    }

                val list = groups.toMutableList()
                // Popular is inserted at 0 first, and then pinned at 0 pushes it to second place.
                if (popularSportsResult.sports.isNotEmpty()) {
                    list.add(0, popularSportsResult)
                }
                if (pinnedSportsResult.sports.isNotEmpty()) {
                    list.add(0, pinnedSportsResult)
                }
                list
            }
    }
}
