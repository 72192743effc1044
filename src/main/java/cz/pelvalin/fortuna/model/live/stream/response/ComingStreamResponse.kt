/*
 * Describes an upcoming streamed match: both team names, its start time and its sport, each
 * nullable.
 */
package cz.pelvalin.fortuna.model.live.stream.response

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ComingStreamResponse(
    val matchTeam1Name: String? = null,
    val matchTeam2Name: String? = null,
    @SerializedName("matchDateZonedTime")
    val matchDate: DateTime? = null,
    val matchSport: String? = null
)
