/*
 * Shows a head-to-head record as up to three labelled bar charts: home wins, ties and away wins.
 * On bind it scales every bar to one shared maximum, labels home and away by name in the
 * configured live locale and zeroes their values. Only when tieVisible is set does it also fill
 * the tie bar and animate each bar to its count.
 */
package melnotro.statistics

import android.view.View
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.statistics.LabeledBarChart
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DuelRatioItem(private val tm: TranslationsRepository) : EpoxyModelWithHolder<DuelRatioItem.DuelRatioHolder>() {

    lateinit var item: DuelRatio
    var tieVisible: Boolean = false

    override fun bind(holder: DuelRatioHolder) {

        // Whether the tie bar shows depends only on whether the data has a tie count, not on
        // tieVisible, and GONE removes it from the layout.
        holder.tie.setVisibility(if (item.tie != null) View.VISIBLE else View.GONE)

        // All bars share one max so their lengths compare. When home, tie and away are all 0 (a
        // missing tie counts as 0) the max is 10, so the scale is not 0. For example, home 3, tie 1
        // and away 5 give 5.
        val max = when {
            (item.home?.won == 0 && (item.tie ?: 0) == 0 && item.away?.won == 0) -> 10
            else -> maxOf(item.home?.won ?: 0, item.tie ?: 0, item.away?.won ?: 0)
        }

        holder.home.setMaxValue(max)
        holder.away.setMaxValue(max)
        holder.home.setLabel(item.home?.getName(ConfigurationManager.configuration?.liveLocale))
        holder.away.setLabel(item.away?.getName(ConfigurationManager.configuration?.liveLocale))

        // Reset both bars before any animation
        holder.home.setValue(0)
        holder.away.setValue(0)

        if (tieVisible) {

            // With no tie count the tie bar gets no max, label or value here, since the first step
            // already hid it.
            item.tie?.also {
                holder.tie.setMaxValue(max)
                holder.tie.setLabel(tm.get("stats.label.chart.tie"))
                holder.tie.setValue(0)
                holder.tie.animateValue(item.tie ?: 0, item.canAnimate)
            }

            holder.home.animateValue(item.home?.won ?: 0, item.canAnimate)
            holder.away.animateValue(item.away?.won ?: 0, item.canAnimate)

            // The flag is cleared after the first animated bind, so every later bind of the same
            // DuelRatio passes false to animateValue.
            item.canAnimate = false
        }
    }

    inner class DuelRatioHolder : KotlinHolder() {
        val home by bind<LabeledBarChart>(R.id.home_wins)
        val away by bind<LabeledBarChart>(R.id.away_wins)
        val tie by bind<LabeledBarChart>(R.id.draws)
    }

    companion object {
        const val BAR_MAX = 8
    }
}
