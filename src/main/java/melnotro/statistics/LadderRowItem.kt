/*
 * Binds one row of a form ladder table, either the header or a team row, as chosen by the
 * constructor flag. The header fills six columns with translated labels. A team row fills them
 * from row: rank, name in the live locale, wins, draws, losses and streak. Both then get the
 * matching text appearance, and a row with a focus value also gets a highlight background.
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

abstract class LadderRowItem(
    private val tm: TranslationsRepository,
    private val header: Boolean
) : EpoxyModelWithHolder<LadderRowItem.LadderHolder>() {

    var row: FormLadderRow? = null

    override fun bind(holder: LadderHolder) {

        if (header) {
            holder.rank.text = tm.get("stats.sport.rank")
            holder.player.text = tm.get("stats.sport.players.team")
            holder.wins.text = tm.get("stats.sport.wins")
            holder.draw.text = tm.get("stats.sport.draw")
            holder.loss.text = tm.get("stats.sport.loss")
            holder.series.text = tm.get("stats.sport.streak")
        } else {
            // A rank of 3 is shown as "3.", while the other cells show text only when both row and
            // that field are non-null.
            holder.rank.text = "${row?.rank}."
            holder.player.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.wins.text = row?.won?.toString()
            holder.draw.text = row?.tie?.toString()
            holder.loss.text = row?.lost?.toString()
            holder.series.text = row?.streak
        }

        // The style is set on every bind, header or not, because a reused view may still carry the
        // appearance set by an earlier bind.
        applyStyle(holder, header)

        // run passes the non-null focus value as this to setHighlightBackground, and a row without
        // focus makes no call.
        row?.focus?.run {
            LadderUtils.INSTANCE.setHighlightBackground(holder.view, this)
        }
    }

    fun applyStyle(holder: LadderHolder, isHeader: Boolean) {
        val textAppearanceRes = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextAppearanceCompat(textAppearanceRes)
        holder.player.setTextAppearanceCompat(textAppearanceRes)
        holder.wins.setTextAppearanceCompat(textAppearanceRes)
        holder.loss.setTextAppearanceCompat(textAppearanceRes)
        holder.draw.setTextAppearanceCompat(textAppearanceRes)
        holder.series.setTextAppearanceCompat(textAppearanceRes)
    }

    /**
     * The layout ids are positional, so columns 3 to 6 hold wins, draws, losses and streak in that
     * order.
     */
    inner class LadderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val player by bind<TextView>(R.id.statistics_column_2)
        val wins by bind<TextView>(R.id.statistics_column_3)
        val draw by bind<TextView>(R.id.statistics_column_4)
        val loss by bind<TextView>(R.id.statistics_column_5)
        val series by bind<TextView>(R.id.statistics_column_6)
    }
}
