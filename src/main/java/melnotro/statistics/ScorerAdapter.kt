/*
 * Epoxy model for one line of a player scoring table with player, goals, assists and points
 * columns. In header mode bind fills the columns with translated titles. Otherwise it fills them
 * with values from the AssistsPointsScorerRow. In both cases it then applies the matching text
 * appearance. The player name is used as stored, with no locale lookup.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.applyTextAppearance
import cz.pelvalin.fortuna.model.statistics.competition.scorers.AssistsPointsScorerRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseBinder
import com.airbnb.epoxy.EpoxyHolder

abstract class ScorerAdapter(
    private val translations: TranslationsRepository,
    private val header: Boolean,
) : BaseBinder<ScorerAdapter.ScorerHolder>() {
    /**
     * Only read in data mode; while it is null, all four cells get null text.
     */
    var row: AssistsPointsScorerRow? = null

    /**
     * Binds columns 1 to 4 as player, goals, assists and points.
     */
    inner class ScorerHolder : KotlinHolder() {
        val playerName: TextView by bind(R.id.statistics_column_1)
        val goals: TextView by bind(R.id.statistics_column_2)
        val assists: TextView by bind(R.id.statistics_column_3)
        val points: TextView by bind(R.id.statistics_column_4)
    }

    override fun bind(holder: ScorerHolder) {
        with(holder) {
            if (header) {
                playerName.text =
                    translations.get("stats.sport.players.player")
                goals.text =
                    translations.get("stats.sport.players.goals")
                assists.text =
                    translations.get("stats.sport.players.asist")
                points.text =
                    translations.get("stats.sport.points")
            } else {
                // Shows the row's player name directly, unlike the team names, which are picked
                // per locale.
                playerName.text = row?.playerName
                goals.text = row?.goals?.toString()
                assists.text = row?.assists?.toString()
                points.text = row?.points?.toString()
            }

            // Styling comes after the text and runs on every bind, so a reused holder gets this
            // model's mode.
            applyColumnStyles(this, header)
        }
    }

    /**
     * Applies the chosen header or row style to all four columns.
     */
    private fun applyColumnStyles(holder: ScorerHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow

        with(holder) {
            playerName.applyTextAppearance(style)
            goals.applyTextAppearance(style)
            assists.applyTextAppearance(style)
            points.applyTextAppearance(style)
        }
    }
}
