/*
 * Fills the footer of a ticket detail row with the owner or ticket number, settlement and payout
 * dates, placement time, ticket source, early cashout state and an optional barcode. Koin supplies
 * the dual-currency and arena configuration when the holder is built, and init wires the early
 * cashout button to the listener. Each bindTicket call first cancels any pending barcode job, then
 * rebinds every field. Dates pass through formatDateTime and then styleValue, which colours the
 * part after the "|". The listener supplies the user id, handles clicks and renders the barcode,
 * returning a Job that the holder keeps so it can cancel it.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import cz.pelvalin.fortuna.model.navipro.ticket.ellipsizedNickName
import cz.pelvalin.fortuna.model.navipro.ticket.getEarlyCashoutStatusForClient
import cz.pelvalin.fortuna.model.navipro.ticket.sellingPriceFormatted
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.Barcode
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.view.SummaryView
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import melnotro.etnlog.Logger2 as Logger
import app.ticket2.TicketInfo
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfigurationProvider
import melnotro.viewbinding.BarcodeBinding
import melnotro.viewbinding.TicketDetailFooterBinding
import java.util.Locale
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class TicketDetailFooterRowHolder(
    private val context: Context,
    private val binding: TicketDetailFooterBinding,
    private val translations: TranslationsRepository,
    private val listener: TicketDetailListener
) : AccountViewHolder(binding.root), KoinComponent {

    /**
     * Holds the barcode request from the last bind, so a request started for an earlier ticket is
     * cancelled when this reused row is bound again.
     */
    private var job: Job? = null
    private var ticket: TicketInfo? = null
    /**
     * Both configurations are resolved once per holder and reused on every bind.
     */
    private val dualCurrencyConfig = get<DualCurrencyConfig>(named("feature_dual_currency"))
    private val arenaConfiguration: EvlaFenConfiguration = get<EvlaFenConfigurationProvider>().load()

    init {

        binding.earlyCashoutButton.setOnClickListener { listener.onRowClick() }

        // The exchange rate label and value are set once here and never change per ticket; only
        // their visibility depends on the config.
        binding.exchangeRate.setLabel(translations.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL.identifier))
        binding.exchangeRate.setValue(translations.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE.identifier))
        binding.exchangeRate.visibility = if (dualCurrencyConfig.enabled) View.VISIBLE else View.GONE
    }

    fun bindTicket(ticket: TicketInfo?, forceShow: Boolean, showSettlement: Boolean) {
        job?.cancel()

        binding.apply {
            // The nickname and ticket number rows are mutually exclusive: the nickname shows when
            // arena is disabled, the ticket number when it is enabled.
            ownerNickname.visibility = if (arenaConfiguration.isEnabled.not()) View.VISIBLE else View.GONE
            ownerNickname.setLabel(translations["ticket.detail.owner.noparameter"])
            ownerNickname.setValue(ticket?.ellipsizedNickName ?: "")

            ticketNumber.visibility = if (arenaConfiguration.isEnabled) View.VISIBLE else View.GONE
            ticketNumber.setLabel(translations["ticket.detail.ticketnumber.noparameter"])
            // Prefers shortCode, then falls back to ticketID, then to an empty value.
            ticketNumber.setValue(ticket?.shortCode ?: ticket?.ticketID ?: "")

            // A null ticket has a null status, which is not SAVED, so the settlement rows are
            // shown filled with "---".
            if (showSettlement && ticket?.status != TicketStatus.SAVED) {
                dateEvaluated.visibility = View.VISIBLE
                datePayedOut.visibility = View.VISIBLE

                dateEvaluated.setLabel(translations["ticket.detail.settlement.noparameter"])
                dateEvaluated.setValue(
                    styleValue(
                        ticket?.resultedTimeZonedTime?.let { formatDateTime(it) } ?: "---"
                    ).toString()
                )

                datePayedOut.setLabel(translations["ticket.detail.payout.noparameter"])
                // The payout date appears only if a cashed time exists and the status is CASHED or
                // EARLY_CASHED; otherwise it shows "---".
                datePayedOut.setValue(
                    styleValue(
                        if (ticket?.cashedTimeZonedTime != null && (ticket.status == TicketStatus.CASHED || ticket.status == TicketStatus.EARLY_CASHED)) formatDateTime(ticket.cashedTimeZonedTime) else
                            "---"
                    ).toString()
                )
            } else {
                dateEvaluated.visibility = View.GONE
                datePayedOut.visibility = View.GONE
            }

            val formattedTime: String = ticket?.dateTime?.let {
                formatDateTime(it)
            } ?: "---"

            betDate.setLabel(translations["ticket.detail.placementtime"])
            betDate.setValue(
                styleValue(formattedTime).toString()
            )

            ticketOrigin.setLabel(translations["ticket.detail.source.noparameter"])

            // The lowercased enum name is the key suffix, so a kind whose toString is "WEB" looks
            // up the "web" entry under "ticket.detail.source."; "??" is used when there is no
            // kind.
            val originString =
                ticket?.acceptedKind?.let { translations.getFormattedEnum("ticket.detail.source.", it.toString().lowercase(Locale.getDefault())) }
                    ?: "??"
            ticketOrigin.setValue(originString)

            // Runs after the visibility updates above, so the striping counts only the rows
            // visible for this ticket.
            applyAlternatingBackground(footerLayout)

            bindEarlyCashout(translations, ticket)

            // The barcode is shown only for saved tickets, unless forceShow is set
            val displayKe = !forceShow && ticket?.status == TicketStatus.SAVED

            barcodeLayout.root.visibility = if (displayKe) View.VISIBLE else View.GONE
            if (displayKe) {
                ticket?.ticketID?.let {
                    // Posting defers the request to a later main-loop pass; the returned Job is
                    // kept so the next bind can cancel it.
                    barcodeLayout.root.post {
                        job = listener.requestBarcode(barcodeLayout, Barcode.BarcodeFormat.CODE_128, it)
                    }
                }
            }
        }

        this.ticket = ticket
    }

    /**
     * Colours all of "---", or else colours from the first "|" to the end. Input from
     * formatDateTime with a ten-character date has "|" at index 11, so the span covers "| " plus
     * the time. Any other string without "|" gives indexOf -1, and setSpan rejects that.
     */
    private fun styleValue(s: String): SpannableString {
        val string = SpannableString(s)
        if (string.toString() == "---") {
            string.setSpan(
                ForegroundColorSpan(
                    itemView.context.resources.getColor(R.color.secondaryTextColor)
                ), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            string.setSpan(
                ForegroundColorSpan(
                    itemView.context.resources.getColor(R.color.secondaryTextColor)
                ), string.indexOf("|"), string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return string
    }

    /**
     * Switches on the client cashout status: 1 enables the button with the price, 0 shows a
     * disabled button with an optional reason, and anything else, including a null ticket, hides
     * both views.
     */
    fun bindEarlyCashout(repository: TranslationsRepository, ticket: TicketInfo?) {
        when (ticket?.getEarlyCashoutStatusForClient(listener.userId)) {
            1 -> {

                Logger.info("EARLY CASHOUT", "early cashout visibility: true")
                // The button reads the pay label, the formatted selling price and the translated
                // currency, separated by spaces.
                val cashOutPrice = ticket.sellingPriceFormatted + " " + translations["currency"]
                val cashOut = translations["ticket.detail.earlycashout.pay"] + " " + cashOutPrice
                binding.earlyCashoutButton.text = cashOut

                binding.earlyCashoutButton.isEnabled = true

                binding.earlyCashoutButton.visibility = View.VISIBLE
                binding.deniedReasonText.visibility = View.GONE
            }
            0 -> {

                binding.earlyCashoutButton.text = translations["ticket.detail.earlycashout.disabled"]

                binding.earlyCashoutButton.isEnabled = false

                binding.earlyCashoutButton.visibility = View.VISIBLE

                // The reason is a quantity string selected by sellingStatus; a null status yields
                // no reason.
                val deniedReason = if (ticket.sellingStatus != null) translations.getQuantity(
                    "ticket.detail.earlycashout.denied.reason", ticket.sellingStatus ?: 0
                ) else null
                Logger.info(
                    "EARLY CASHOUT",
                    "early cashout visibility: disabled, ${if (deniedReason != null) deniedReason else ""}"
                )

                // The check is true for both a null reason and an empty one, so the reason text is
                // hidden in either case.
                if (deniedReason?.isEmpty() != false) {
                    binding.deniedReasonText.visibility = View.GONE
                } else {
                    binding.deniedReasonText.text = deniedReason

                    binding.deniedReasonText.visibility = View.VISIBLE
                }
            }
            else -> {

                Logger.info("EARLY CASHOUT", "early cashout visibility: false")
                binding.earlyCashoutButton.visibility = View.GONE
                binding.deniedReasonText.visibility = View.GONE
            }
        }
    }

    /**
     * Restyles every second visible SummaryView in layout order (indexes 1, 3, …); with visible
     * rows A, B and C, only B gets the summary colours.
     */
    private fun applyAlternatingBackground(group: ViewGroup) {
        group.children
            .filterIsInstance<SummaryView>()
            .filter { it.visibility == View.VISIBLE }
            .forEachIndexed { index, view ->
                if (index % 2 != 0) view.applyAllColors(
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryBackgroundColor),
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryLableColor),
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryTextColor),
                )
            }
    }

    /**
     * Implemented by the owner of the list; it handles clicks, identifies the user and produces
     * barcodes.
     */
    interface TicketDetailListener {

        fun onRowClick()

        /**
         * Passed to getEarlyCashoutStatusForClient to decide which cashout state applies.
         */
        val userId: Int?

        fun requestBarcode(barcodeLayoutBinding: BarcodeBinding, format: Barcode.BarcodeFormat, id: String): Job?
    }

    companion object {

        /**
         * Produces "date | time" from the patterns "dd.MM.yyy" and "HH:mm:ss"; the " | " separator
         * is what styleValue looks for.
         */
        private fun formatDateTime(time: DateTime): String {
            val timeFormatter = TimeFormatter
            val builder = StringBuilder()
            builder.append(timeFormatter.formatDateTime("dd.MM.yyy", time))
            builder.append(" | ")
            builder.append(timeFormatter.formatDateTime("HH:mm:ss", time))
            return builder.toString()
        }
    }
}
