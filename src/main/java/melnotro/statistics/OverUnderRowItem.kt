/*
 * Binds one row of the over/under goals table, either the header or a team row, as chosen by the
 * constructor flag. Unlike the ladder row, it sets the text appearance before the texts and adds
 * no highlight. A team row fills five columns from row: rank, name in the live locale, then goals
 * over, under and average.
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

abstract class OverUnderRowItem(private val header: Boolean, private val tm: TranslationsRepository) : EpoxyModelWithHolder<OverUnderRowItem.OverUnderHolder>() {

    var row: OverUnderRow? = null

    override fun bind(holder: OverUnderHolder) {

        applyStyle(holder, header)

        if (header) {
            holder.rank.text = tm.get("stats.sport.rank")
            holder.team.text = tm.get("stats.sport.players.team")
            holder.over.text = tm.get("stats.sport.goals.over")
            holder.under.text = tm.get("stats.sport.goals.under")
            holder.avg.text = tm.get("stats.sport.goals.average")
        } else {
            // A rank of 7 is shown as "7.".
            holder.rank.text = "${row?.rank}."
            holder.team.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            // Numbers show through toString, so a null row or field gives the cell null text.
            holder.over.text = row?.over?.toString()
            holder.under.text = row?.under?.toString()
            holder.avg.text = row?.avg?.toString()
        }
    }

    /**
     * Every bind sets the header or row appearance on all five columns, so a reused view never
     * keeps the other style.
     */
    fun applyStyle(holder: OverUnderHolder, isHeader: Boolean) {
        val textAppearanceRes = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextAppearanceCompat(textAppearanceRes)
        holder.team.setTextAppearanceCompat(textAppearanceRes)
        holder.under.setTextAppearanceCompat(textAppearanceRes)
        holder.over.setTextAppearanceCompat(textAppearanceRes)
        holder.avg.setTextAppearanceCompat(textAppearanceRes)
    }

    /**
     * The ids are positional: column 3 holds over, column 4 under and column 5 the average.
     */
    inner class OverUnderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val team by bind<TextView>(R.id.statistics_column_2)
        val over by bind<TextView>(R.id.statistics_column_3)
        val under by bind<TextView>(R.id.statistics_column_4)
        val avg by bind<TextView>(R.id.statistics_column_5)
    }
}
