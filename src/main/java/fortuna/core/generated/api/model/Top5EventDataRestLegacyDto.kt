/*
 * Gson model linking an event to a tip, with two Joda timestamps; all fields are nullable and null
 * when absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Top5EventDataRestLegacyDto (

    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("tipId") val tipId: String? = null,
    @SerializedName("dateTime") val dateTime: DateTime? = null,
    @SerializedName("zonedDateTime") val zonedDateTime: DateTime? = null

)
