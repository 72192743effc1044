/*
 * Epoxy model for one ticket selection row with an optional bet builder section. bind sets both
 * click listeners, writes the event, market and tip names and the odd value, then switches between
 * the plain tip lines and the bet builder area according to betBuilderState. The nested legs list
 * is driven by a TicketBetBuilderLegsController that the model creates once and keeps, so its
 * markets persist between binds until bind replaces them.
 */
package app.ticket.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketBetBuilderLegsController
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.GlowRecyclerView
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import melnotro.result.ApiState

/**
 * Binds one jalvedor item row. Callbacks get nullable values because ticketItem may be null.
 */
abstract class TicketItemModel(
    val onRemoveItemClick: (Int?, Any?) -> Unit,
    val onItemEventClick: (String?, Int?, TicketKind?, Any?) -> Unit,
    translations: TranslationsRepository,
) : EpoxyModelWithHolder<TicketItemModel.TicketItemHolder>() {
    /**
     * Like the other attributes, DoNotHash: a change to this value alone does not mark the model
     * as changed for Epoxy's diff.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var ticketItem: TicketItem? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var ticketKind: TicketKind? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var betBuilderState: ApiState<*>? = null

    /**
     * Created once per model instance; its adapter is attached to the submarkets list only in the
     * Error or Data state.
     */
    val betBuilderLegsController = TicketBetBuilderLegsController(translations, true)

    companion object {
        private fun handleItemEventClick(model: TicketItemModel, view: View) {
            model.onItemEventClick.invoke(
                model.ticketItem?.eventId,
                model.ticketItem?.channelId,
                model.ticketItem?.eventKind,
                model.ticketItem?.ikonaApp
            )
        }

        private fun handleRemoveClick(model: TicketItemModel, view: View) {
            model.onRemoveItemClick.invoke(model.ticketItem?.selectedId, model.ticketItem?.info)
        }
    }

    override fun bind(holder: TicketItemHolder) {
        holder.view.setOnClickListener { handleItemEventClick(this, it) }
        holder.removeButton.setOnClickListener { handleRemoveClick(this, it) }
        holder.eventName.text = ticketItem?.name
        // Live events show the market name, all others the sub name; marketName comes from
        // bindOptional, so the safe call skips it when the layout has no such view.
        holder.marketName?.text = if (ticketItem?.eventKind == TicketKind.LIVE) {
            ticketItem?.marketName
        } else ticketItem?.subName
        holder.tipName.text = ticketItem?.selectedOdd?.name
        // The odd is shown only when a value exists and the item is active; a missing value and an
        // inactive item end in the same disabled look, with an empty rate, image level 3 and the
        // disabled background.
        ticketItem?.selectedOdd?.value?.let {
            if (ticketItem?.active == true) {
                holder.rate.text = it
                // oddState is used directly as the drawable level of the change arrow; without one
                // the level left from an earlier bind of this holder stays.
                ticketItem?.selectedOdd?.oddState?.let { s -> holder.rateChange.setImageLevel(s) }
                // Clears any disabled background left on a recycled holder by an earlier bind.
                holder.view.background = null
            } else {
                holder.rate.text = ""
                holder.rateChange.setImageLevel(3)
                holder.view.setBackgroundResource(R.color.ticketJalvedorItemDisabledBg)
            }
        } ?: run {
            holder.rate.text = ""
            holder.rateChange.setImageLevel(3)
            holder.view.setBackgroundResource(R.color.ticketJalvedorItemDisabledBg)
        }

        // With no state or an empty one, the plain tip and market lines show and the bet builder views are hidden.
        if (betBuilderState == null || betBuilderState is ApiState.Empty) {
            holder.tipName.visibility = View.VISIBLE
            holder.marketName?.visibility = View.VISIBLE
            holder.betBuilderProgress.visibility = View.GONE
            holder.betBuilderMarketsWrapper.visibility = View.GONE
        } else {
            holder.tipName.visibility = View.GONE
            holder.marketName?.visibility = View.GONE
            holder.betBuilderMarketsWrapper.visibility = View.VISIBLE
            holder.betBuilderMarketsWrapper.background = null
            // The legs are cleared on every other bind. Only Error and Data below rebuild
            // the list, so Loading shows just the progress bar.
            betBuilderLegsController.setBetBuilderMarkets(emptyList())
            if (betBuilderState is ApiState.Loading) {
                holder.betBuilderProgress.visibility = View.VISIBLE
            }

            // Error is handled like Data, so whatever data an Error state carries is shown as
            // legs; the unchecked cast lets a null data through as null.
            if (betBuilderState is ApiState.Error || betBuilderState is ApiState.Data) {
                holder.betBuilderProgress.visibility = View.GONE
                holder.betBuilderSubmarkets.adapter = betBuilderLegsController.adapter
                betBuilderLegsController.setBetBuilderMarkets(betBuilderState?.data as List<Nothing>?)
                // Makes the controller rebuild the legs list from the markets just set.
                betBuilderLegsController.requestModelBuild()
            }
        }
    }

    class TicketItemHolder : KotlinHolder() {
        /**
         * The nullable views use bindOptional and may be absent from a given layout; groupToggle,
         * icon, groupSpinner and liveBadge are not touched by bind.
         */
        val groupToggle: ToggleButton? by bindOptional(R.id.group_toggle)

        val icon: ImageView? by bindOptional(R.id.imageView_icon)

        val groupSpinner: ListenableSpinner? by bindOptional(R.id.group_spinner)

        val liveBadge: TextView? by bindOptional(R.id.liveBadge)

        val removeButton: ImageButton by bind(R.id.remove_button)

        val eventName: TextView by bind(R.id.event_name_textview)

        val marketName: TextView? by bindOptional(R.id.market_textview)

        val tipName: TextView by bind(R.id.tip_textview)

        val rate: TextView by bind(R.id.rate_textview)

        val rateChange: ImageView by bind(R.id.rate_change_imageview)

        val betBuilderProgress: ProgressBar by bind(R.id.betbuilder_progress)

        val betBuilderMarketsWrapper: RelativeLayout by bind(R.id.betbuilder_wrapper)

        val betBuilderSubmarkets: GlowRecyclerView by bind(R.id.betbuilder_submarkets)
    }
}
