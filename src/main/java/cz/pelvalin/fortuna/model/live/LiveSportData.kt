/*
 * Holds one live sport as parsed from JSON, with localized names, a sort order and its event tree
 * items. Sorting follows order, and clone yields a copy whose event list may be narrowed by a
 * filter.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.annotations.SerializedName

import cz.pelvalin.fortuna.model.live.overview.LiveEventFilter

import java.util.Locale

data class LiveSportData(
    @SerializedName("id")
    val _id: String,
    val names: Map<String, String>,
    val order: Int = 0,
    val liveEvents: List<LiveEventTreeItem> = mutableListOf()
) : Comparable<LiveSportData> {

    override fun compareTo(other: LiveSportData): Int {
        // Orders ascending by order, so an order of 2 against 5 gives -3 and sorts first.
        return order - other.order
    }

    fun clone(filter: LiveEventFilter?): LiveSportData {
        return copy(liveEvents = when {
            // If the filter returns null, every event is kept. Either way the copy gets its own
            // new mutable list.
            filter != null -> filter.filter(liveEvents)?.toMutableList() ?: liveEvents.toMutableList()
            else -> liveEvents.toMutableList()
        })
    }

    /**
     * Null when no name exists for that locale key.
     */
    fun getName(locale: String) = names[locale]

    val eventsCount
        get() = liveEvents.size

    // Drops the three-character prefix of the raw id, then upper-cases it
    val id
        get() = (if (_id.length > 3) _id.substring(3) else _id).uppercase(Locale.ROOT)

}
