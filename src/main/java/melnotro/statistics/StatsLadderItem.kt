/*
 * Renders one row of a six-column ladder table as an Epoxy model. The row is either a header of
 * translated column titles or a data row filled from the assigned OverviewLadderRow. bind writes
 * the cell texts, tints the rank cell by the row's rank flag, applies text appearances and finally
 * marks the row when it carries a focus value. The rank flag drives both the rank background and
 * the rank cell's text style, so the two stay in step.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils
import app.core.RankFlagColors

abstract class StatsLadderItem(
    private val translations: TranslationsRepository,
    private val isHeader: Boolean,
) : EpoxyModelWithHolder<StatsLadderItem.StatsLadderHolder>() {
    /**
     * Data for a non-header row; it has to be set before bind, because every data cell reads from
     * it.
     */
    var row: OverviewLadderRow? = null

    /**
     * Each view is the table column whose id number matches its position, so the layout is
     * expected to provide statistics_column_1 through statistics_column_6.
     */
    inner class StatsLadderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val player by bind<TextView>(R.id.statistics_column_2)
        val matches by bind<TextView>(R.id.statistics_column_3)
        val wins by bind<TextView>(R.id.statistics_column_4)
        val loss by bind<TextView>(R.id.statistics_column_5)
        val points by bind<TextView>(R.id.statistics_column_6)
    }

    override fun bind(holder: StatsLadderHolder) {
        if (isHeader == true) {
            holder.rank.text = translations.get("stats.sport.rank")
            holder.player.text = translations.get("stats.sport.players.team")
            holder.matches.text = translations.get("stats.sport.matches")
            holder.points.text = translations.get("stats.sport.points")
            holder.wins.text = translations.get("stats.sport.wins")
            holder.loss.text = translations.get("stats.sport.loss")

            // In header mode the rank cell is still tinted from the row's rank flag; when no row
            // is assigned the flag is null and the background is cleared.
            holder.rank.apply { setRankBackground(this, row?.rankFlag) }
        } else {
            // Rank is shown with a trailing dot, so rank 3 reads "3."; the other numbers go
            // through toString.
            holder.rank.text = "${row?.rank}."
            // The name is resolved for the liveLocale of the current configuration.
            holder.player.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.matches.text = row?.matches?.toString()
            holder.wins.text = row?.won?.toString()
            holder.loss.text = row?.lost?.toString()
            holder.points.text = row?.points?.toString()

            holder.rank.apply { setRankBackground(this, row?.rankFlag) }
        }

        applyStyles(holder, isHeader)
        // Highlights the whole row when it is the focused one
        row?.focus?.let { LadderUtils.INSTANCE.setHighlightBackground(holder.view, it) }
    }

    fun setRankBackground(rankView: TextView, flag: RankFlag?) {
        if (flag == null) {
            // Clearing with resource 0 removes any tinted circle that a recycled view kept from an
            // earlier flagged row.
            rankView.setBackgroundResource(0)
        } else {
            // Circle tinted with the colour of the rank flag
            val drawable = ContextCompat.getDrawable(rankView.context, R.drawable.ic_statistics_circle_blue)!!.mutate()
            drawable.setColorFilter(ContextCompat.getColor(rankView.context, RankFlagColors.getRankFlagColor(flag)), PorterDuff.Mode.SRC_ATOP)
            rankView.background = drawable
        }
    }

    fun applyStyles(
        holder: StatsLadderHolder,
        isHeader: Boolean,
    ) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        // The rank cell switches to the highlighted style whenever the row has a rank flag, in
        // header mode too, matching the circle set by setRankBackground.
        holder.rank.setTextAppearanceCompat(if (row?.rankFlag == null) style else R.style.StatisticsTableRowHighlighted)
        holder.player.setTextAppearanceCompat(style)
        holder.matches.setTextAppearanceCompat(style)
        holder.wins.setTextAppearanceCompat(style)
        holder.loss.setTextAppearanceCompat(style)
        holder.points.setTextAppearanceCompat(style)
    }
}
