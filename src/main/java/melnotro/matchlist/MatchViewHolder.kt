/*
 * Binds one row of a match list in a RecyclerView, either from a prematch match (bindPrematch) or
 * from a live event (bindLive), into one shared layout. Views are looked up once in the
 * constructor; the nullable ones may be missing from a given layout variant, and every use of them
 * is skipped when they are null. Both binds fill the title, the time line and the extra-odds
 * count. They then show either odd buttons or the empty-market placeholder from updateEmptyMarket,
 * and route odd clicks through OddClickHandler to the ClickListener. Feature flags are fetched
 * from Koin by name each time they are needed.
 */
package melnotro.matchlist

import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.Odd
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.MatchItem
import app.core.TextFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * The translations repository supplies every user-facing label, and the listener receives odd,
 * go-live and favourite clicks.
 */
class MatchViewHolder(
    view: View,
    private val translations: TranslationsRepository,
    private val listener: ClickListener,
) :
    RecyclerView.ViewHolder(view),
    KoinComponent {
    companion object

    private val title: TextView = view.findViewById(R.id.match_title_textview)
    private val timeInfo: TextView = view.findViewById(R.id.match_time_info)
    private val oddsCount: TextView = view.findViewById(R.id.odds_number)
    /**
     * findViewById returns null when the id is absent from the inflated layout, so these fields
     * are typed nullable and always accessed with ?.
     */
    private val emptyMarketLayout: RelativeLayout? = view.findViewById(R.id.empty_market_textview_layout)
    private val emptyMarketText: TextView? = emptyMarketLayout?.findViewById(R.id.empty_market_textview)
    private val oddButtonBar: OddButtonBar = view.findViewById(R.id.match_oddsbuttonbar)
    private val oddButtonMatrix: OddButtonMatrix? = view.findViewById(R.id.match_oddsbuttonmatrix)
    private val analyticsImage: ImageView = view.findViewById(R.id.match_analytics_img)
    private val favouriteButton: ToggleButton? = view.findViewById(R.id.favourite_button)
    private val liveBadge: TextView? = view.findViewById(R.id.liveBadge)
    private val goLiveButton: Button? = view.findViewById(R.id.go_live)
    private val betBuilderBadge: TextView? = view.findViewById(R.id.betBuilderBadge)

    /**
     * A single builder is kept for the holder's lifetime and handed to the formatter on every bind
     * instead of creating a new one.
     */
    private val nameBuilder = SpannableStringBuilder()

    fun bindPrematch(
        matchItem: MatchItem,
        kind: TicketKind,
        competitionInfo: Map<String, Any?>,
        showOddsMatrix: Boolean,
    ) {
        val formatter = TextFormatter

        val matchName = formatter.appendMatchParticipants(
            title.context,
            nameBuilder,
            matchItem.participantH1,
            matchItem.participantH2,
            matchItem.participantA1,
            matchItem.participantA2,
        )

        title.text = matchName

        // A null count is treated as 0. The label shows one less than the count, so 5 gives "+4",
        // and 0 or 1 gives empty text.
        val numberOdds = matchItem.numberOdds ?: 0
        oddsCount.text = if (numberOdds > 1) "+${numberOdds - 1}" else ""
        timeInfo.text = formatter.formatDateHeader(translations, matchItem.matchDateTime, matchItem.note)

        // Odds are drawn only when the count is positive and the list is non-empty. Otherwise the
        // bar gets null odds and the placeholder is shown.
        if (numberOdds > 0 && !matchItem.odds.isNullOrEmpty()) {
            // The matrix is used only for a non-main market, when the layout has a matrix and the
            // caller asks for it. Every other case falls back to the bar.
            if (!matchItem.isMainMarket && oddButtonMatrix != null && showOddsMatrix) {
                showOddMatrix(matchItem, kind)
            } else {
                showOddButtons(matchItem.odds, kind, matchItem.isFavoritPlus)
            }
            emptyMarketLayout?.visibility = View.GONE
        } else {
            showOddButtons(null, kind, matchItem.isFavoritPlus)
            // A count of 3 with an empty odds list shows the enabled "others" text, while a count
            // of 0 shows the locked placeholder.
            updateEmptyMarket(numberOdds)
        }

        analyticsImage.visibility = if (matchItem.analysis) View.VISIBLE else View.GONE

        // toMutableMap makes a copy, so the caller's competitionInfo is not changed when the match
        // keys are added.
        val extraParams = competitionInfo.toMutableMap().apply {
            put("matchId", matchItem.matchid)
            put("compoundMatchName", matchName.toString())
        }
        // One handler is shared by the bar and the matrix, so clicks report the same context
        // whichever one is visible.
        val clickListener = OddClickHandler("prematchMatches", extraParams, null, matchItem, listener)
        oddButtonBar.setOnOddClickListener(clickListener)
        oddButtonMatrix?.setOnOddClickListener(clickListener)

        if (matchItem.liveId != null) {
            goLiveButton?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    listener.onGoLive(matchItem.liveId!!, matchItem.iconaApp)
                }
                text = translations["prematch.golive"]
            }
        } else {
            goLiveButton?.visibility = View.GONE
        }

        // The feature flag is read from Koin on every bind; the badge needs both the flag and a
        // zennolin id.
        if (get<Boolean>(named("feature_betbuilder")) && matchItem.zennolinId != null) {
            betBuilderBadge?.apply {
                visibility = View.VISIBLE
                text = translations["bet_builder.badge"]
                setOnClickListener {
                    Navigation.launchUri(context, Navigation.betBuilderUri, BetBuilderFragment.createArguments(matchItem.zennolinId!!, matchName.toString()))
                }
            }
        } else {
            betBuilderBadge?.visibility = View.GONE
        }
    }

    fun bindLive(liveMatch: LiveEventTreeItem, locale: String, showOddMargin: Boolean) {
        // The toggle's checked state is set from the model before its click listener is replaced.
        setFavourite(liveMatch.isFavorite)

        favouriteButton?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The tag is written on the row before the flag flips and the listener runs, so
                // the listener can already see it.
                itemView.tag = "ANIMATE_SOLID_APP_BACKGROUND"
                liveMatch.isFavorite = !liveMatch.isFavorite

                listener.onFavouriteToggled(liveMatch)
            }
        }

        val formatter = TextFormatter
        val matchName = formatter.appendLineWithFlags(
            title.context,
            nameBuilder,
            liveMatch.getParticipantH1(locale),
            liveMatch.getParticipantA1(locale),
            liveMatch.stream == true && liveMatch.streamMediaType != StreamMediaType.AUDIO,
            liveMatch.stream == true && liveMatch.streamMediaType == StreamMediaType.AUDIO,
        )

        // Both flags must be exactly true, and a null flag hides the icon.
        analyticsImage.visibility = if (liveMatch.mirrorReflex == true && liveMatch.analysis == true) View.VISIBLE else View.GONE
        title.text = matchName
        // This is the same "+N-1" rule as the prematch count, done in Long, so 3 markets give
        // "+2".
        val totalOdds = liveMatch.marketsCount ?: 0L
        oddsCount.text = if (totalOdds > 1L) "+${totalOdds - 1L}" else ""

        // The live badge appears only when mirrorReflex is exactly false; both true and null hide
        // it.
        if (liveMatch.mirrorReflex == false) {
            liveBadge?.visibility = View.VISIBLE
            liveBadge?.text = translations["autocompletesearch.badge.live"]
        } else {
            liveBadge?.visibility = View.GONE
        }

        // A missing game time becomes "". Html.fromHtml(...).toString() strips any markup to plain
        // text before the subtitle is built.
        val gameTime = liveMatch.gameTime?.get(locale) ?: ""
        timeInfo.text = formatter.buildSubtitle(
            timeInfo.context,
            liveMatch.score,
            liveMatch.info?.get(locale),
            liveMatch.actual?.get(locale),
            Html.fromHtml(gameTime).toString(),
        )

        (emptyMarketLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
            if (showOddMargin) {
                // Both the placeholder and the bar get this dimension as their bottom margin when
                // showOddMargin is set, and 0 otherwise. The placeholder's cast is optional, but
                // the bar's is not, so the bar's parent must be a ConstraintLayout.
                itemView.resources.getDimension(R.dimen.default_vertical_padding_adapter_tile).toInt()
            } else {
                0
            }

        (oddButtonBar.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            if (showOddMargin) {
                itemView.resources.getDimension(R.dimen.default_vertical_padding_adapter_tile).toInt()
            } else {
                0
            }

        // The popular market with the lowest sort order is shown in the odd bar
        val popularMarket = liveMatch.popularMarkets?.minByOrNull { it.sortOrder }
        val popularOdds = popularMarket?.odds
        // Odds are drawn only when a popular market exists and has at least one odd. Otherwise the
        // bar is cleared and the placeholder is shown.
        if (popularMarket != null && !popularOdds.isNullOrEmpty()) {
            // Fast-track is enabled only when the Koin flag is true and the market's kind is MAIN.
            oddButtonBar.setOddsLocalized(popularOdds, popularMarket.eventKind, locale, get<Boolean>(named("feature_cb_fasttrack")) && popularMarket.eventKind == TicketKind.MAIN)
            val oddsClickParams =
                buildOddClickParams(liveMatch, popularMarket, locale, matchName.toString())
            // The click handler is installed only when the market has an event kind.
            if (popularMarket.eventKind != null) {
                oddButtonBar.setOnOddClickListener(
                    OddClickHandler(
                        "liveOverview",
                        oddsClickParams,
                        locale,
                        popularMarket,
                        listener,
                    ),
                )
            }
            emptyMarketLayout?.visibility = View.GONE
        } else {
            oddButtonBar.setOddsLocalized(null, null, locale, false)
            // The Long market count is narrowed to Int for the placeholder.
            updateEmptyMarket(totalOdds.toInt())
        }
    }

    /**
     * This shows the bar and hides the matrix. The fast-track argument is true only for MAIN
     * tickets with the flag on.
     */
    private fun showOddButtons(
        odds: List<Odd>?,
        ticketKind: TicketKind,
        isFavouritePlus: Boolean,
    ) {
        oddButtonBar.visibility = View.VISIBLE
        oddButtonMatrix?.visibility = View.GONE
        oddButtonBar.setOdds(odds, ticketKind, isFavouritePlus, get<Boolean>(named("feature_cb_fasttrack")) && ticketKind == TicketKind.MAIN)
    }

    /**
     * This is the reverse of showOddButtons: the matrix is shown with the match's own odds and
     * favourite-plus flag.
     */
    private fun showOddMatrix(matchItem: MatchItem, ticketKind: TicketKind) {
        oddButtonBar.visibility = View.GONE
        oddButtonMatrix?.visibility = View.VISIBLE
        oddButtonMatrix?.apply {
            setOdds(
                matchItem.odds,
                ticketKind,
                matchItem.isFavoritPlus,
                get<Boolean>(named("feature_cb_fasttrack")) && ticketKind == TicketKind.MAIN,
            )
        }
    }

    /**
     * This collects the event and market fields that the live OddClickHandler receives. eventTag
     * is the rendered match name, and the competition and market names are localized with lang.
     */
    private fun buildOddClickParams(
        liveEvent: LiveEventTreeItem,
        market: Market,
        lang: String,
        eventTag: String,
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("sportId", liveEvent.sportId)
            put("eventId", liveEvent.id)
            put("compoundEventName", eventTag)
            put("channel", liveEvent.channelId)
            put("competitionName", liveEvent.getCompetitionName(lang))
            put("competitionId", liveEvent.competitionId)
            put("participantH1", liveEvent.participantH1)
            put("participantA1", liveEvent.participantA1)
            put("marketId", market.id)
            put("marketSubName", market.getSubName(lang))
        }
    }

    private fun setFavourite(isFavourite: Boolean) {
        favouriteButton?.isChecked = isFavourite
    }

    /**
     * A positive count enables the text, clears its drawables and shows the "others" label. Zero
     * or less disables it, adds the lock icon at the start, pads the "empty" label with three
     * spaces and removes its click listener. Either way the placeholder becomes visible.
     */
    private fun updateEmptyMarket(numberOfMarkets: Int) {
        val text: String
        if (numberOfMarkets > 0) {
            emptyMarketText?.isEnabled = true
            text = translations["market.others"]
            emptyMarketText?.setCompoundDrawables(null, null, null, null)
        } else {
            emptyMarketText?.isEnabled = false
            emptyMarketText?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    emptyMarketText.context,
                    R.drawable.ic_lock,
                ),
                null,
                null,
                null,
            )
            text = "   ${translations["market.empty"]}"
            emptyMarketText?.setOnClickListener(null)
        }

        emptyMarketText?.text = text
        emptyMarketLayout?.visibility = View.VISIBLE
    }

    /**
     * This extends the odd-click listener with callbacks for the go-live button and the favourite
     * toggle.
     */
    interface ClickListener : OddClickHandler.Listener {
        fun onGoLive(liveId: String, iconaApp: String?)
        fun onFavouriteToggled(liveMatch: LiveEventTreeItem)
    }
}
