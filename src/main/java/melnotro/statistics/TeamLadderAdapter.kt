/*
 * Binds one row of a seven-column team table: either translated header labels or the values of one
 * `OverviewLadderRow`. Unlike the overview table, it always shows draws and has no score or rating
 * column. After setting the texts, `bind` applies text styles, then the rank badge, then the focus
 * highlight.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextStyle
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseBinder
import app.core.LadderUtils
import app.core.RankFlagColors

abstract class TeamLadderAdapter(
    val tm: TranslationsRepository,
    val isHeader: Boolean
) : BaseBinder<TeamLadderAdapter.TeamRowHolder>() {

    inner class TeamRowHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val name: TextView by bind(R.id.statistics_column_2)
        val matches: TextView by bind(R.id.statistics_column_3)
        val wins: TextView by bind(R.id.statistics_column_4)
        val draw: TextView by bind(R.id.statistics_column_5)
        val loss: TextView by bind(R.id.statistics_column_6)
        /**
         * Points is bound to `statistics_column_7`, which in the overview layout holds the score
         * column.
         */
        val points: TextView by bind(R.id.statistics_column_7)
    }

    /**
     * Null for the header row, which then gets no rank badge because `rankFlag` reads as null.
     */
    var row: OverviewLadderRow? = null

    override fun bind(holder: TeamRowHolder) {
        with(holder) {
            if (isHeader) {
                rank.text = tm.translate("stats.sport.rank")
                name.text = tm.translate("stats.sport.players.team")
                matches.text = tm.translate("stats.sport.matches")
                points.text = tm.translate("stats.sport.points")
                wins.text = tm.translate("stats.sport.wins")
                draw.text = tm.translate("stats.sport.draw")
                loss.text = tm.translate("stats.sport.loss")

            } else {
                rank.text = "${row?.rank}."
                // Looked up by the configured live locale.
                name.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                matches.text = row?.matches?.toString()
                wins.text = row?.won?.toString()
                draw.text = row?.tie?.toString()
                loss.text = row?.lost?.toString()
                // Always shows points here; rating is not consulted.
                points.text = row?.points?.toString()
            }

            applyStyles(this, isHeader)
            applyRankFlag(rank, row?.rankFlag)
            // A missing row or focus returns early, so `setHighlightBackground` runs only for rows
            // with a non-null focus.
            LadderUtils.INSTANCE.setHighlightBackground(view, row?.focus ?: return)
        }
    }

    private fun applyRankFlag(view: TextView, rankFlag: RankFlag?) {
        if (rankFlag == null) {
            // Id 0 clears any badge a recycled view may still carry.
            view.setBackgroundResource(0)
        } else {
            // The drawable is mutated before tinting so other views using the same resource keep
            // their own color.
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_statistics_circle_blue)!!.mutate()
            drawable.setColorFilter(ContextCompat.getColor(view.context, RankFlagColors.getRankFlagColor(rankFlag)), PorterDuff.Mode.SRC_ATOP)
            view.background = drawable
        }
    }

    private fun applyStyles(holder: TeamRowHolder, header: Boolean) {
        with(holder) {
            val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
            // A flagged rank gets the highlighted style; every other column uses the header or row
            // style.
            rank.setTextStyle(if (row?.rankFlag != null) R.style.StatisticsTableRowHighlighted else style)
            name.setTextStyle(style)
            matches.setTextStyle(style)
            wins.setTextStyle(style)
            loss.setTextStyle(style)
            points.setTextStyle(style)
            draw.setTextStyle(style)
        }
    }
}
