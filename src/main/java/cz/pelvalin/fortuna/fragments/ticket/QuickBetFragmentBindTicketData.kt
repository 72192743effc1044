/*
 * Fills the quick-bet view from a TicketData. It stores the data on the fragment, rebuilds one row
 * per ticket item, and binds the footer, stake input, potential win and currency. It then shows
 * toasts for ticket errors and OTP odds changes. On site HR it fills the total rate, stake and
 * total taking rows; on other sites it hides them. Extra-charge views are shown only for a charge
 * above zero.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder
import cz.pelvalin.fortuna.adapters.ticket.TicketIconHolder
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData
import app.core.TextFormatter

internal fun QuickBetFragment.bindTicketData(
    ticketData: TicketData?,
    itemsLayout: LinearLayout,
    depositInputHolder: QuickbetDepositInputHolder,
) {
    val myTicket = ticketData?.ticket?.items
    // The control buttons are only ever made visible here; a null item list leaves their
    // visibility as it was.
    if (myTicket != null) {
        binding.quickbetControlButtons.root.visibility = View.VISIBLE
    }
    // Stored on the fragment so that other code, such as the changes-handling listener, reads the
    // same ticket.
    this.ticketData = ticketData
    setState(TicketFragment.ViewState.DATA)
    // Old rows are removed first, so binding again does not stack duplicate item rows.
    itemsLayout.removeAllViews()
    ticketData?.ticket?.items?.forEach {
        var vh: TicketIconHolder
        // Inflated with attachToRoot false, then added to the layout by hand after the holder has
        // bound the item.
        LayoutInflater.from(context).inflate(R.layout.adapter_ticket_item, itemsLayout, false).apply {
            vh = TicketIconHolder(this, translationsRepository, null)
            vh.setRemoveVisible(false)
            vh.bindItem(it, ticketKind)
            itemsLayout.addView(this)
        }
    }

    ticketFooterControls.bind(ticketData?.ticket, userViewModel.isLoggedIn, isPending, requireTicketViewModel().canPayWithCredit())
    binding.loadingTicketProgressbar.hide()

    // The info message is applied only when the entered stake matches the ticket's total bet value.
    var show = (Regex("\\s").replace(depositInputHolder.depositInput().text.toString(), "").toDoubleOrNull()?.let { it == ticketData?.ticket?.totalBetValue } == true)

    depositInputHolder.defaultButtonValues(ticketData?.ticket)

    binding.quickbetControlButtons.sendTicketButton.isEnabled = true
    // A null ticket and a null totalWin both give 0.0, so the win label always shows a formatted
    // amount.
    val win = ticketData?.ticket?.let { it.totalWin ?: 0.0 } ?: 0.0

    binding.evkValueTextview.text = TextFormatter.formatAmount(win, true)
    context?.let { ctx ->
        binding.currencyLabel.text = ticketData?.ticket?.currency?.getName(translationsRepository)
        val userDefaults = arrayListOf<Int>()
        // The code 116 is passed to buildTicketText only when paying with credit is on and OTP
        // values are allowed.
        if (requireTicketViewModel().getPayWithCredit().value && requireTicketViewModel().isOtpValueAllowed()) {
            userDefaults.add(116)
        }

        val ticketResultErrorText = ticketData?.buildTicketText(ctx, userDefaults.toIntArray()) ?: ""
        // Blank text skips the toast, and a null ticketData always gives blank text; a ticket with
        // zero items also gets no toast.
        if (ticketResultErrorText.isNotBlank() && ticketData?.ticket?.itemsCount != 0) {
            FtnToast.create(ctx, ticketResultErrorText).display()
        }
        val ticketResultInfoMessage = ticketData?.rateChangeMessage(translationsRepository)
        if (!ticketResultInfoMessage.isNullOrEmpty()) {
            // The OTP toast needs both a non-empty rate-change message and otpOddChange set to
            // true.
            if (ticketData?.otpOddChange == true) {
                requestOtpToast()
            }
        }
        // The message passed here may be null or empty, because show depends only on the stake
        // matching the total bet.
        if (show) {
            applyErrorMessage(ticketResultInfoMessage)
        }
    }
    if (LocalConfig.isSite("HR")) {
        binding.totalRateLabelTextview.text = translationsRepository.get("ticket.totalrate")
        binding.totalRateValueTextview.text =
            (ticketData?.ticket?.countTotalOddsValue() ?: ticketData?.ticket?.totalOddsValue)?.let {
                TextFormatter.formatAmount(it.toDouble(), true)
            }
    } else {
        binding.totalRateLabelTextview.visibility = View.GONE
        binding.totalRateValueTextview.visibility = View.GONE
    }

    (ticketData?.ticket?.extraChargeValue ?: 0.0).takeIf { it > 0.0 }?.let { extraCharge ->

        getExtrachargeLabelTextView()?.visibility = View.VISIBLE
        getExtrachargeValueTextView()?.visibility = View.VISIBLE
        getExtrachargeCurrencyLabel()?.visibility = View.VISIBLE

        getExtrachargeValueTextView()?.text = TextFormatter.formatAmount(extraCharge, false)
        // Reuses the currency text set above, which keeps its earlier value when the context is
        // null.
        getExtrachargeCurrencyLabel()?.text = binding.currencyLabel.text

        if (LocalConfig.isSite("HR")) {
            val totalBetValue = ticketData?.ticket?.totalBetValue
            // On HR the stake row is filled only for a positive total bet; otherwise it keeps
            // whatever text it had.
            if (totalBetValue != null && totalBetValue > 0.0) {
                binding.stakeLabelTextview.text = translationsRepository.get("ticket.total.bet.value")
                binding.stakeValueTextview.text = TextFormatter.formatAmount(totalBetValue, false)
                binding.stakeCurrencyLabel.text = binding.currencyLabel.text
            }
        } else {
            // Outside HR the stake row is hidden only in this extra-charge branch; without an
            // extra charge it is left untouched.
            binding.stakeLabelTextview.visibility = View.GONE
            binding.stakeValueTextview.visibility = View.GONE
            binding.stakeCurrencyLabel.visibility = View.GONE
        }
    } ?: run {
        // Reached for a null, zero or negative extra charge, because takeIf gives null in each of
        // these cases.
        getExtrachargeLabelTextView()?.visibility = View.GONE
        getExtrachargeValueTextView()?.visibility = View.GONE
        getExtrachargeCurrencyLabel()?.visibility = View.GONE
    }

    // A missing ticket or total taking is shown as 0.0 on HR.
    val totalTaking = ticketData?.ticket?.totalTaking ?: 0.0

    if (LocalConfig.isSite("HR")) {
        binding.totalTakingLabelTextview.text = translationsRepository.get("ticket.total.taking")
        binding.totalTakingValueTextview.text = TextFormatter.formatAmount(totalTaking, false)
        binding.totalTakingCurrencyLabel.text = binding.currencyLabel.text
    } else {
        binding.totalTakingLabelTextview.visibility = View.GONE
        binding.totalTakingValueTextview.visibility = View.GONE
        binding.totalTakingCurrencyLabel.visibility = View.GONE
    }
}
