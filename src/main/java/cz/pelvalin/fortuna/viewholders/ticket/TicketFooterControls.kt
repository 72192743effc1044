/*
 * Drives the action footer under a betting ticket: the send, accept-changes and close buttons, an
 * info notice, a bottom summary line and a registration link. The owner calls bind with the
 * current ticket and login state, which picks button labels, visibility and the info texts.
 * setLoadingState runs between binds and shares the cached send label and retail flag with bind. A
 * delayed runnable shows a progress overlay only when loading lasts long enough; while the overlay
 * is up, bind leaves the button labels blank.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketSource
import melnotro.callback2.TicketListener
import app.core.NumberFormatter
import melnotro.util.createSingleClickListener
import melnotro.viewbinding.TicketActionsBinding

/**
 * The click listener and the fixed labels are set up once at construction, so bind only has to
 * refresh state-dependent parts.
 */
internal class TicketFooterControls(
    private val binding: TicketActionsBinding,
    private val clickListener: TicketListener,
    private val translations: TranslationsRepository
) {

    /**
     * Cached send-button label from the last bind. It stays null until the first bind, and
     * showProgress does nothing while it is null.
     */
    private var sendText: String? = null
    /**
     * Read only by the send click, so the last bound ticket decides between onShow and onOpen.
     */
    private var isRetail = false
    private val progressRunnable = Runnable {
        showProgress()
    }

    init {
        // One listener serves all three buttons and branches on which view was clicked, so a
        // single guard covers them all.
        val listener = createSingleClickListener {
            when (it) {
                binding.sendTicketButton -> {
                    if (isRetail) {
                        clickListener.onShow()
                    } else {
                        clickListener.onOpen()
                    }
                }

                binding.acceptTicketButton -> clickListener.onTicketsRequested()
                binding.closeButton -> clickListener.onFocusChanged(false)
            }
        }
        binding.apply {
            sendTicketButton.setOnClickListener(listener)
            closeButton.setOnClickListener(listener)
            acceptTicketButton.setOnClickListener(listener)
        }
        binding.apply {
            closeButton.text = translations.get("ticket.close")
            acceptTicketButton.text = translations.get("ticket.acceptchanges")
        }
    }

    /**
     * Runs updateButtons before refreshing isRetail and sendText, so the buttons use the incoming
     * ticket rather than cached state.
     */
    fun bind(ticket: Ticket?, isAuthorized: Boolean, loading: Boolean, otpEnabled: Boolean) {
        updateButtons(ticket, loading)
        if (otpEnabled && isAuthorized) {
            Analytics.logEvent("otp_impression")
            binding.noMoneyText.visibility = View.VISIBLE
            binding.noMoneyText.text = translations.get("ticket.otp.info")
        } else {
            binding.noMoneyText.visibility = View.GONE
        }
        isRetail = ticket?.sourceType == TicketSource.RETAIL

        sendText = getSendButtonText(ticket, isAuthorized, otpEnabled)

        // While the progress overlay is shown, the labels stay blank; setLoadingState(false) later
        // restores them from sendText.
        if (binding.progressLayout.visibility != View.VISIBLE) {
            binding.sendTicketButton.text = sendText
            binding.acceptTicketButton.text = translations.get(if (ticket?.isSimple == true) "ticket.acceptchanges.ako" else "ticket.acceptchanges")
        }
        binding.closeButton.text = translations.get("ticket.close")

        // A logged-out user on a non-retail ticket gets the registration link instead of the
        // summary. Retail tickets always get the summary.
        if (!isRetail && !isAuthorized) {
            updateBottomInfo(null)
            updateRegistrationLink(true)
        } else {
            updateBottomInfo(ticket)
            updateRegistrationLink(false)
        }
        // The spacer fills the gap only when both text rows are gone.
        binding.bottomSpacer.visibility = if (binding.ticketBottomInfoText.visibility == View.GONE && binding.registrationLinkText.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateButtons(ticket: Ticket?, loading: Boolean) {
        // True only for a non-null ticket whose userAuthorized is false. A null ticket keeps the
        // send button visible but disabled.
        val acceptVisible = ticket?.userAuthorized == false

        // INVISIBLE rather than GONE keeps the footer layout stable while the two buttons swap
        // places.
        binding.sendTicketButton.visibility = if (acceptVisible) View.INVISIBLE else View.VISIBLE
        binding.sendTicketButton.isEnabled = !(ticket == null || ticket.isEmpty() || loading)
        if (ticket == null) {
            binding.sendTicketButton.text = ""
        }

        binding.acceptTicketButton.visibility = if (acceptVisible) View.VISIBLE else View.INVISIBLE

        if (acceptVisible) {
            val isTicketAko = ticket?.isSimple == true
            binding.acceptTicketButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.resources.getDimension(
                    if (isTicketAko) {
                        R.dimen.accept_changes_button_ako_textsize
                    } else {
                        R.dimen.accept_changes_button_textsize
                    }
                )
            )
            binding.acceptTicketButton.text = translations.get(if (isTicketAko) "ticket.acceptchanges.ako" else "ticket.acceptchanges")
        }
    }

    private fun updateBottomInfo(ticket: Ticket?) {
        if (ticket == null || ticket.isEmpty()) {
            binding.ticketBottomInfoText.text = ""
        } else {
            val builder = StringBuilder()

            ticket.pointsForSubmission?.let {
                builder.append(translations.formatQuantity("ticket.points.win", it.toInt(), it))
            }

            // The stake and fee line is added only on the PL and HR sites or for retail tickets.
            // Otherwise the summary holds at most the points text.
            if (LocalConfig.isSite("PL") || LocalConfig.isSite("HR") || ticket.sourceType == TicketSource.RETAIL) {
                // Adds a line break only when points text is already present and has no break of
                // its own.
                if (builder.isNotEmpty() && !builder.contains("\n")) {
                    builder.append("\n")
                }
                val currencyText = translations.format("ticket.totalbet.currency", ticket.totalPayValue.toString()) + " " + ticket.currency?.getName(translations)

                // PL shows the ratio's complement, so a ratio of 0.25 is passed as "0.75". Other
                // sites show a percentage and the fee value, so 0.25 becomes "25%".
                val feeText = if (LocalConfig.isSite("PL")) {
                    translations.format("ticket.charge.currency.new", ticket.handlingChargeRatio?.let { (1 - it).toString() } ?: "")
                } else {
                    translations.format("ticket.charge.currency", (ticket.handlingChargeRatio!! * 100).toInt().toString() + "%", ticket.handlingChargeValue.toString()) + " " + ticket.currency?.getName(translations)
                }

                builder.append(currencyText)
                builder.append(",  ")
                builder.append(feeText)
            }

            binding.ticketBottomInfoText.text = builder.toString()
        }

        // The row is hidden when the text is blank. This covers both an empty ticket and a
        // non-empty ticket that has no points and no site line.
        binding.ticketBottomInfoText.visibility = if (binding.ticketBottomInfoText.text?.isNotBlank() == true) View.VISIBLE else View.GONE
    }

    fun setLoadingState(loading: Boolean, ticket: Ticket?) {
        // Both buttons are disabled at once, while the overlay waits for the delay.
        if (loading) {
            // Progress appears only when loading lasts longer than the delay
            if (sendText != null) {
                // Uses a 200 ms delay. If loading ends sooner, removeCallbacks below cancels the
                // runnable, so no overlay flashes.
                binding.progressLayout.postDelayed(progressRunnable, 200)
            }
            binding.acceptTicketButton.isEnabled = false
            binding.sendTicketButton.isEnabled = false
        } else {
            // A null ticket counts as not empty here, so both buttons are enabled again.
            binding.acceptTicketButton.isEnabled = ticket?.isEmpty() != true
            binding.sendTicketButton.isEnabled = ticket?.isEmpty() != true
            binding.progressLayout.removeCallbacks(progressRunnable)
            binding.progressLayout.visibility = View.GONE
            binding.acceptTicketButton.text = translations.get(if (ticket?.isSimple == true) "ticket.acceptchanges.ako" else "ticket.acceptchanges")
            binding.sendTicketButton.text = sendText
        }
    }

    fun setControlsVisible(visible: Boolean) {
        binding.controlsContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateRegistrationLink(visible: Boolean) {
        binding.registrationLinkText.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val text = SpannableStringBuilder(translations.get("ticket.registration"))
            val link = translations.get("ticket.registration.link")
            // The link phrase must appear inside the sentence. If it doesn't, the text is shown
            // with no clickable part.
            val linkStart = text.indexOf(link)
            if (linkStart > -1) {
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickListener.onClose()
                    }
                }, linkStart, linkStart + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without this movement method, the ClickableSpan would not receive taps.
                binding.registrationLinkText.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.registrationLinkText.text = text
        }
    }

    fun setSendEnabled(enabled: Boolean) {
        binding.sendTicketButton.isEnabled = enabled
    }

    /**
     * Checked in order: retail, then logged out, then a positive stake by payment kind. A null
     * ticket or a zero stake falls through to the plain send label.
     */
    private fun getSendButtonText(ticket: Ticket?, isAuthorized: Boolean, otpEnabled: Boolean): String =
        when {
            ticket?.sourceType == TicketSource.RETAIL -> translations.get("ticket.prepare")
            !isAuthorized -> translations.get("ticket.accept.loggedout")
            ticket?.totalPayValue ?: 0.0 > 0.0 -> when (ticket?.paymentKind) {
                PaymentKind.CREDIT -> {
                    if (otpEnabled) {
                        // The stake is formatted by NumberFormatter and followed by the currency
                        // name, so a null currency appends the text "null".
                        translations.format("ticket.accept.onetimepayment.currency", NumberFormatter.formatNumber(ticket?.totalPayValue ?: 0.0, false, true)) + " " + ticket?.currency?.getName(translations)
                    } else {
                        translations.format("ticket.accept.currency", NumberFormatter.formatNumber(ticket?.totalPayValue ?: 0.0, false, true)) + " " + ticket?.currency?.getName(translations)
                    }
                }

                PaymentKind.POINTS -> {
                    translations.get("ticket.accept.by.points")
                }

                else -> {
                    translations.get("ticket.send")
                }
            }

            else -> translations.get("ticket.send")
        }

    /**
     * Runs from the delayed post. It blanks both labels so the overlay text stands alone until
     * setLoadingState(false) restores them.
     */
    private fun showProgress() {
        if (sendText == null) return
        binding.ticketInProgressText.text = translations.get("ticket.operations.inprogress")
        binding.progressLayout.visibility = View.VISIBLE
        binding.sendTicketButton.text = ""
        binding.acceptTicketButton.text = ""
    }
}
