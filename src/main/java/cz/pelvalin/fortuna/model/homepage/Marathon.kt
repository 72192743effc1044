package cz.pelvalin.fortuna.model.homepage

import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * A marathon as the home page's marathon row shows it: the served marathon, the shares of players
 * and days left for its rings, and whether its ring animation is still to be played.
 */
class Marathon(val marathon: MarathonRestDtoV3x16x0) {
    val title get() = marathon.title
    val start get() = marathon.start
    val end get() = marathon.end
    val clientQualified get() = marathon.clientQualified
    val minimalStake get() = marathon.minimalStake
    val players get() = marathon.players
    val playersTotal get() = marathon.playersTotal
    val showPlayerChart get() = marathon.showPlayerChart
    val showTimeChart get() = marathon.showTimeChart

    var isEnabledAnimation: Boolean = true

    /** The players still in the marathon as a percentage of all who entered it. */
    val remainingPlayersPercent: Int?
        get() {
            val players = players ?: return null
            val total = playersTotal?.takeIf { it > 0 } ?: return null
            return (players * 100 / total).toInt()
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
