/*
 * Binds one prematch market row: its name, a description that can be shown or hidden, a matrix of
 * odd buttons wired to a click handler, and optionally a stake split section fed by a flow.
 * displayMarketItem does all binding on each call. When observeStakeSplit is set, it cancels the
 * previous collection job and launches a new one in the lifecycle scope; cancelDisplayJob lets the
 * owner stop it. animationReady is shared between the bind and the debounce selector, so only the
 * first emission after each bind skips the delay.
 */
package cz.pelvalin.fortuna.adapters.holders.prematch

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.StakeSplitSection
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.core.ticket.data.TicketKind
import app.matches.holders.BaseViewHolder
import melnotro.localisation.LocalisationManager
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrematchMarketRowHolder(
    view: View,
    private val listener: MarketRowListener,
    private val string: LocalisationManager,
    private val marketId: String?,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val observeStakeSplit: Boolean,
) : BaseViewHolder(view), KoinComponent {

    interface MarketRowListener : OddClickHandler.Listener {
        fun onStakeSplitClick()
        fun isMainTicketAllowed(): Boolean
        fun onItemChanged(position: Int)
    }

    private val marketNameView = view.findViewById<TextView>(R.id.market_name_textview)
    private val descriptionView = view.findViewById<TextView>(R.id.market_description)
    private val oddButtons = view.findViewById<OddButtonMatrix>(R.id.marketodds)
    private val stakeSplitSection = view.findViewById<StakeSplitSection>(R.id.ratesSection)

    private val stakeSplitUtils by inject<StakeSplitUtils>()

    private var displayJob: Job? = null
    /**
     * Set to true on each bind and flipped to false by the first emission that passes the
     * debounce.
     */
    var animationReady = true

    fun displayMarketItem(item: MarketItem?, kind: TicketKind, infoMap: Map<String, Any?>?) {
        marketNameView.text = item?.nameMarket
        descriptionView.text = item?.description
        descriptionView.visibility = if (item?.descriptionShown == true) View.VISIBLE else View.GONE

        oddButtons.apply {
            // The last argument is true only when the listener allows the main ticket and the kind
            // is MAIN.
            setOdds(
                item?.odds,
                kind,
                item?.isFavoritPlus == true,
                listener.isMainTicketAllowed() && kind == TicketKind.MAIN,
            )

            // Copying means the marketId and marketName entries never write into the caller's map;
            // a null map starts empty.
            val map = if (infoMap != null) HashMap(infoMap) else HashMap()
            map["marketId"] = item?.marketid
            map["marketName"] = item?.nameMarket

            val clickHandler =
                OddClickHandler("prematchMarket", map, null, item, listener)

            setOnOddClickListener(clickHandler)
        }

        // A non-empty description puts an info icon in the end slot (index 2) and keeps the other
        // three drawables. Tapping flips descriptionShown on the item itself and asks the listener
        // to refresh this position, so a rebind updates both visibility and icon.
        if (item?.description != null && !item.description.isNullOrEmpty()) {
            marketNameView.apply {
                val icon = getDescriptionIcon(item)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    compoundDrawablesRelative.getOrNull(0),
                    compoundDrawablesRelative.getOrNull(1),
                    icon,
                    compoundDrawablesRelative.getOrNull(3)
                )
                setOnClickListener {
                    item.descriptionShown = !item.descriptionShown
                    listener.onItemChanged(adapterPosition)
                }
            }
        } else {
            // Clears the end icon and the click handler so that a recycled view carries neither
            // over from a previous row.
            marketNameView.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    compoundDrawablesRelative.getOrNull(0),
                    compoundDrawablesRelative.getOrNull(1),
                    null,
                    compoundDrawablesRelative.getOrNull(3),
                )
                setOnClickListener(null)
            }
        }

        if (observeStakeSplit) {
            // Without this cancel, a rebound holder would run two collectors writing to the same
            // section.
            displayJob?.cancel()
            animationReady = true
            displayJob = lifecycleCoroutineScope.launchWhenStarted {
                stakeSplitUtils.stakeSplitData
                    // the first emission passes at once, later ones are debounced
                    .debounce {
                        // For example, an emission right after bind gets 0 ms and shows at once. A
                        // later emission waits 1000 ms and is dropped if another arrives within
                        // that time.
                        if (animationReady) {
                            animationReady = false
                            0L
                        } else {
                            1000L
                        }
                    }
                    .collectLatest {
                        it?.let {
                            // Only the row whose market id equals the constructor's marketId shows
                            // the split; other rows hide the section. A null emission leaves the
                            // section as it is.
                            if (item?.marketid == marketId) {
                                @Suppress("UNCHECKED_CAST")
                                stakeSplitSection.bindEntries(
                                    it as List<StakeDistribution>,
                                    string.get(StringKey.STAKE_SPLIT_TITLE),
                                    string.get(StringKey.STAKE_SPLIT_EMPTY),
                                    stakeSplitUtils.firstAnimationNeedsRefresh,
                                    item?.odds.orEmpty().map { it.nameOdds },
                                    { stakeSplitUtils.firstAnimationPlayed() },
                                )
                            } else {
                                stakeSplitSection.visibility = View.GONE
                            }
                        }
                        // The section's click listener is set again on every collected emission,
                        // including null ones.
                        stakeSplitSection.setOnClickListener {
                            listener.onStakeSplitClick()
                        }
                    }
            }
        }
    }

    private fun getDescriptionIcon(item: MarketItem): Drawable? {
        // The active icon marks an expanded description, and the plain icon marks a collapsed one.
        return if (item.descriptionShown)
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_info_rounded_market_active)
        else
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_info_rounded_market)
    }

    /**
     * Stops the stake split collection; animationReady is left unchanged until the next bind
     * resets it.
     */
    fun cancelDisplayJob() {
        displayJob?.cancel()
    }
}
