/*
 * Binds one tennis match line (date, both players, tournament info, score and result icon) as an
 * Epoxy model. bindHolder reads item, which is lateinit and must be assigned before bind, or the
 * read throws. If item is a MatchInfoResult, it shows the score and the preferred side's result
 * icon, and makes the winner's name bold. Otherwise it clears the score, hides the icon and sets
 * both names to regular weight. Names and tournament text are looked up with the configured live
 * locale.
 */
package melnotro.statistics

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfoResult
import cz.pelvalin.fortuna.model.statistics.sport.enums.MatchSideType
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.setTextStyle
import cz.pelvalin.fortuna.widgets.StatisticsResultIcon
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TennisMatchItem : EpoxyModelWithHolder<TennisMatchItem.TennisMatchHolder>() {

    /**
     * Java callers set this through a method named updateItem.
     */
    @set:JvmName("updateItem")
    lateinit var item: MatchInfo

    override fun bind(holder: TennisMatchHolder) {
        bindHolder(holder as TennisMatchHolder)
    }

    open fun bindHolder(holder: TennisMatchHolder) {
        holder.dayMonth.text = item.dayMonth
        holder.year.text = item.year

        holder.player1.text = item.getHomeName(ConfigurationManager.configuration?.liveLocale)
        holder.player2.text = item.getAwayName(ConfigurationManager.configuration?.liveLocale)
        holder.tournamentInfo.text = item.getTournamentInfo(ConfigurationManager.configuration?.liveLocale)
        // Both branches write every view that varies, because Epoxy reuses holders and values from
        // the last bound match would otherwise stay visible.
        if (item is MatchInfoResult) {
            holder.score.text = (item as MatchInfoResult).score
            bindResultType(holder, (item as MatchInfoResult).preferredSideResult)
            // HOME bolds player1 and AWAY bolds player2. A null winner leaves both regular, the
            // same look as a match without a result.
            when ((item as MatchInfoResult).winner) {
                MatchSideType.HOME -> applyHomeWinStyle(holder)
                MatchSideType.AWAY -> applyAwayWinStyle(holder)
                null -> applyDrawStyle(holder)
            }
        } else {
            holder.score.text = null
            bindResultType(holder, null)
            applyDrawStyle(holder)
        }
    }

    fun bindResultType(holder: TennisMatchHolder, sideResult: ResultType?) {
        if (sideResult != null) {
            holder.resultIcon.setType(sideResult)
            holder.resultIcon.visibility = View.VISIBLE
            (holder.score.layoutParams as RelativeLayout.LayoutParams).apply {
                // Converts 24dp to pixels for the score's end margin while the icon is shown; at
                // density 2.0 this gives 48f and marginEnd 48.
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    holder.view.context.resources.displayMetrics
                )
                marginEnd = margin.toInt()
            }
        } else {
            // With the icon gone, the margin drops to 0. The cast assumes the score's parent is a
            // RelativeLayout.
            holder.resultIcon.visibility = View.GONE
            (holder.score.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
        }
    }

    /**
     * Each style method sets both players, so a bold name from an earlier bind is reset.
     */
    fun applyAwayWinStyle(holder: TennisMatchHolder) {
        holder.player1.setTextStyle(R.style.PrematchPrimaryTextView)
        holder.player2.setTextStyle(R.style.PrematchPrimaryBoldTextView)
    }

    fun applyHomeWinStyle(holder: TennisMatchHolder) {
        holder.player1.setTextStyle(R.style.PrematchPrimaryBoldTextView)
        holder.player2.setTextStyle(R.style.PrematchPrimaryTextView)
    }

    fun applyDrawStyle(holder: TennisMatchHolder) {
        holder.player1.setTextStyle(R.style.PrematchPrimaryTextView)
        holder.player2.setTextStyle(R.style.PrematchPrimaryTextView)
    }

    inner class TennisMatchHolder : KotlinHolder() {
        val dayMonth: TextView by bind(R.id.stat_item_tennis_day_month)
        val year: TextView by bind(R.id.stat_item_tennis_year)
        val player1: TextView by bind(R.id.stat_item_tennis_text_player1)
        val tournamentInfo: TextView by bind(R.id.stat_item_tennis_text_place_surface)
        val player2: TextView by bind(R.id.stat_item_tennis_text_player2)
        val score: TextView by bind(R.id.stat_item_tennis_text_score)
        val resultIcon: StatisticsResultIcon by bind(R.id.stat_item_tennis_result)
    }
}
