/*
 * Groups repository events by sportId into one UpcomingEventPage per sport, using the group's
 * first event for icon, name and order. Pages are then sorted by the presence of sportOrder, with
 * sportOrder values as the tie-break.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage
import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveHomePrematchEventsUseCase(
    private val repository: HomePrematchEventsRepository,
) {

    /**
     * compareValues puts false before true, so a page with a sportOrder sorts ahead of a page
     * whose sportOrder is null.
     */
    class SportOrderNullComparator : Comparator<UpcomingEventPage> {
        override fun compare(
            left: UpcomingEventPage,
            right: UpcomingEventPage,
        ): Int = compareValues(left.sportOrder == null, right.sportOrder == null)
    }

    class SportOrderTieBreakComparator(
        private val comparator: Comparator<UpcomingEventPage>,
    ) : Comparator<UpcomingEventPage> {
        /**
         * The sportOrder values decide only on a 0 result: orders 2 and 5 put 2 first, and two
         * nulls compare equal.
         */
        override fun compare(
            left: UpcomingEventPage,
            right: UpcomingEventPage,
        ): Int = comparator.compare(left, right).takeIf { it != 0 }
            ?: compareValues(left.sportOrder, right.sportOrder)
    }

    operator fun invoke(): Flow<List<UpcomingEventPage>> =
        repository.events.map {
            it.groupBy { it.sportId }.map {
                UpcomingEventPage(
                    sportId = it.key,
                    icon = it.value.first().ikonaApp
                        ?: "empty",
                    sportName = it.value.first().nameSport,
                    sportOrder = it.value.first().sportOrder,
                    page = it.value,
                )
            }.sortedWith(
                SportOrderTieBreakComparator(
                    SportOrderNullComparator(),
                )
            )
        }
}
