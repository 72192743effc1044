/*
 * Epoxy model for one line of an over/under goals table, showing either translated column titles
 * or a team's over, under and average values. The header flag is fixed at construction and picks
 * the branch in bind. Each branch applies the five column styles first and then fills in the text.
 * H0 and g1 take a loosely typed holder, cast it and pass it on to bind.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.applyTextAppearance
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder

abstract class OverUnderAdapter(
    private val header: Boolean,
    private val translations: TranslationsRepository,
) : EpoxyModelWithHolder<OverUnderAdapter.OverUnderHolder>() {
    /**
     * Only read in data mode; if it stays null, every data cell except rank gets null text.
     */
    var row: OverUnderRow? = null

    /**
     * Binds columns 1 to 5 as rank, team, over, under and average.
     */
    inner class OverUnderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val team: TextView by bind(R.id.statistics_column_2)
        val over: TextView by bind(R.id.statistics_column_3)
        val under: TextView by bind(R.id.statistics_column_4)
        val avg: TextView by bind(R.id.statistics_column_5)
    }

    /**
     * Casts any object to OverUnderHolder; any other type throws ClassCastException before bind
     * runs.
     */
    fun H0(holder: Any) {
        bind(holder as OverUnderHolder)
    }

    /**
     * Does the same cast-and-forward for an EpoxyHolder reference, so it also needs an
     * OverUnderHolder.
     */
    fun g1(holder: EpoxyHolder) {
        bind(holder as OverUnderHolder)
    }

    override fun bind(holder: OverUnderHolder) {
        with(holder) {
            // The header branch uses only translations and never reads row.
            if (header) {
                applyColumnStyles(this, true)
                rank.text = translations.get("stats.sport.rank")
                team.text = translations.get("stats.sport.players.team")
                over.text = translations.get("stats.sport.goals.over")
                under.text = translations.get("stats.sport.goals.under")
                avg.text = translations.get("stats.sport.goals.average")
            } else {
                applyColumnStyles(this, false)
                // Rank 5 becomes "5."; over, under and avg are shown in their toString form.
                rank.text = "${row?.rank}."
                // Picks the team name by the configured live locale.
                team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
                over.text = row?.over?.toString()
                under.text = row?.under?.toString()
                avg.text = row?.avg?.toString()
            }
        }
    }

    /**
     * Picks the header or row text appearance and applies it to all five columns.
     */
    private fun applyColumnStyles(holder: OverUnderHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow

        with(holder) {
            rank.applyTextAppearance(style)
            team.applyTextAppearance(style)
            over.applyTextAppearance(style)
            under.applyTextAppearance(style)
            avg.applyTextAppearance(style)
        }
    }
}
