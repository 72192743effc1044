/*
 * Renders one five-column over/under row as an Epoxy model. With isHeader set it shows translated
 * titles; otherwise it shows the rank, team name, over and under counts and average from the
 * assigned OverUnderRow. Text styles are applied before the texts are written. Unlike the ladder
 * items, there is no rank tint or focus highlight.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class StatsOverUnderItem(
    private val isHeader: Boolean,
    private val translations: TranslationsRepository,
) : EpoxyModelWithHolder<StatsOverUnderItem.StatsOverUnderHolder>() {
    /**
     * Read only for non-header rows, so it must be assigned before bind for data rows; the header
     * ignores it.
     */
    var row: OverUnderRow? = null

    inner class StatsOverUnderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val team by bind<TextView>(R.id.statistics_column_2)
        val over by bind<TextView>(R.id.statistics_column_3)
        val under by bind<TextView>(R.id.statistics_column_4)
        val avg by bind<TextView>(R.id.statistics_column_5)
    }

    override fun bind(holder: StatsOverUnderHolder) {
        if (isHeader) {
            applyStyles(holder, true)

            holder.rank.text = translations.get("stats.sport.rank")
            holder.team.text = translations.get("stats.sport.players.team")
            holder.over.text = translations.get("stats.sport.goals.over")
            holder.under.text = translations.get("stats.sport.goals.under")
            holder.avg.text = translations.get("stats.sport.goals.average")
        } else {
            applyStyles(holder, false)

            // A rank of 7 shows as "7."; numbers go through toString and the team name through the
            // liveLocale lookup.
            holder.rank.text = "${row?.rank}."
            holder.team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.over.text = row?.over?.toString()
            holder.under.text = row?.under?.toString()
            holder.avg.text = row?.avg?.toString()
        }
    }

    fun applyStyles(
        holder: StatsOverUnderHolder,
        isHeader: Boolean,
    ) {
        // Every cell gets the same style; the argument, not the constructor flag, decides which
        // one.
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextAppearanceCompat(style)
        holder.team.setTextAppearanceCompat(style)
        holder.under.setTextAppearanceCompat(style)
        holder.over.setTextAppearanceCompat(style)
        holder.avg.setTextAppearanceCompat(style)
    }
}
