/*
 * Renders one row of a competition top-scorers table as an Epoxy model, showing either the
 * translated column headings or one scorer's data. Which one is fixed at construction by
 * showHeader. Epoxy calls bind with a holder whose three TextViews come from the layout; bind
 * fills their text first and then applies the header or row table style.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder

internal abstract class CompetitionScorersItem(
    private val tm: TranslationsRepository,
    private val showHeader: Boolean
) : EpoxyModelWithHolder<CompetitionScorersItem.ScorerHolder>() {

    /**
     * From Java the setter is named updateScorerRow. The row is read only when showHeader is
     * false, and while it is null every data column gets null text.
     */
    @set:JvmName("updateScorerRow")
    var scorerRow: CompetitionScorerRow? = null

    override fun bind(holder: ScorerHolder) {
        if (showHeader) {
            holder.playerName.text = tm["stats.sport.players.player"]
            holder.team.text = tm["stats.sport.players.team"]
            holder.goals.text = tm["stats.sport.players.goals"]
        } else {
            holder.playerName.text = scorerRow?.playerName
            // The team name is looked up by the configured live locale, so a missing configuration
            // or locale looks up a null key.
            holder.team.text = scorerRow?.teamName
                ?.get(ConfigurationManager.configuration?.liveLocale)
            holder.goals.text = scorerRow?.goals?.toString()
        }

        applyStyle(holder, showHeader)
    }

    private fun applyStyle(holder: ScorerHolder, header: Boolean) {
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.playerName.setTextAppearanceCompat(style)
        holder.team.setTextAppearanceCompat(style)
        holder.goals.setTextAppearanceCompat(style)
    }

    inner class ScorerHolder : KotlinHolder() {
        val playerName: TextView by bind(R.id.statistics_column_1)
        val team: TextView by bind(R.id.statistics_column_2)
        val goals: TextView by bind(R.id.statistics_column_3)
    }
}
