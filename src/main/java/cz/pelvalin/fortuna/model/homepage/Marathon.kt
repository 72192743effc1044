package cz.pelvalin.fortuna.model.homepage

import android.os.Parcelable
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * A marathon as the home page's marathon row and the marathon detail show it: the served
 * marathon's values, the shares of players and days left for their rings, and whether the ring
 * animation is still to be played.
 */
@Parcelize
data class Marathon(
    val id: String?,
    val title: String?,
    val totalPrize: Int?,
    val minimalPrize: Int?,
    val approxPrize: Int?,
    val minimalStake: Double?,
    val clientQualified: Boolean?,
    val remainingJokers: Int?,
    val players: Int?,
    val showPlayers: Boolean?,
    val playersTotal: Int?,
    val start: DateTime?,
    val showStart: Boolean?,
    val end: DateTime?,
    val showEnd: Boolean?,
    val info: String?,
    val picture: String?,
    val showPlayerChart: Boolean?,
    val showTimeChart: Boolean?,
) : Parcelable {

    constructor(marathon: MarathonRestDtoV3x16x0) : this(
        marathon.id, marathon.title, marathon.totalPrize, marathon.minimalPrize, marathon.approxPrize,
        marathon.minimalStake, marathon.clientQualified, marathon.remainingJokers, marathon.players?.toInt(),
        marathon.showPlayers, marathon.playersTotal?.toInt(), marathon.start, marathon.showStart, marathon.end,
        marathon.showEnd, marathon.info, marathon.picture, marathon.showPlayerChart, marathon.showTimeChart,
    )

    @IgnoredOnParcel
    var isEnabledAnimation: Boolean = true

    /** The players still in the marathon as a percentage of all who entered it. */
    val remainingPlayersPercent: Int?
        get() {
            val players = players ?: return null
            val total = playersTotal?.takeIf { it > 0 } ?: return null
            return (players.toLong() * 100 / total).toInt()
        }

    /** Whole days from now to the end, none below 0. */
    fun remainingDays(now: DateTime): Int? = end?.let { maxOf(Days.daysBetween(now, it).days, 0) }

    /** The days left as a percentage of the marathon's days from start to end. */
    fun remainingDaysPercent(now: DateTime): Int? {
        val start = start ?: return null
        val end = end ?: return null
        val total = Days.daysBetween(start, end).days.takeIf { it > 0 } ?: return null
        return (remainingDays(now) ?: return null).coerceAtMost(total) * 100 / total
    }
}
