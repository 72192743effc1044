/*
 * Renders one row of a five-column ladder table as an Epoxy model. The row is either a header of
 * translated column titles or a data row read from ladderRow. bind hands off to the overridable
 * bindHolder, which fills the five text views. bindHolder then calls applyRowStyle to give all
 * five the header or row style, and for data rows passes the row's focus flag to LadderUtils for
 * the background. The header flag is fixed in the constructor, while ladderRow is assigned later.
 */
package melnotro.statistics

import android.widget.TextView

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextStyle
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils

abstract class LadderRowItem2(
    private val tm: TranslationsRepository,
    private val header: Boolean
) : EpoxyModelWithHolder<LadderRowItem2.LadderRowHolder>() {

    /**
     * Java callers set this through a method named updateRow, not the default setter name.
     */
    @set:JvmName("updateRow")
    var ladderRow: FormLadderRow? = null

    override fun bind(holder: LadderRowHolder) {
        bindHolder(holder as LadderRowHolder)
    }

    open fun bindHolder(holder: LadderRowHolder) {
        with(holder) {

            if (header) {
                rank.text = tm.get("stats.sport.rank")
                player.text = tm.get("stats.sport.players.team")
                wins.text = tm.get("stats.sport.wins")
                loss.text = tm.get("stats.sport.loss")
                series.text = tm.get("stats.sport.streak")
            } else {
                // The rank gets a trailing dot, so rank 3 shows as "3.".
                rank.text = ladderRow?.rank.toString() + "."
                player.text = ladderRow?.name?.get(ConfigurationManager.configuration?.liveLocale)
                wins.text = ladderRow?.won?.toString()
                loss.text = ladderRow?.lost?.toString()
                series.text = ladderRow?.streak
            }
            // Style is applied on every bind, header or not, so a reused holder never keeps the
            // other kind's look.
            applyRowStyle(this, header)
            // Skipped when ladderRow is null, so a header model without a row never touches the
            // background.
            ladderRow?.also { LadderUtils.INSTANCE.setHighlightBackground(holder.view, it.focus) }
        }
    }

    fun applyRowStyle(holder: LadderRowHolder, header: Boolean) {
        holder.run {
            val resId = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
            rank.setTextStyle(resId)
            player.setTextStyle(resId)
            wins.setTextStyle(resId)
            loss.setTextStyle(resId)
            series.setTextStyle(resId)
        }
    }

    inner class LadderRowHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val player by bind<TextView>(R.id.statistics_column_2)
        val wins by bind<TextView>(R.id.statistics_column_3)
        val loss by bind<TextView>(R.id.statistics_column_4)
        val series by bind<TextView>(R.id.statistics_column_5)
    }
}
