/*
 * Holds one marathon contest record as read from JSON with Gson, where each SerializedName fixes
 * the wire key so Kotlin properties can be renamed without changing the format. Every property is
 * nullable and defaults to null, so a payload missing any key still deserializes and readers must
 * null-check each value. The start and end values are Joda DateTime, so reading them depends on
 * how the Gson instance is set up for that type.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * As a data class, its equals, hashCode and copy cover all twenty constructor properties.
 */
data class MarathonRestDtoV3x16x0(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("totalPrize")
    val totalPrize: Int? = null,
    @SerializedName("minimalPrize")
    val minimalPrize: Int? = null,
    @SerializedName("approxPrize")
    val approxPrize: Int? = null,
    @SerializedName("minimalStake")
    val minimalStake: Double? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("clientQualified")
    val clientQualified: Boolean? = null,
    @SerializedName("remainingJokers")
    val remainingJokers: Int? = null,
    @SerializedName("players")
    val players: Long? = null,
    @SerializedName("showPlayers")
    val showPlayers: Boolean? = null,
    @SerializedName("playersTotal")
    val playersTotal: Long? = null,
    @SerializedName("start")
    val start: DateTime? = null,
    @SerializedName("showStart")
    val showStart: Boolean? = null,
    @SerializedName("end")
    val end: DateTime? = null,
    @SerializedName("showEnd")
    val showEnd: Boolean? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("showPlayerChart")
    val showPlayerChart: Boolean? = null,
    @SerializedName("showTimeChart")
    val showTimeChart: Boolean? = null
)
