/*
 * Shows an over/under comparison for the two sides of a duel. It displays team names, average
 * labels, raw over and under counts, and two ring charts whose value is the share of over results.
 * item supplies the duel and the index of the data set to show. When animate is set, each ring
 * animates to its percentage, starting from zero only while the duel's canAnimate flag is still
 * true; populate then clears that flag.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.statistics.RingChart
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

internal abstract class OverUnderDuelItem(private val tm: TranslationsRepository) : EpoxyModelWithHolder<OverUnderDuelItem.OverUnderHolder>() {
    /**
     * Must be assigned before bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: OverUnderDuelIndex
    var animate: Boolean = false


    override fun bind(h: OverUnderHolder) = populate(h as OverUnderHolder)

    open fun populate(holder: OverUnderHolder) {
        with(holder) {
            homeName.text = item.duel.home?.getName()
            awayName.text = item.duel.away?.getName()

            // getOrNull turns a missing list or an out-of-range index into null, so all four
            // counts fall back to 0.
            val data = item.duel.overUnderDataList?.getOrNull(item.index)

            val homeUnder = data?.homeUnder ?: 0
            val homeOver = data?.homeOver ?: 0
            val awayUnder = data?.awayUnder ?: 0
            val awayOver = data?.awayOver ?: 0

            val homeAvg = item.duel.home?.avg
            val awayAvg = item.duel.away?.avg

            homeRing.setTopLabel(homeAvg?.toString())
            awayRing.setTopLabel(awayAvg?.toString())

            val avgLabel = tm.get("stats.sport.goals.average")
            homeRing.setBottomLabel(avgLabel)
            awayRing.setBottomLabel(avgLabel)

            // Qualified with holder because the local count values shadow the holder's TextViews
            // of the same names inside with.
            holder.homeOver.text = homeOver.toString()
            holder.homeUnder.text = homeUnder.toString()
            holder.awayOver.text = awayOver.toString()
            holder.awayUnder.text = awayUnder.toString()

            if (animate) {
                // the rings show the share of "over" results in percent
                if (homeUnder > 0 || homeOver > 0) {
                    // Restarts from 0 on the first animated bind of the duel; later binds keep the
                    // ring's current value so it animates from where it stands.
                    homeRing.setActualValue(if (item.duel.canAnimate) 0 else homeRing.actualValue)
                    // Integer division: 7 over and 3 under give 70, and 1 over and 2 under give
                    // 33; the guard above keeps the divisor non-zero.
                    homeRing.animateToValue(homeOver * 100 / (homeUnder + homeOver), true)
                }

                if (awayOver > 0 || awayUnder > 0) {
                    awayRing.setActualValue(if (item.duel.canAnimate) 0 else awayRing.actualValue)
                    awayRing.animateToValue(awayOver * 100 / (awayOver + awayUnder), true)
                }

                // The flag lives on the duel object, so any item referring to that same duel also
                // stops restarting from zero.
                item.duel.canAnimate = false
            }

            over.text = tm.get("stats.sport.goals.over")
            under.text = tm.get("stats.sport.goals.under")
            notice.text = tm.get("stats.sport.goals.notice")
        }
    }

    inner class OverUnderHolder : KotlinHolder() {
        val homeRing: RingChart by bind(R.id.ring_left)
        val awayRing: RingChart by bind(R.id.ring_right)

        val homeName: TextView by bind(R.id.team_left)
        val awayName: TextView by bind(R.id.team_right)

        val homeUnder: TextView by bind(R.id.under_left)
        val awayUnder: TextView by bind(R.id.under_right)

        val homeOver: TextView by bind(R.id.over_left)
        val awayOver: TextView by bind(R.id.over_right)

        val over: TextView by bind(R.id.over)
        val under: TextView by bind(R.id.under)

        val notice: TextView by bind(R.id.notice)
    }
}
