/*
 * Renders one row of a nine-column league table: rank, team, matches, wins, overtime wins,
 * overtime losses, losses, score and points. A header model fills the cells with translated
 * titles, and any other model reads them from the assigned row. After the text is set, the style
 * is applied. Then the rank cell gets a coloured circle background if the row has a rank flag.
 * Last, the row's focus value, if any, sets the highlight background through LadderUtils.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import app.core.LadderUtils
import app.core.RankFlagColors

abstract class OverviewLadderItem(
    val tm: TranslationsRepository,
    val header: Boolean,
) : EpoxyModelWithHolder<OverviewLadderItem.OverviewHolder>() {
    /**
     * Non-header models need this set before bind. With null, every data cell is empty and the
     * rank cell shows "null.".
     */
    var row: OverviewLadderRow? = null

    override fun bind(holder: OverviewHolder) {
        if (header) {
            holder.rank.text = tm["stats.sport.rank"]
            holder.team.text = tm["stats.sport.players.team"]
            holder.matches.text = tm["stats.sport.matches"]
            holder.loss.text = tm["stats.sport.loss"]
            holder.score.text = tm["stats.sport.score"]
            holder.wins.text = tm["stats.sport.wins"]
            holder.overtimeWins.text = tm["stats.sport.overtimewins"]
            holder.overtimeLoss.text = tm["stats.sport.overtimeloss"]
            holder.points.text = tm["stats.sport.points"]
        } else {
            holder.rank.text = "${row?.rank}."
            holder.team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.matches.text = row?.matches?.toString()
            holder.wins.text = row?.won?.toString()
            holder.overtimeWins.text = row?.wonOvertime?.toString()
            holder.overtimeLoss.text = row?.lostOvertime?.toString()
            holder.loss.text = row?.lost?.toString()
            holder.score.text = row?.score
            holder.points.text = row?.points?.toString()
        }
        applyStyle(holder, header)
        // This runs for header models too, using whatever row is assigned. With no row, the rank
        // background is cleared.
        applyRankFlag(holder.rank, row?.rankFlag)
        row?.focus?.let { LadderUtils.INSTANCE.setHighlightBackground(holder.view, it) }
    }

    fun applyRankFlag(
        view: TextView,
        rankFlag: RankFlag?,
    ) {
        if (rankFlag == null) {
            // Resource id 0 removes any circle left on this recycled view by an earlier bind.
            view.setBackgroundResource(0)
        } else {
            // mutate() gives this view its own drawable state, so the colour filter does not tint
            // other users of the same resource. The !! throws if the drawable cannot be loaded.
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_statistics_circle_blue)!!.mutate()
            // RankFlagColors maps the flag to a colour resource. SRC_ATOP paints that colour only
            // over the drawable's opaque pixels, which keeps the circle shape.
            drawable.setColorFilter(ContextCompat.getColor(view.context, RankFlagColors.getRankFlagColor(rankFlag)), PorterDuff.Mode.SRC_ATOP)
            view.background = drawable
        }
    }

    fun applyStyle(
        holder: OverviewHolder,
        header: Boolean,
    ) {
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        // The rank cell alone switches to the highlighted row style when the row has a rank flag,
        // overriding the header or row style chosen above.
        holder.rank.setTextAppearanceCompat(if (row?.rankFlag == null) style else R.style.StatisticsTableRowHighlighted)
        holder.team.setTextAppearanceCompat(style)
        holder.matches.setTextAppearanceCompat(style)
        holder.wins.setTextAppearanceCompat(style)
        holder.overtimeLoss.setTextAppearanceCompat(style)
        holder.loss.setTextAppearanceCompat(style)
        holder.score.setTextAppearanceCompat(style)
        holder.overtimeWins.setTextAppearanceCompat(style)
        holder.points.setTextAppearanceCompat(style)
    }

    inner class OverviewHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val team by bind<TextView>(R.id.statistics_column_2)
        val matches by bind<TextView>(R.id.statistics_column_3)
        val wins by bind<TextView>(R.id.statistics_column_4)
        val overtimeWins by bind<TextView>(R.id.statistics_column_5)
        val overtimeLoss by bind<TextView>(R.id.statistics_column_6)
        val loss by bind<TextView>(R.id.statistics_column_7)
        val score by bind<TextView>(R.id.statistics_column_8)
        val points by bind<TextView>(R.id.statistics_column_9)
    }
}
