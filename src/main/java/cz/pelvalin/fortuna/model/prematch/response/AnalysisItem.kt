/*
 * Holds one prematch analysis entry in which every field has a default, and entries sort by event
 * date.
 */
package cz.pelvalin.fortuna.model.prematch.response

import org.joda.time.DateTime

data class AnalysisItem(
        val id: String = "",
        val title: String = "",
        val imageId: String = "",
        val eventDate: DateTime = DateTime(),
        val matchId: String = "",
        val text: String = ""
) : Comparable<AnalysisItem> {
    /**
     * Orders entries chronologically, so the earlier eventDate comes first.
     */
    override fun compareTo(other: AnalysisItem): Int {
        return eventDate.compareTo(other.eventDate)
    }
}
