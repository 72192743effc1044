/*
 * Renders one row of an average-score table as an Epoxy model, either as a header with translated
 * column titles or as a data row read from item. bind fills the five columns of
 * AverageScoreHolder, then calls applyRowStyle so the text style matches the kind of row. The
 * holder binds each column to a view id on first use.
 */
package melnotro.statistics

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextStyle
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.widget.TextView

abstract class AverageScoreItem(
    val tm: TranslationsRepository,
    val showHeader: Boolean
) : EpoxyModelWithHolder<AverageScoreItem.AverageScoreHolder>() {

    /**
     * Read only when showHeader is false. If it is null on such a row, the rank reads "null." and
     * the other columns get null text.
     */
    var item: AverageScoreRow? = null

    override fun bind(holder: AverageScoreHolder) {
        if (showHeader) {
            holder.rank.text = tm.get("stats.sport.rank")
            holder.team.text = tm.get("stats.sport.players.team")
            holder.over.text = tm.get("stats.sport.points.over")
            holder.under.text = tm.get("stats.sport.points.under")
            holder.avg.text = tm.get("stats.sport.goals.average")
        }
        else {
            holder.rank.text = "${item?.rank}."
            // The team name is looked up in item.name with the live locale of the current
            // configuration as the key.
            holder.team.text = item?.name?.let { it[ConfigurationManager.configuration?.liveLocale] }
            holder.over.text = item?.avgAgainst?.toString()
            holder.under.text = item?.avgFor?.toString()
            holder.avg.text = item?.avgTotal?.toString()
        }
        // Runs on every bind, header or not, because Epoxy reuses views. A view first bound as a
        // header therefore gets the row style back when it is rebound as a row.
        applyRowStyle(holder, showHeader)
    }

    fun applyRowStyle(holder: AverageScoreHolder, showHeader: Boolean) {
        val style = if (showHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextStyle(style)
        holder.team.setTextStyle(style)
        holder.under.setTextStyle(style)
        holder.over.setTextStyle(style)
        holder.avg.setTextStyle(style)
    }

    inner class AverageScoreHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val team: TextView by bind(R.id.statistics_column_2)
        val over: TextView by bind(R.id.statistics_column_3)
        val under: TextView by bind(R.id.statistics_column_4)
        val avg: TextView by bind(R.id.statistics_column_5)
    }
}
