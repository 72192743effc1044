/*
 * Applies a live overview change to the model by dispatching on its operation string to insert,
 * remove or update one event. Each change goes to the stream page, the favorite page and, when
 * findSportIndex finds the sport, that sport's page. Created and updated events are first
 * prepared: popular markets are trimmed when smart odds are off, and the favorite flag is set from
 * the model's favorites. Other operations, or changes lacking a sport id or event data, leave the
 * model untouched.
 */
package app.home

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewEventChange
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.model.live.overview.SportPage
import fortuna.feature.home.ws.LiveOverviewChange
import melnotro.smartodds.SmartOddsFeature

/**
 * Applies [LiveOverviewChange] to [LiveOverviewModel].
 */
class LiveOverviewChangeHandler(private val isSmartOddsEnabled: SmartOddsFeature) {

    /**
     * Every branch returns Unit, and operation names must match exactly, so for example "Created"
     * falls to the else branch and is ignored.
     */
    fun applyChange(actualState: LiveOverviewModel, change: LiveOverviewChange<*>) = when (change.operation) {
        "created" -> addEvent(actualState, change)
        "deleted" -> removeEvent2(actualState, change)
        "updated" -> updateEvent2(actualState, change)
        else -> {}
    }

    private fun addEvent(model: LiveOverviewModel, change: LiveOverviewChange<*>) {
        val sportId = change.sportId
        val prepareEvent = prepareEvent(change)
        if (sportId != null && prepareEvent != null) {
            // The favorite flag is set before the event goes into any page.
            prepareEvent.isFavorite = model.favorites.contains(prepareEvent.id)

            var sportPage: SportPage?
            model.streamPage.insertEvent(sportId, prepareEvent)
            model.favoritePage.insertEvent(sportId, prepareEvent)
            val index = model.findSportIndex(sportId)
            // An index of -1 means the model has no page for this sport, so only the stream and
            // favorite pages receive the event.
            sportPage = if (index != -1) model.sportPagesCopy[index] else null
            sportPage?.insertEvent(sportId, prepareEvent)
        }
    }

    private fun removeEvent2(model: LiveOverviewModel, change: LiveOverviewChange<*>) {
        val sportId = change.sportId
        val eventId = change.id

        if (sportId != null) {
            model.streamPage.removeEvent(sportId, eventId)
            model.favoritePage.removeEvent(sportId, eventId)
            val index = model.findSportIndex(sportId)
            val sportPage = if (index != -1) model.sportPagesCopy[index] else null
            sportPage?.removeEvent(sportId, eventId)
        }
    }

    private fun updateEvent2(model: LiveOverviewModel, change: LiveOverviewChange<*>) {
        val prepareEvent = prepareEvent(change)
        // Unlike creation, the sport id here is read from the event data rather than from the
        // change itself.
        val sportId = prepareEvent?.sportId
        if (prepareEvent != null && sportId != null) {
            prepareEvent.isFavorite = model.favorites.contains(prepareEvent.id)

            var sportPage: SportPage?
            model.streamPage.updateEvent(sportId, prepareEvent)
            model.favoritePage.updateEvent(sportId, prepareEvent)
            val index = model.findSportIndex(sportId)
            sportPage = if (index != -1) model.sportPagesCopy[index] else null
            sportPage?.updateEvent(sportId, prepareEvent)
        }
    }

    private fun prepareEvent(change: LiveOverviewChange<*>): LiveEventTreeItem? {
        val item = (change as LiveOverviewEventChange).data
        // Without smart odds only the main market is kept
        return if (!isSmartOddsEnabled.isEnabled && item != null) {
            item.copy(popularMarkets = item.mainMarket?.let { listOf(it) })
        } else {
            item
        }
    }
}
