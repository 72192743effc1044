/*
 * Epoxy model for one row of a compact competition ladder with seven columns: rank, name, matches,
 * wins, losses, score and points. The header flag is fixed at construction and decides whether the
 * columns get translated column titles or the values of row. After filling the text, bindLadderRow
 * restyles every column through applyStyles and sets or clears the rank's tinted circle through
 * setRankBackground, so a recycled holder never keeps a previous row's look. If row is null, the
 * rank background is cleared and no row highlight is applied.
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
import app.core.LadderUtils
import app.core.RankFlagColors

@Suppress("NAME_SHADOWING")
abstract class OverviewLadderAdapter2(val tm: TranslationsRepository, val header: Boolean) : com.airbnb.epoxy.EpoxyModelWithHolder<OverviewLadderAdapter2.LadderHolder>() {
    /**
     * Supplies cell text only when header is false, but both modes read it for the rank flag and
     * the highlight.
     */
    var row: OverviewLadderRow? = null

    override fun bind(holder: OverviewLadderAdapter2.LadderHolder) = kotlin.with(holder) {
        bindLadderRow(this)
    }

    open fun bindLadderRow(holder: OverviewLadderAdapter2.LadderHolder) {

        with(tm) {
            with(holder) {
                if (header) {
                    rank.text = get("stats.sport.rank")
                    name.text = get("stats.sport.players.team")
                    matches.text = get("stats.sport.matches")
                    score.text = get("stats.sport.score")
                    points.text = get("stats.sport.points")
                    wins.text = get("stats.sport.wins")
                    loss.text = get("stats.sport.loss")
                } else {
                    // Rank gets a trailing dot, so rank 3 shows as "3.".
                    rank.text = "${row?.rank}."
                    // The name is resolved with the configured live locale.
                    name.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                    matches.text = row?.matches?.toString()
                    wins.text = row?.won?.toString()
                    loss.text = row?.lost?.toString()
                    score.text = row?.score
                    points.text = row?.points?.toString()
                }

                applyStyles(this, header)

                setRankBackground(rank, row?.rankFlag)
                row?.let {
                    // The row highlight follows the row's focus value and is only touched when a
                    // row is set.
                    LadderUtils.INSTANCE.setHighlightBackground(holder.view, it.focus)
                }
            }
        }

    }

    /**
     * Suppression covers the Mode-based setColorFilter overload, which Android marks deprecated.
     */
    @Suppress("DEPRECATION")
    fun setRankBackground(view: TextView, flag: RankFlag?) {
        if (flag == null) {
            // Resource id 0 removes any circle left from a flagged row that was bound earlier to
            // this recycled view.
            view.setBackgroundResource(0)
        } else {
            view.context.apply {
                // mutate() keeps the tint local to this view instead of sharing it with other
                // copies of the circle drawable.
                val drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_statistics_circle_blue)?.mutate()
                val color = androidx.core.content.ContextCompat.getColor(this, RankFlagColors.getRankFlagColor(flag))
                drawable?.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
                view.background = drawable
            }
        }
    }

    fun applyStyles(holder: LadderHolder, header: Boolean) {
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        with(holder) {
            // Only the rank cell switches to the highlighted style, and only when the row carries
            // a rank flag, matching the colored circle behind it.
            rank.setTextAppearanceCompat(
                if (row?.rankFlag == null)
                    style
                else
                    R.style.StatisticsTableRowHighlighted
            )
            name.setTextAppearanceCompat(style)
            matches.setTextAppearanceCompat(style)
            wins.setTextAppearanceCompat(style)
            loss.setTextAppearanceCompat(style)
            score.setTextAppearanceCompat(style)
            points.setTextAppearanceCompat(style)
        }

    }

    inner class LadderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val name: TextView by bind(R.id.statistics_column_2)
        val matches: TextView by bind(R.id.statistics_column_3)
        val wins: TextView by bind(R.id.statistics_column_4)
        val loss: TextView by bind(R.id.statistics_column_5)
        val score: TextView by bind(R.id.statistics_column_6)
        val points: TextView by bind(R.id.statistics_column_7)
    }
}
