/*
 * Renders a home-versus-away comparison as an Epoxy model, with two team labels and three bar
 * charts for the for, against and total averages. statsType picks goals labels for handball and
 * points labels for every other type. bind feeds index 0, 1 and 2 of each team's value list into
 * the three charts, in that order.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.statistics.LeftRightLabelBarChart
import com.airbnb.epoxy.EpoxyModelWithHolder

internal abstract class TeamComparisonItem(
    private val tm: TranslationsRepository,
    private val statsType: StatsType
) : EpoxyModelWithHolder<TeamComparisonItem.TeamComparisonHolder>() {

    /**
     * All four properties are lateinit and must be set before bind, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmName("updateHomeName")
    lateinit var homeName: String
    @set:JvmName("updateAwayName")
    lateinit var awayName: String
    @set:JvmName("updateValuesHome")
    lateinit var valuesHome: List<Int>
    @set:JvmName("updateValuesAway")
    lateinit var valuesAway: List<Int>

    override fun bind(holder: TeamComparisonHolder) {
        holder.home.text = homeName
        holder.away.text = awayName

        if (statsType == StatsType.HANDBALL) {
            holder.barFor.setCenterText(tm["stats.avg.for.goals"])
            holder.barAgainst.setCenterText(tm["stats.avg.against.goals"])
            holder.barTotal.setCenterText(tm["stats.avg.total.goals"])
        } else {
            holder.barFor.setCenterText(tm["stats.avg.for.points"])
            holder.barAgainst.setCenterText(tm["stats.avg.against.points"])
            holder.barTotal.setCenterText(tm["stats.avg.total.points"])
        }

        // A list shorter than three fills the missing slots with 0. For example, valuesHome = [30,
        // 25] gives barFor 30 and barAgainst 25, and gives the total chart 0 for home.
        holder.barFor.updateValues(
            valuesHome.getOrElse(0) { 0 },
            valuesAway.getOrElse(0) { 0 },
            true
        )
        holder.barAgainst.updateValues(
            valuesHome.getOrElse(1) { 0 },
            valuesAway.getOrElse(1) { 0 },
            true
        )
        holder.barTotal.updateValues(
            valuesHome.getOrElse(2) { 0 },
            valuesAway.getOrElse(2) { 0 },
            true
        )
    }

    inner class TeamComparisonHolder : KotlinHolder() {
        val home: TextView by bind(R.id.label_home)
        val away: TextView by bind(R.id.label_away)
        val barFor: LeftRightLabelBarChart by bind(R.id.bar_for)
        val barAgainst: LeftRightLabelBarChart by bind(R.id.bar_against)
        val barTotal: LeftRightLabelBarChart by bind(R.id.bar_total)
    }
}
