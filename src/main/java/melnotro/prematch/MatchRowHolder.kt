package melnotro.prematch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.MatchItem
import melnotro.matchlist.MatchViewHolder

/**
 * A row of the filtered match lists (MatchListAdapter): a competition's header (adapter_h1) with its name, its
 * number of matches and an arrow for whether it is expanded, or one of its matches (adapter_match), bound as the
 * competition list binds it.
 */
class MatchRowHolder private constructor(
    view: View,
    private val translations: TranslationsRepository,
    private val listener: Listener,
) : RecyclerView.ViewHolder(view) {

    /** Odd taps, and the go-live button of a match that is already live. */
    interface Listener : OddClickHandler.Listener {
        fun onLiveClick(liveId: String, matchName: String?)
    }

    companion object {
        fun createHeaderHolder(view: View, translations: TranslationsRepository, listener: Listener) =
            MatchRowHolder(view, translations, listener)

        fun createMatchHolder(view: View, translations: TranslationsRepository, listener: Listener) =
            MatchRowHolder(view, translations, listener).apply { matchRow = MatchViewHolder(view, translations, RowListener()) }
    }

    private var matchRow: MatchViewHolder? = null
    private var match: MatchItem? = null

    fun bindHeader(competition: CompMatchesItem, expanded: Boolean, matchesCount: Int) {
        itemView.findViewById<TextView>(R.id.h1_textview).text = competition.nameCompetition
        itemView.findViewById<TextView>(R.id.h1_competitionitems_textview).text = matchesCount.toString()
        itemView.findViewById<ImageView>(R.id.h1_imageview)
            .setImageResource(if (expanded) R.drawable.ic_up else R.drawable.ic_down)
    }

    /** The last match of a competition is bound as the others are. */
    @Suppress("UNUSED_PARAMETER")
    fun bindMatch(matchItem: MatchItem, kind: TicketKind, competitionInfo: Map<String, Any?>, isLast: Boolean) {
        match = matchItem
        matchRow?.bindPrematch(matchItem, kind, competitionInfo, false)
    }

    private inner class RowListener : MatchViewHolder.ClickListener, OddClickHandler.Listener by listener {
        override fun onGoLive(liveId: String, iconaApp: String?) = listener.onLiveClick(liveId, match?.matchName)

        // prematch rows show no favourite toggle
        override fun onFavouriteToggled(liveMatch: LiveEventTreeItem) = Unit
    }
}
