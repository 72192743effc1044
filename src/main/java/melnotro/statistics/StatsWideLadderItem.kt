/*
 * Renders one eight-column ladder row as an Epoxy model, a wider form of the six-column ladder
 * with draw and score columns added. bind fills either translated header titles or values from the
 * assigned OverviewLadderRow. It then applies styles and sets the rank background in both modes
 * from the row's rank flag. Last, it highlights the row when it has a focus value. The rank flag
 * therefore governs both the circle behind the rank and that cell's text style.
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

abstract class StatsWideLadderItem(
    private val translations: TranslationsRepository,
    private val isHeader: Boolean,
) : EpoxyModelWithHolder<StatsWideLadderItem.StatsWideLadderHolder>() {
    var row: OverviewLadderRow? = null

    /**
     * Column ids 1 to 8 map in order to rank, name, matches, wins, draw, loss, score and points.
     */
    inner class StatsWideLadderHolder : KotlinHolder() {
        val rank by bind<TextView>(R.id.statistics_column_1)
        val name by bind<TextView>(R.id.statistics_column_2)
        val matches by bind<TextView>(R.id.statistics_column_3)
        val wins by bind<TextView>(R.id.statistics_column_4)
        val draw by bind<TextView>(R.id.statistics_column_5)
        val loss by bind<TextView>(R.id.statistics_column_6)
        val score by bind<TextView>(R.id.statistics_column_7)
        val points by bind<TextView>(R.id.statistics_column_8)
    }

    override fun bind(holder: StatsWideLadderHolder) {
        if (isHeader == true) {
            holder.rank.text = translations.get("stats.sport.rank")
            holder.name.text = translations.get("stats.sport.players.team")
            holder.matches.text = translations.get("stats.sport.matches")
            holder.score.text = translations.get("stats.sport.score")
            holder.points.text = translations.get("stats.sport.points")
            holder.wins.text = translations.get("stats.sport.wins")
            holder.draw.text = translations.get("stats.sport.draw")
            holder.loss.text = translations.get("stats.sport.loss")
        } else {
            // Numeric fields are shown through toString, and the rank gets a trailing dot, so 12
            // becomes "12.".
            holder.rank.text = "${row?.rank}."
            holder.name.text = row?.name?.get(ConfigurationManager.configuration?.liveLocale)
            holder.matches.text = row?.matches?.toString()
            holder.wins.text = row?.won?.toString()
            // The draw column takes the row's tie count.
            holder.draw.text = row?.tie?.toString()
            holder.loss.text = row?.lost?.toString()
            // Score is already text and is shown unchanged.
            holder.score.text = row?.score
            holder.points.text = row?.points?.toString()
        }

        applyStyles(holder, isHeader)
        // Called after applyStyles and in both modes, so a header bound with a flagged row also
        // gets the tinted circle.
        setRankBackground(holder.rank, row?.rankFlag)
        // Highlights the whole row when it is the focused one
        row?.focus?.let { LadderUtils.INSTANCE.setHighlightBackground(holder.view, it) }
    }

    fun setRankBackground(rankView: TextView, flag: RankFlag?) {
        if (flag == null) {
            // Resource 0 drops any circle that a recycled view kept from an earlier flagged row.
            rankView.setBackgroundResource(0)
        } else {
            // Circle tinted with the colour of the rank flag
            val drawable = ContextCompat.getDrawable(rankView.context, R.drawable.ic_statistics_circle_blue)!!.mutate()
            drawable.setColorFilter(ContextCompat.getColor(rankView.context, RankFlagColors.getRankFlagColor(flag)), PorterDuff.Mode.SRC_ATOP)
            rankView.background = drawable
        }
    }

    fun applyStyles(
        holder: StatsWideLadderHolder,
        isHeader: Boolean,
    ) {
        val style = if (isHeader) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        // A flagged row puts the rank cell in the highlighted style even in header mode; the other
        // seven cells follow isHeader.
        holder.rank.setTextAppearanceCompat(if (row?.rankFlag == null) style else R.style.StatisticsTableRowHighlighted)
        holder.name.setTextAppearanceCompat(style)
        holder.loss.setTextAppearanceCompat(style)
        holder.matches.setTextAppearanceCompat(style)
        holder.points.setTextAppearanceCompat(style)
        holder.score.setTextAppearanceCompat(style)
        holder.wins.setTextAppearanceCompat(style)
        holder.draw.setTextAppearanceCompat(style)
    }
}
