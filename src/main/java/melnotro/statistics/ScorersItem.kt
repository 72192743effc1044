/*
 * Renders one row of a five-column scorers table: player name, team, goals, assists and points. A
 * header model shows translated column titles in the header style. Otherwise each cell comes from
 * the assigned row, with numbers converted by toString, and the row style is used. Unlike the
 * ladder rows, it draws no rank flag or highlight background.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ScorersItem(
    val tm: TranslationsRepository,
    val header: Boolean,
) : EpoxyModelWithHolder<ScorersItem.ScorersHolder>() {
    /**
     * JvmName makes Java callers use updateRow instead of setRow.
     */
    @set:JvmName("updateRow")
    var row: CompetitionAssistsPointsScorerRow? = null

    override fun bind(holder: ScorersHolder) {
        if (header) {
            holder.playerName.text = tm["stats.sport.players.player"]
            holder.team.text = tm["stats.sport.players.team"]
            holder.goals.text = tm["stats.sport.players.goals"]
            holder.assists.text = tm["stats.sport.players.asist"]
            holder.points.text = tm["stats.sport.points"]
        } else {
            holder.playerName.text = row?.playerName
            // Only the team name is localized with the live locale, while the player name is shown
            // as stored. Null values leave the cell empty.
            holder.team.text = row?.teamName?.get(ConfigurationManager.configuration?.liveLocale)
            holder.goals.text = row?.goals?.toString()
            holder.assists.text = row?.assists?.toString()
            holder.points.text = row?.points?.toString()
        }
        // The style is set again on every bind because a recycled view may still carry the style
        // of a previous model.
        applyStyle(holder, header)
    }

    fun applyStyle(
        holder: ScorersHolder,
        header: Boolean,
    ) {
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.playerName.setTextAppearanceCompat(style)
        holder.team.setTextAppearanceCompat(style)
        holder.goals.setTextAppearanceCompat(style)
        holder.assists.setTextAppearanceCompat(style)
        holder.points.setTextAppearanceCompat(style)
    }

    inner class ScorersHolder : KotlinHolder() {
        val playerName by bind<TextView>(R.id.statistics_column_1)
        val team by bind<TextView>(R.id.statistics_column_2)
        val goals by bind<TextView>(R.id.statistics_column_3)
        val assists by bind<TextView>(R.id.statistics_column_4)
        val points by bind<TextView>(R.id.statistics_column_5)
    }
}
