/*
 * Binds one past tennis match into an Epoxy row: date, both player names, tournament with surface,
 * set score and game score. bindHolder, reached from Epoxy's bind or from H0, fills the texts,
 * lets bindResultFlag toggle the result icon and the score's margin, and finally lets the winner
 * decide which name gets the primary style. item is lateinit and must be assigned before any bind.
 */
package melnotro.statistics

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.MatchSideType
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import cz.pelvalin.fortuna.widgets.StatisticsResultIcon
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.Dimens

abstract class TennisMatchInfoAdapter(
    private val tm: TranslationsRepository
) : EpoxyModelWithHolder<TennisMatchInfoAdapter.MatchHolder>() {
    lateinit var item: TennisMatchInfoResult

    /**
     * Casts the untyped holder and delegates; a holder of any other type throws
     * ClassCastException.
     */
    fun H0(holder: Any) {
        bindHolder(holder as MatchHolder)
    }

    override fun bind(holder: MatchHolder) {
        bindHolder(holder as MatchHolder)
    }

    open fun bindHolder(holder: MatchHolder) {
        holder.dayMonth.text = item.dayMonth
        holder.year.text = item.year
        holder.player1.text = item.homeName
        holder.player2.text = item.awayName

        // This when is an expression with no else branch, so its four branches cover every
        // SurfaceType and a new constant would need its own translation key here.
        val surface = when (this.item.surfaceType) {
            SurfaceType.HARD -> tm["stats.header.surface.h"]
            SurfaceType.CARPET -> tm["stats.header.surface.c"]
            SurfaceType.GRASS -> tm["stats.header.surface.g"]
            SurfaceType.UNKNOWN -> tm["stats.header.surface.unknown"]
        }
        // Joins tournament and translated surface, e.g. info "Open" with surface text "Hard" gives
        // "Open - Hard".
        holder.tournamentInfo.text = item.tournamentInfo + " - " + surface


        // Sets go into the main score and games into the detail line; both stay null when the
        // match has no score.
        holder.score.text = item.score?.sets
        bindResultFlag(holder, item.resultFlag)
        holder.detailScore.text = item.score?.gems

        // The winner's name gets the primary style and the loser's the secondary; with no winner
        // both are primary. Each branch styles both names, so no style carries over from a
        // recycled row.
        when (item.winner) {
            null -> styleNeutral(holder)
            MatchSideType.HOME -> styleHomeWinner(holder)
            MatchSideType.AWAY -> styleAwayWinner(holder)
        }
    }

    /**
     * Both branches set visibility and margin because holders are recycled. The casts require
     * score to sit in a RelativeLayout; a shown icon gives score the end margin from Dimens.dpToPx
     * for 24, a hidden one a margin of 0.
     */
    fun bindResultFlag(holder: MatchHolder, type: ResultType?) {
        if (type == null) {
            holder.resultIcon.visibility = View.GONE
            val lp = holder.score.layoutParams as RelativeLayout.LayoutParams
            lp.marginEnd = 0
        } else {
            holder.resultIcon.setType(type)
            holder.resultIcon.visibility = View.VISIBLE
            val lp = holder.score.layoutParams as RelativeLayout.LayoutParams
            lp.marginEnd = Dimens.dpToPx(holder.view.context, 24)
        }
    }

    fun styleAwayWinner(holder: MatchHolder) {
        holder.player1.setTextAppearanceCompat(R.style.PrematchSecondaryTextView)
        holder.player2.setTextAppearanceCompat(R.style.PrematchPrimaryTextView)
    }

    fun styleHomeWinner(holder: MatchHolder) {
        holder.player1.setTextAppearanceCompat(R.style.PrematchPrimaryTextView)
        holder.player2.setTextAppearanceCompat(R.style.PrematchSecondaryTextView)
    }

    fun styleNeutral(holder: MatchHolder) {
        holder.player1.setTextAppearanceCompat(R.style.PrematchPrimaryTextView)
        holder.player2.setTextAppearanceCompat(R.style.PrematchPrimaryTextView)
    }

    /**
     * Views of one match row, including the custom icon that shows the result type.
     */
    inner class MatchHolder : KotlinHolder() {
        val dayMonth: TextView by bind(R.id.stat_item_tennis_day_month)
        val year: TextView by bind(R.id.stat_item_tennis_year)

        val player1: TextView by bind(R.id.stat_item_tennis_text_player1)
        val tournamentInfo: TextView by bind(R.id.stat_item_tennis_text_place_surface)
        val player2: TextView by bind(R.id.stat_item_tennis_text_player2)
        val score: TextView by bind(R.id.stat_item_tennis_text_score)
        val detailScore: TextView by bind(R.id.stat_item_tennis_text_score_detail)
        val resultIcon: StatisticsResultIcon by bind(R.id.stat_item_tennis_result)
    }
}
