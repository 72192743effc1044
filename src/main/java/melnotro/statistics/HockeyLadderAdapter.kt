/*
 * Renders one line of a hockey standings table as an Epoxy model, either as the column header or
 * as a team's data line. The header constructor flag chooses between translated column titles and
 * values read from the FormLadderRow. After the text is set, bind restyles all seven columns with
 * the header or row text appearance. Whenever row is non-null, even in header mode, the background
 * is also set from its focus flag through LadderUtils.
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

abstract class HockeyLadderAdapter(
    internal val translations: TranslationsRepository,
    internal val header: Boolean,
) : BaseBinder<HockeyLadderAdapter.HockeyLadderHolder>() {
    /**
     * The JvmName annotations give this property the Java accessor names getItem and setItem
     * instead of getRow and setRow.
     */
    @get:JvmName("getItem") @set:JvmName("setItem")
    internal var row: FormLadderRow? = null

    /**
     * Binds the layout's columns 1 to 7 in this order: rank, team, wins, overtime wins, overtime
     * losses, losses and streak.
     */
    inner class HockeyLadderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val team: TextView by bind(R.id.statistics_column_2)
        val wins: TextView by bind(R.id.statistics_column_3)
        val overtimeWins: TextView by bind(R.id.statistics_column_4)
        val overtimeLoss: TextView by bind(R.id.statistics_column_5)
        val loss: TextView by bind(R.id.statistics_column_6)
        val series: TextView by bind(R.id.statistics_column_7)
    }

    override fun bind(holder: HockeyLadderHolder) {
        with(holder) {
            // This local copy is what the reads below and the highlight block use.
            val row = row

            if (header) {
                rank.text = translations.get("stats.sport.rank")
                team.text = translations.get("stats.sport.players.team")
                wins.text = translations.get("stats.sport.wins")
                overtimeWins.text = translations.get("stats.sport.overtimewins")
                overtimeLoss.text = translations.get("stats.sport.overtimeloss")
                loss.text = translations.get("stats.sport.loss")
                series.text = translations.get("stats.sport.streak")
            } else {
                // A rank of 3 is shown as "3.".
                rank.text = "${row?.rank}."
                // Picks the team name from the row's name by the live locale in the current
                // configuration.
                team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                // A null row or a null count sets null text, which a TextView shows as empty.
                wins.text = row?.won?.toString()
                overtimeWins.text = row?.wonOvertime?.toString()
                overtimeLoss.text = row?.lostOvertime?.toString()
                loss.text = row?.lost?.toString()
                series.text = this@HockeyLadderAdapter.row?.streak
            }

            // Runs on every bind, so a reused holder always ends up with the style that matches
            // this model's mode.
            applyColumnStyles(this, header)

            // Highlights the row of the team in focus
            row?.let {
                // Nothing in bind resets the background, so when row is null the holder keeps
                // whatever background it had before.
                LadderUtils.INSTANCE.setHighlightBackground(view, it.focus)
            }
        }
    }

    /**
     * Applies one style, header or row, to every bound column.
     */
    private fun applyColumnStyles(holder: HockeyLadderHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow

        with(holder) {
            rank.applyTextAppearance(style)
            team.applyTextAppearance(style)
            wins.applyTextAppearance(style)
            overtimeWins.applyTextAppearance(style)
            overtimeLoss.applyTextAppearance(style)
            loss.applyTextAppearance(style)
            series.applyTextAppearance(style)
        }
    }
}
