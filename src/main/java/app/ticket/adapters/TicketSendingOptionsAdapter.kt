/*
 * Epoxy model for the ticket sending options: a championship checkbox, a spinner choosing how
 * changes are handled, and a points-payment checkbox. bind copies ticket, changesType, enabled and
 * userPoints into these views while listeners are detached, then reattaches the listeners. Because
 * of that order, only user actions reach onChampionshipChecked, onSelected and pointsPaymentClick.
 */
package app.ticket.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import melnotro.jalvedor.spinner.ChangesHandlingAdapter

abstract class TicketSendingOptionsAdapter(private val tm: TranslationsRepository, private val onSelected: (ChangesHandlingType) -> Unit, private val onSpinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener, private val pointsPaymentClick: (Boolean) -> Unit, private val onChampionshipChecked: (Boolean) -> Unit, private val showPoints: Boolean, private val showChampionship: Boolean) : EpoxyModelWithHolder<TicketSendingOptionsAdapter.SendingOptionsHolder>() {
    var ticket: Ticket? = null
    var userPoints = 0
    var changesType: ChangesHandlingType? = null
    var enabled = false

    /**
     * Forwards the chosen spinner item to onSelected only when it is a ChangesHandlingType; other
     * items and an empty selection are ignored.
     */
    private class SpinnerSelectionListener(private val spinner: ListenableSpinner, private val adapter: TicketSendingOptionsAdapter) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            (spinner.adapter.getItem(position) as? ChangesHandlingType)?.let {
                adapter.onSelected.invoke(it)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private fun onChampionshipCheckChanged(holder: SendingOptionsHolder, adapter: TicketSendingOptionsAdapter, button: CompoundButton, b: Boolean) {
        // Keep the previous check state; only the callback receives the new one
        holder.championshipCheckbox?.isChecked = !b
        adapter.onChampionshipChecked(b)
    }

    /**
     * This is called from a click listener after the checkbox has toggled, so the value passed is
     * its new state.
     */
    private fun onPointsPaymentClicked(adapter: TicketSendingOptionsAdapter, checkBox: CheckBox, view: View) {
        adapter.pointsPaymentClick(checkBox.isChecked)
    }

    override fun bind(holder: SendingOptionsHolder) {
        holder.championshipCheckbox?.let { championshipCheckBox ->
            championshipCheckBox.text = tm["ticket.championship"]

            championshipCheckBox.setOnCheckedChangeListener(null)
            // The box is checked only when the ticket's championship type is ON, so a null ticket
            // leaves it unchecked.
            championshipCheckBox.isChecked = ticket?.championshipType == ChampionshipType.ON
            championshipCheckBox.setOnCheckedChangeListener { button: CompoundButton, b: Boolean ->
                onChampionshipCheckChanged(holder, this, button, b)
            }

            // The box is enabled only when a ticket exists and enabled is true.
            championshipCheckBox.isEnabled = ticket != null && enabled
            championshipCheckBox.visibility = if (showChampionship == true) View.VISIBLE else View.GONE
        }

        holder.sendingOptionsSpinner.let { spinner ->
            spinner.onItemSelectedListener = null
            // The selection is the position of changesType in the ChangesHandlingAdapter, or 0
            // when changesType is null or the adapter is of another type.
            spinner.setSelection(changesType?.let { type -> (spinner.adapter as? ChangesHandlingAdapter)?.getPosition(type) } ?: 0)
            spinner.onItemSelectedListener = SpinnerSelectionListener(spinner, this)
        }

        holder.pointsPaymentCheckbox?.let { pointsPaymentCheckBox ->
            if (showPoints == false || ticket?.totalPointsPayValue == 0) {
                pointsPaymentCheckBox.visibility = View.GONE
            } else {
                pointsPaymentCheckBox.visibility = View.VISIBLE
                pointsPaymentCheckBox.text = tm.getQuantity("ticket.points.deposit", 0)
                pointsPaymentCheckBox.setOnClickListener { view: View ->
                    onPointsPaymentClicked(this, pointsPaymentCheckBox, view)
                }

                pointsPaymentCheckBox.isEnabled = enabled ?: false
                // === compares identity, so the box is checked only when paymentKind is the POINTS
                // constant itself.
                pointsPaymentCheckBox.isChecked = ticket?.paymentKind === PaymentKind.POINTS

                // totalPointsPayValue is passed to formatQuantity twice, once as the count and
                // once as a string argument. The result is null without a ticket.
                val depositText = ticket?.let { ticketValue ->
                    tm.formatQuantity("ticket.points.deposit", ticketValue.totalPointsPayValue, ticket?.totalPointsPayValue.toString())
                }

                val text = SpannableStringBuilder().apply {
                    depositText?.let { append(it) }
                    // The user's points line, in the secondary text colour after a line break, is
                    // added only while enabled is true.
                    if (enabled == true) {
                        val pointsText = tm.formatQuantity("ticket.userpoints", userPoints, userPoints)

                        val styleText = SpannableString(pointsText)
                        styleText.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.view.context, R.color.secondaryTextColor)), 0, pointsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append("\n")
                        append(styleText)
                    }
                }
                pointsPaymentCheckBox.text = text
            }
        }
    }

    inner class SendingOptionsHolder : KotlinHolder() {
        val sendingOptionsSpinner by bind<ListenableSpinner>(R.id.sending_options_spinner)
        val pointsPaymentCheckbox by bindOptional<CheckBox>(R.id.points_payment_checkbox)
        val championshipCheckbox by bindOptional<CheckBox>(R.id.championship_checkbox)

        /**
         * Runs once per holder, after super.bindView. It gives the spinner the events listener
         * from the constructor and a ChangesHandlingAdapter built from tm, which bind later uses
         * to find positions.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            sendingOptionsSpinner.apply {
                setSpinnerEventsListener(onSpinnerEventsListener)
                adapter = ChangesHandlingAdapter(view.context, tm, false)
            }
        }
    }
}
