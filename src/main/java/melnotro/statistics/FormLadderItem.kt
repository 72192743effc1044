/*
 * Renders one row of a five-column form table: rank, name, wins, losses and streak. A header model
 * fills the cells with translated titles and the header style. Any other model reads the cells
 * from the assigned row and uses the row style. When the row has a focus value, LadderUtils sets
 * the highlight background.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils

abstract class FormLadderItem(
    val tm: TranslationsRepository,
    val header: Boolean,
) : EpoxyModelWithHolder<FormLadderItem.FormLadderHolder>() {
    /**
     * JvmName makes Java callers use updateRow instead of setRow.
     */
    @set:JvmName("updateRow")
    var row: FormLadderRow? = null

    override fun bind(holder: FormLadderHolder) {
        if (header) {
            holder.rank.text = tm["stats.sport.rank"]
            holder.player.text = tm["stats.sport.players.team"]
            holder.wins.text = tm["stats.sport.wins"]
            holder.loss.text = tm["stats.sport.loss"]
            holder.series.text = tm["stats.sport.streak"]
        } else {
            // With no row assigned, the template prints "null." because a null in a string
            // template renders as null.
            holder.rank.text = "${row?.rank}."
            // The name is looked up with the live locale from the current configuration. If the
            // lookup or any step before it gives null, the cell is left empty.
            holder.player.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.wins.text = row?.won?.toString()
            holder.loss.text = row?.lost?.toString()
            holder.series.text = row?.streak
        }
        applyStyle(holder, header)
        row?.focus?.let { LadderUtils.INSTANCE.setHighlightBackground(holder.view, it) }
    }

    fun applyStyle(
        holder: FormLadderHolder,
        header: Boolean,
    ) {
        // The same style goes on all five columns, so header and data rows differ only by this
        // choice.
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextAppearanceCompat(style)
        holder.player.setTextAppearanceCompat(style)
        holder.wins.setTextAppearanceCompat(style)
        holder.loss.setTextAppearanceCompat(style)
        holder.series.setTextAppearanceCompat(style)
    }

    inner class FormLadderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val player by bind<TextView>(R.id.statistics_column_2)
        val wins by bind<TextView>(R.id.statistics_column_3)
        val loss by bind<TextView>(R.id.statistics_column_4)
        val series by bind<TextView>(R.id.statistics_column_5)
    }
}
