/*
 * Holds one event with its result entries; startTime is read from the JSON key startTimeZonedTime
 * into a Joda DateTime.
 */
package cz.pelvalin.fortuna.model.esport

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ESportResult(
    val name: String?,
    val id: String?,
    @SerializedName("startTimeZonedTime")
    val startTime: DateTime?,
    val results: List<ESportResultItem>?
)
