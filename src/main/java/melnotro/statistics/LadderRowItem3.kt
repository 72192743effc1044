/*
 * Renders one league-table row as an Epoxy model: either a header with translated column titles or
 * a data row filled from row. The constructor flags fix the layout. isHeader chooses labels or
 * values and the text style. canHaveDraw chooses whether columns four to six show draws and
 * losses, or overtime wins, overtime losses and regular losses. bind delegates to populate, which
 * resets text, visibility, style and highlight on every bind.
 */
package melnotro.statistics

import android.view.View
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearance as applyTextAppearance
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils

internal abstract class LadderRowItem3(
    private val tm: TranslationsRepository,
    private val isHeader: Boolean,
    private val canHaveDraw: Boolean,
) : EpoxyModelWithHolder<LadderRowItem3.LadderRowHolder>() {
    /**
     * Data for a non-header row, set before binding; while it is null, value cells get null text
     * and the highlight step is skipped.
     */
    var row: FormLadderRow? = null

    override fun bind(holder: LadderRowHolder) = populate(holder)

    open fun populate(holder: LadderRowHolder) {
        if (isHeader) {
            with(holder) {
                rank.text = tm.get("stats.sport.rank")
                player.text = tm.get("stats.sport.players.team")

                wins.text = tm.get("stats.sport.wins")

                if (canHaveDraw) {
                    draw.text = tm.get("stats.sport.draw")
                    loss.text = tm.get("stats.sport.loss")
                } else {
                    draw.text = tm.get("stats.sport.overtimewins")
                    loss.text = tm.get("stats.sport.overtimeloss")
                    forOvertime.text = tm.get("stats.sport.loss")
                }

                series.text = tm.get("stats.sport.streak")
            }
        } else {
            with(holder) {
                // Rank 3 renders as "3."; a null row or rank yields "null." through the string
                // template.
                rank.text = "${row?.rank}."
                // The team name is looked up with the live locale from the current configuration,
                // and any null along the way leaves the cell with null text.
                player.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)

                wins.text = row?.won?.toString()

                if (canHaveDraw) {
                    draw.text = row?.tie?.toString()
                    loss.text = row?.lost?.toString()
                } else {
                    draw.text = row?.wonOvertime?.toString()
                    loss.text = row?.lostOvertime?.toString()
                    forOvertime.text = row?.lost?.toString()
                }

                series.text = row?.streak
            }
        }

        // the extra losses column is only used for sports without draws
        with(holder) {
            // Set on every bind for headers and data rows alike, because a recycled view may still
            // carry the other visibility.
            forOvertime.visibility = if (!canHaveDraw) View.VISIBLE else View.GONE
        }

        // Styles are reapplied on each bind so a view recycled from a header row does not keep
        // header styling, and the reverse.
        applyStyle(holder, isHeader)

        row?.let { r ->
            LadderUtils.INSTANCE.setHighlightBackground(holder.view, r.focus)
        }
    }

    /**
     * Uses the header style when isHeader is true and the row style otherwise, on all seven
     * columns including the possibly hidden sixth.
     */
    fun applyStyle(holder: LadderRowHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        with(holder) {
            rank.applyTextAppearance(style)
            player.applyTextAppearance(style)
            wins.applyTextAppearance(style)
            loss.applyTextAppearance(style)
            draw.applyTextAppearance(style)
            series.applyTextAppearance(style)
            forOvertime.applyTextAppearance(style)
        }
    }

    inner class LadderRowHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val player: TextView by bind(R.id.statistics_column_2)
        val wins: TextView by bind(R.id.statistics_column_3)
        val draw: TextView by bind(R.id.statistics_column_4)
        val loss: TextView by bind(R.id.statistics_column_5)
        val forOvertime: TextView by bind(R.id.statistics_column_6)
        val series: TextView by bind(R.id.statistics_column_7)
    }
}
