/*
 * Groups each emitted list of upcoming events by sport id and emits one page per sport to the
 * wrapped collector; each page takes icon, name and order from its sport's first event, with
 * "empty" for a missing icon.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage
import kotlinx.coroutines.flow.FlowCollector

class UpcomingEventMapCollector(private val collector: FlowCollector<List<UpcomingEventPage>>) : FlowCollector<List<UpcomingEvent>> {
    override suspend fun emit(value: List<UpcomingEvent>) {
        // Group events by sport, keeping the order in which sports first appear
        val sportMap = LinkedHashMap<String, MutableList<UpcomingEvent>>()
        value.forEach { event ->
            sportMap.getOrPut(event.sportId) { mutableListOf() }.add(event)
        }
        
        val outList = ArrayList<UpcomingEventPage>(sportMap.size)
        sportMap.forEach { (sportId, events) ->
            val first = events.first()
            outList.add(
                UpcomingEventPage(
                    sportId,
                    first.ikonaApp ?: "empty",
                    first.nameSport,
                    first.sportOrder,
                    events
                )
            )
        }

        // Pages with a sportOrder come first in ascending order, then those without; sortedWith is
        // stable, so ties keep first-appearance order.
        collector.emit(outList.sortedWith(SportOrderTiebreakComparator(SportOrderNullComparator())))
    }
}
