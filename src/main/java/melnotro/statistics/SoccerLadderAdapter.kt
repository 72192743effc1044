/*
 * Renders one line of a soccer standings table as an Epoxy model, either as translated column
 * titles or as a team's wins, draws, losses and streak. The header constructor flag picks the
 * branch. After filling the text, bind applies the header or row text appearance to all six bound
 * columns. Whenever row is non-null, the background is set from its focus flag through
 * LadderUtils, even in header mode.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.applyTextAppearance
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseBinder
import com.airbnb.epoxy.EpoxyHolder
import app.core.LadderUtils

abstract class SoccerLadderAdapter(
    internal val translations: TranslationsRepository,
    internal val header: Boolean,
) : BaseBinder<SoccerLadderAdapter.SoccerLadderHolder>() {
    /**
     * Through JvmName, Java callers see getItem and setItem for this property.
     */
    @get:JvmName("getItem") @set:JvmName("setItem")
    internal var row: FormLadderRow? = null

    inner class SoccerLadderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val team: TextView by bind(R.id.statistics_column_2)
        val wins: TextView by bind(R.id.statistics_column_3)
        val draw: TextView by bind(R.id.statistics_column_4)
        /**
         * Losses use column 6 and skip column 5, so this model never writes column 5 of the
         * layout.
         */
        val loss: TextView by bind(R.id.statistics_column_6)
        val series: TextView by bind(R.id.statistics_column_7)
    }

    override fun bind(holder: SoccerLadderHolder) {
        with(holder) {
            // The null-safe reads and the highlight block below use this local snapshot.
            val row = row

            if (header) {
                rank.text = translations.get("stats.sport.rank")
                team.text = translations.get("stats.sport.players.team")
                wins.text = translations.get("stats.sport.wins")
                draw.text = translations.get("stats.sport.draw")
                loss.text = translations.get("stats.sport.loss")
                series.text = translations.get("stats.sport.streak")
            } else {
                // A rank of 1 is shown as "1.".
                rank.text = "${row?.rank}."
                // Picks the team name from the row by the live locale in the current
                // configuration.
                team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                wins.text = row?.won?.toString()
                // Draws come from the row's tie count; a null row or a null value leaves the cell
                // empty.
                draw.text = row?.tie?.toString()
                loss.text = row?.lost?.toString()
                series.text = this@SoccerLadderAdapter.row?.streak
            }

            // Applied on every bind, so header and data styles never carry over on a reused
            // holder.
            applyColumnStyles(this, header)

            // Highlights the row of the team in focus
            row?.let {
                // Not called when row is null, and nothing else in bind resets the background.
                LadderUtils.INSTANCE.setHighlightBackground(view, it.focus)
            }
        }
    }

    /**
     * Applies one text appearance to all six bound columns; column 5 is left alone.
     */
    private fun applyColumnStyles(holder: SoccerLadderHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow

        with(holder) {
            rank.applyTextAppearance(style)
            team.applyTextAppearance(style)
            wins.applyTextAppearance(style)
            draw.applyTextAppearance(style)
            loss.applyTextAppearance(style)
            series.applyTextAppearance(style)
        }
    }
}
