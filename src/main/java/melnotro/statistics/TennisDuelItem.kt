/*
 * Shows the win counts of two tennis players as a pair of labelled bar charts on a shared scale,
 * as an Epoxy model. bind sets both bars to the same maximum, resets them to zero, and animates
 * them up to the win counts only when animate is true. The third bar in the holder is always
 * hidden.
 */
package melnotro.statistics

import android.view.View
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.statistics.LabeledBarChart
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.max

abstract class TennisDuelItem : EpoxyModelWithHolder<TennisDuelItem.TennisDuelHolder>() {

    companion object {
        private const val DEFAULT_MAX_VALUE = 10
    }

    lateinit var item: DuelMatches.TennisDuelRatio
    var animate = false

    override fun bind(holder: TennisDuelHolder) {
        holder.tie.visibility = View.GONE
        val home = item.home
        val away = item.away
        // Neither side has won yet: use a fixed scale for the bars
        val maxValue = if (home?.won == 0 && away?.won == 0) {
            DEFAULT_MAX_VALUE
        } else {
            // The scale is the larger win count, so one bar fills the chart. For example, 3 and 5
            // wins give maxValue 5.
            max(home?.won ?: 0, away?.won ?: 0)
        }
        holder.home.maxValue = maxValue
        holder.away.maxValue = maxValue
        holder.home.label = home?.name
        holder.away.label = away?.name
        // Both bars start from zero on each bind. When animate is false, they stay at zero.
        holder.home.value = 0
        holder.away.value = 0
        if (animate) {
            holder.home.animateValue(home?.won ?: 0, item.canAnimate)
            holder.away.animateValue(away?.won ?: 0, item.canAnimate)
            // Cleared after the first animated bind, so later binds of the same item pass false to
            // animateValue.
            item.canAnimate = false
        }
    }

    inner class TennisDuelHolder : KotlinHolder() {
        val home: LabeledBarChart by bind(R.id.home_wins)
        val away: LabeledBarChart by bind(R.id.away_wins)
        val tie: LabeledBarChart by bind(R.id.draws)
    }
}
