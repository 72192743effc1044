/*
 * Renders one row of a competition ladder table as an Epoxy model: translated column titles when
 * isHeader is set, otherwise a data row filled from item. Epoxy's bind and H0 both lead to
 * bindHolder, which writes the seven column texts, then styles them, then draws the rank-flag
 * circle and the focus highlight. item is read in both modes, so a rank flag on it also affects a
 * header row.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils
import app.core.RankFlagColors

abstract class LadderTableAdapter(
    private val tm: TranslationsRepository,
    private val isHeader: Boolean
) : EpoxyModelWithHolder<LadderTableAdapter.LadderHolder>() {
    @set:JvmName("setLadderRow")
    var item: OverviewLadderRow? = null

    /**
     * Casts the untyped holder and delegates; a holder of any other type throws
     * ClassCastException.
     */
    fun H0(holder: Any) {
        bindHolder(holder as LadderHolder)
    }

    override fun bind(holder: LadderHolder) {
        bindHolder(holder as LadderHolder)
    }

    open fun bindHolder(holder: LadderHolder) {
        if (isHeader) {
            holder.rank.text = tm["stats.sport.rank"]
            holder.name.text = tm["stats.sport.players.team"]
            holder.matches.text = tm["stats.sport.matches"]
            holder.wins.text = tm["stats.sport.wins"]
            holder.draw.text = tm["stats.sport.draw"]
            holder.loss.text = tm["stats.sport.loss"]
            holder.points.text = tm["stats.sport.score"]
        } else {
            // Rank gets a trailing period, e.g. rank 3 becomes "3.", and the name is chosen by the
            // live locale from the global configuration.
            holder.rank.text = "${item?.rank}."
            holder.name.text = item?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.matches.text = item?.matches?.toString()
            holder.wins.text = item?.won?.toString()
            holder.draw.text = item?.tie?.toString()
            holder.loss.text = item?.lost?.toString()
            holder.points.text = item?.score
        }
        // Styling runs in both modes after the texts and resets all seven columns, so a recycled
        // holder keeps no style from its previous row.
        applyRowStyle(holder, isHeader)
        bindRankFlag(holder.rank, item?.rankFlag)
        // Only a row with a focus value gets a highlight background on its item view.
        item?.focus?.let { focus -> LadderUtils.INSTANCE.setHighlightBackground(holder.view, focus) }

    }

    /**
     * Clearing the background for unflagged rows matters because a recycled view would otherwise
     * still show the previous row's circle.
     */
    fun bindRankFlag(view: TextView, flag: RankFlag?) {
        if (flag == null) {
            view.setBackgroundResource(0)
        } else {
            // mutate() keeps the colour filter below from tinting other views that load the same
            // resource; the !! throws if the drawable cannot be loaded.
            val drawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.ic_statistics_circle_blue
            )!!.mutate()

            // SRC_ATOP paints the flag colour only over the circle's opaque pixels, so the circle
            // keeps its shape.
            drawable.setColorFilter(
                ContextCompat.getColor(view.context, RankFlagColors.getRankFlagColor(flag)),
                PorterDuff.Mode.SRC_ATOP
            )

            view.background = drawable
        }
    }

    /**
     * Rank switches to the highlighted style whenever item has a rank flag, even in a header row.
     */
    fun applyRowStyle(holder: LadderHolder, isHeader: Boolean) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.rank.setTextAppearanceCompat(if (item?.rankFlag == null) style else R.style.StatisticsTableRowHighlighted)
        holder.name.setTextAppearanceCompat(style)
        holder.matches.setTextAppearanceCompat(style)
        holder.wins.setTextAppearanceCompat(style)
        holder.loss.setTextAppearanceCompat(style)
        holder.points.setTextAppearanceCompat(style)
        holder.draw.setTextAppearanceCompat(style)
    }

    /**
     * Columns 1 to 7 map in order to rank, name, matches, wins, draw, loss and points.
     */
    inner class LadderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.statistics_column_1)
        val name: TextView by bind(R.id.statistics_column_2)
        val matches: TextView by bind(R.id.statistics_column_3)
        val wins: TextView by bind(R.id.statistics_column_4)
        val draw: TextView by bind(R.id.statistics_column_5)
        val loss: TextView by bind(R.id.statistics_column_6)
        val points: TextView by bind(R.id.statistics_column_7)
    }
}
