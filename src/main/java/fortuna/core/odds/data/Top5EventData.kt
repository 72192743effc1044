/*
 * Holds event id, tip id and zonedDateTime as strings, each nullable.
 */
package fortuna.core.odds.data

data class Top5EventData(
    val eventId: String?,
    val tipId: String?,
    val zonedDateTime: String?
)
