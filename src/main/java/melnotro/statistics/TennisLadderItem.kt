/*
 * Renders one row of a tennis ladder as an Epoxy model: rank, player name, points, nation flag and
 * weekly movement. The row gets a header background when highlighted is set. styleWeekMove then
 * decides whether the movement text is shown and in which colour.
 */
package melnotro.statistics

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.LadderUtils
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow
import cz.pelvalin.fortuna.pl.R
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TennisLadderItem: EpoxyModelWithHolder<TennisLadderItem.TennisLadderHolder>() {

    lateinit var item: TennisLadderRow
    /**
     * The setter is exposed to the JVM as updateHighlighted.
     */
    @set:JvmName("updateHighlighted")
    var highlighted: Boolean = false

    override fun bind(holder: TennisLadderHolder) {
        holder.rank.text = "${item.rank}"
        holder.name.text = item.name
        holder.points.text = "${item.points}"
        holder.move.text = item.weekMove
        if (highlighted) {
            holder.view.setBackgroundResource(R.color.headerBackgroundColor)
        } else {
            // The background is cleared explicitly because a reused view may still have the
            // highlight from an earlier row.
            holder.view.background = null
        }
        // The flag drawable is resolved from item.nation through LadderUtils, using the view's
        // context.
        val flag = ContextCompat.getDrawable(holder.view.context, LadderUtils.INSTANCE.getFlagResourceId(holder.view.context, item.nation))
        holder.flag.setImageDrawable(flag)
        styleWeekMove(holder.move, item.weekMove)
    }

    inner class TennisLadderHolder: KotlinHolder() {
        val rank: TextView by bind(R.id.stats_rank)
        val name: TextView by bind(R.id.stats_player)
        val points: TextView by bind(R.id.stats_points)
        val move: TextView by bind(R.id.stats_move)
        val flag: ImageView by bind(R.id.stats_flag)
    }

    /**
     * The checks run in order. A null value, or one containing "=", hides the text. "+3" is shown
     * in winColor and "-2" in loseColor. A value containing both "=" and "+" is still hidden. A
     * value with none of the three symbols leaves visibility and colour as the last bind set them.
     */
    fun styleWeekMove(view: TextView, move: String?) {
        when {
            move == null -> {
                view.visibility = View.INVISIBLE
            }
            move.contains("=") -> {
                view.visibility = View.INVISIBLE
            }
            move.contains("+") -> {
                view.visibility = View.VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.winColor))
                view.text = move
            }
            move.contains("-") -> {
                view.visibility = View.VISIBLE
                view.setTextColor(ContextCompat.getColor(view.context, R.color.loseColor))
                view.text = move
            }
        }
    }

}
