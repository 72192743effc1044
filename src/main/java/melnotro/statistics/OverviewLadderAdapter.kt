/*
 * Binds one row of an eight-column league table: either the translated header labels or the values
 * of one `OverviewLadderRow`. `hasDraws` chooses between two layouts. In the draw layout the score
 * column is hidden. In the overtime layout the draw and loss columns carry overtime results and
 * the score column carries regular losses. The header and data branches use the same mapping, so
 * labels line up with values. After setting the texts, `bind` applies text styles, then a colored
 * rank badge, then the focus highlight.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.view.View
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

abstract class OverviewLadderAdapter(
    val tm: TranslationsRepository,
    val isHeader: Boolean,
    val hasDraws: Boolean,
    val showPercent: Boolean
) : BaseBinder<OverviewLadderAdapter.OverviewRowHolder>() {

    companion object {
        /**
         * Equals the number of column views in `OverviewRowHolder`.
         */
        const val COLUMN_COUNT = 8
    }

    inner class OverviewRowHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val name: TextView by bind(R.id.statistics_column_2)
        val matches: TextView by bind(R.id.statistics_column_3)
        val wins: TextView by bind(R.id.statistics_column_4)
        val draw: TextView by bind(R.id.statistics_column_5)
        val loss: TextView by bind(R.id.statistics_column_6)
        val score: TextView by bind(R.id.statistics_column_7)
        val points: TextView by bind(R.id.statistics_column_8)
    }

    /**
     * Read by both branches of `bind`; in the header branch it is used only for `rankFlag` and
     * `focus`.
     */
    var row: OverviewLadderRow? = null

    override fun bind(holder: OverviewRowHolder) {
        with(holder) {
            if (isHeader) {
                rank.text = tm.translate("stats.sport.rank")
                name.text = tm.translate("stats.sport.name")
                matches.text = tm.translate("stats.sport.matches")
                wins.text = tm.translate("stats.sport.wins")

                if (hasDraws) {
                    draw.text = tm.translate("stats.sport.draw")
                    loss.text = tm.translate("stats.sport.loss")
                    score.visibility = View.GONE
                } else {
                    draw.text = tm.translate("stats.sport.overtimewins")
                    loss.text = tm.translate("stats.sport.overtimeloss")
                    score.text = tm.translate("stats.sport.loss")
                    score.visibility = View.VISIBLE
                }

                // `showPercent` changes only the header label; data cells still come from rating
                // or points below.
                if (showPercent) {
                    points.text = "%"
                } else {
                    points.text = tm.translate("stats.sport.points")
                }

            } else {
                rank.text = "${row?.rank}."
                // The name is a per-locale lookup keyed by the configured live locale.
                name.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                matches.text = row?.matches?.toString()
                wins.text = row?.won?.toString()

                if (hasDraws) {
                    draw.text = row?.tie?.toString()
                    loss.text = row?.lost?.toString()
                    score.visibility = View.GONE
                } else {
                    draw.text = row?.wonOvertime?.toString()
                    loss.text = row?.lostOvertime?.toString()
                    score.text = row?.lost?.toString()
                    score.visibility = View.VISIBLE
                }

                // When a rating is present it fills the points column, and points is not shown.
                if (row?.rating != null) {
                    points.text = row?.rating?.toString()
                } else {
                    points.text = row?.points?.toString()
                }
            }

            applyStyles(this, isHeader)
            applyRankFlag(rank, row?.rankFlag)
            // When `row` or its `focus` is null, the elvis return ends `bind` here without calling
            // `setHighlightBackground`.
            LadderUtils.INSTANCE.setHighlightBackground(view, row?.focus ?: return)
        }
    }

    private fun applyRankFlag(view: TextView, rankFlag: RankFlag?) {
        if (rankFlag == null) {
            // Resource id 0 removes any badge left from an earlier bind of this view.
            view.setBackgroundResource(0)
        } else {
            // `mutate` gives this view its own drawable state, so the color filter does not tint
            // other uses of the same circle resource.
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_statistics_circle_blue)!!.mutate()
            // `SRC_ATOP` recolors only the circle's painted pixels with the flag color, keeping
            // its shape.
            drawable.setColorFilter(
                ContextCompat.getColor(view.context, RankFlagColors.getRankFlagColor(rankFlag)),
                PorterDuff.Mode.SRC_ATOP
            )
            view.background = drawable
        }
    }

    private fun applyStyles(holder: OverviewRowHolder, header: Boolean) {
        with(holder) {
            val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
            // The rank cell takes the highlighted style whenever a rank flag exists, even in the
            // header branch.
            rank.setTextStyle(if (row?.rankFlag != null) R.style.StatisticsTableRowHighlighted else style)
            name.setTextStyle(style)
            matches.setTextStyle(style)
            wins.setTextStyle(style)
            loss.setTextStyle(style)
            score.setTextStyle(style)
            points.setTextStyle(style)
            draw.setTextStyle(style)
        }
    }
}
