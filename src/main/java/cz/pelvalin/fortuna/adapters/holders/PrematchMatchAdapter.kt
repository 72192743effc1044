/*
 * Epoxy model that renders one prematch match row. It shows the participant title, a date header,
 * a count of extra odds, the odd buttons, an analytics icon, a live button, a bet builder badge
 * and a bottom spacer. Each bind reads two Boolean feature flags from Koin. Clicks go to the
 * listener: odd clicks through an OddClickHandler built on a copy of competitionInfo plus the
 * match id and name, the live button to onLiveRequested, and the row itself to onMatchDetails.
 * `match` and `competitionInfo` must be assigned before bind.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar
import app.core.TextFormatter
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.MatchItem

abstract class PrematchMatchAdapter(
    private val listener: OnMatchClickListener,
    private val translations: TranslationsRepository,
    private val ticketKind: TicketKind,
    private val bottomSpacerVisible: Boolean
) : com.airbnb.epoxy.EpoxyModelWithHolder<PrematchMatchAdapter.MatchViewHolder>(), org.koin.core.component.KoinComponent {
    /**
     * The interface extends OddClickHandler.Listener, so the same listener can be passed straight
     * to OddClickHandler for odd clicks.
     */
    interface OnMatchClickListener: OddClickHandler.Listener {

        fun onMatchDetails(matchId: String?, iconaApp: String?, competitionName: String?)

        fun onLiveRequested(liveId: String, iconaApp: String?)
    }

    inner class MatchViewHolder : KotlinHolder() {
        val name: TextView by bind(R.id.match_title_textview)
        val dateTime: TextView by bind(R.id.match_time_info)
        val oddsNumber: TextView by bind(R.id.odds_number)
        val oddsButtons: OddButtonBar by bind(R.id.match_oddsbuttonbar)
        val analyticsImg: ImageView by bind(R.id.match_analytics_img)
        val liveButton: Button by bind(R.id.go_live)
        val betBuilderBadge: TextView by bind(R.id.betBuilderBadge)
        val bottomSpacer: View by bind(R.id.bottom_spacer)
    }

    @set:JvmSynthetic
    lateinit var match: MatchItem

    @set:JvmSynthetic
    lateinit var competitionInfo: Map<String, String?>

    var position: Int = 0

    override fun bind(holder: MatchViewHolder) {
        bindHolder(holder)
    }

    open fun bindHolder(holder: MatchViewHolder) {
        val compoundMatchName = TextFormatter.appendMatchParticipants(
            holder.name.context,
            SpannableStringBuilder(),
            match.participantH1,
            match.participantH2,
            match.participantA1,
            match.participantA2
        )
        holder.name.text = compoundMatchName

        val numberOdds = match.numberOdds.let { it } ?: 0
        // One is subtracted from the count. For example, 5 odds gives "+4", and 0 or 1 odds leaves
        // the text empty.
        holder.oddsNumber.text = if (numberOdds > 1) "+" + (numberOdds - 1) else ""
        holder.dateTime.text = TextFormatter.formatDateHeader(
            translations, match.matchDateTime, match.note
        )
        // The last argument is true only when the feature_cb_fasttrack flag is on and the ticket
        // kind is MAIN.
        holder.oddsButtons.setOdds(
            match.odds,
            ticketKind,
            match.isFavoritPlus,
            getKoin().get<Boolean>(org.koin.core.qualifier.named("feature_cb_fasttrack")) && ticketKind == TicketKind.MAIN
        )


        // The copy keeps the shared competitionInfo map unchanged while the match-specific keys
        // are added, and each bind gets its own map for the handler.
        val extra: MutableMap<String, String?> = HashMap(competitionInfo)

        extra["matchId"] = match.matchid
        extra["compoundMatchName"] = compoundMatchName.toString()
        val clickHandler =
            OddClickHandler("prematchFiltered", extra, null, match, listener)
        holder.oddsButtons.setOnOddClickListener(clickHandler)
        holder.analyticsImg.setVisibility(if (match.analysis) View.VISIBLE else View.GONE)
        holder.bottomSpacer.setVisibility(if (bottomSpacerVisible) View.VISIBLE else View.GONE)


        // The value is copied into a local so that it smart-casts to non-null inside the click
        // lambda.
        val liveId = match.liveId
        if (liveId != null) {
            with(holder.liveButton) {
                visibility = View.VISIBLE
                setOnClickListener { view: View? ->
                    listener.onLiveRequested(
                        liveId,
                        match.iconaApp,
                    )
                }
                text = translations["prematch.golive"]
            }
        } else {
            // The button is hidden explicitly, so a recycled row does not keep the live button
            // from an earlier match.
            holder.liveButton.setVisibility(View.GONE)
        }

        // The badge shows only when the bet builder feature flag is on and the match has a
        // zennolinId.
        if (getKoin().get<Boolean>(org.koin.core.qualifier.named("feature_betbuilder")) && match.zennolinId != null) {
            with(holder.betBuilderBadge) {
                visibility = View.VISIBLE
                text = translations["bet_builder.badge"]
                // The click callback navigates with a non-null assertion on zennolinId and the
                // title text built during this bind.
                setOnClickListener { view: View ->
                    Navigation.launchUri(
                        view.context,
                        Navigation.betBuilderUri, BetBuilderFragment.createArguments(
                            match.zennolinId!!, compoundMatchName.toString()
                        )
                    )
                }
            }
        } else {
            holder.betBuilderBadge.visibility = View.GONE
        }

        // A click on the row reports matchid, iconaApp and matchName; matchName arrives in the
        // listener's competitionName parameter.
        holder.view.setOnClickListener { v: View? ->
            listener.onMatchDetails(
                match.matchid,
                match.iconaApp,
                match.matchName
            )
        }
    }

    companion object {
        private const val GONE_VALUE = View.GONE
    }
}
