/*
 * Single ticket detail screen built on TicketDetailBaseFragment. The toolbar title comes from the
 * view model, both on resume and each time ticket info changes. After an import of a normal
 * ticket, it shows a snackbar whose action opens the ticket list for the ticket's kind. The
 * factory builds the fragment either from a deep-link Uri, returning null when no ticket code can
 * be found, or from a ready-made Bundle.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import melnotro.util.createSingleClickListener
import app.core.TicketCodec
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

/**
 * @see TicketDetailBaseFragment
 */
class SingleTicketDetailFragment : TicketDetailBaseFragment() {

    private val screenName = "ticketDetail"

    override val translationKey: String = "ticket.title"

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed with the fragment itself as lifecycle owner; each emission re-reads the title
        // from the view model rather than using the emitted value.
        viewModel?.ticketInfoLiveData?.observe(this) {
            setToolbarTitle(viewModel?.getTitle(), true)
        }
    }

    override val webMessageSource = null

    override fun onTicketOperation(event: TicketOperationResult) {
        // Only IMPORT results for a normal ticket show the snackbar; all other operations are
        // ignored here.
        if (event.hasNormalTicket()) {

            if (event.operationType == TicketOperationType.IMPORT) {
                Snackbar.make(
                    requireView(),
                    localisation.get(StringKey.TICKET_DETAIL_SNACKBAR_LABEL),
                    Snackbar.LENGTH_LONG,
                ).setAction(
                    localisation.get(StringKey.TICKET_DETAIL_SNACKBAR_BTN).uppercase(),
                    createSingleClickListener {
                        // Navigation runs only when both the clicked view's context and the event
                        // kind are non-null, which is what the size check of 2 confirms before the
                        // casts.
                        val values = listOfNotNull(it?.context, event.kind)
                        if (values.size == 2) {
                            Navigation.openTickets(values[0] as Context, values[1] as TicketKind)
                        }
                    },
                ).apply {
                    setBackgroundTint(
                        ContextCompat.getColor(
                            view.context,
                            R.color.darkerBackgroundColor,
                        )
                    )
                    setActionTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorHighlighted,
                        )
                    )
                    show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(viewModel?.getTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, screenName)
    }

    companion object Factory {
        fun fromUri(uri: Uri): SingleTicketDetailFragment? {
            val ticketId = uri.getQueryParameter("ticketid")
            // A missing or empty kind parameter falls back to 'M'.
            val kind = TicketKind.byFirstLetter(uri.getQueryParameter("kind")?.firstOrNull() ?: 'M')
            val source = uri.getQueryParameter("source")
            val profile = uri.getQueryParameter("profile")
            // A "ticketid" parameter is used directly as the ticket id; a profile of "ANONYMOUS"
            // sets the anonymous flag.
            if (ticketId != null) {
                val args = TicketDetailBaseFragment.createAnonymousArguments(
                    kind,
                    ticketId,
                    profile == "ANONYMOUS",
                    source
                )
                return SingleTicketDetailFragment().apply {
                    arguments = args
                }
            } else {
                // Web-scheme links carry the ticket under "ticket_id" or "id". For other schemes
                // the same "ticketid" lookup repeats, which is null on this branch, so fromUri
                // returns null.
                val code = when (uri.scheme) {
                    in Navigation.webSchemes -> {
                        (uri.getQueryParameter("ticket_id")
                            ?: uri.getQueryParameter("id"))?.let {
                            try {
                                // Query decoding turns '+' into spaces, so they are put back
                                // before the value goes to TicketCodec.encode; either caught
                                // exception makes the code null, and then no fragment is built.
                                TicketCodec.encode(Regex(" ").replace(it, "+"))
                            } catch (e: NoSuchAlgorithmException) {
                                null
                            } catch (e: UnsupportedEncodingException) {
                                null
                            }
                        }
                    }

                    else -> {
                        uri.getQueryParameter("ticketid")
                    }
                }
                return code?.let {
                    SingleTicketDetailFragment().apply {
                        arguments = TicketDetailBaseFragment.createAnonymousArguments(
                            kind,
                            it,
                            profile == "ANONYMOUS",
                            source,
                        )
                    }
                }
            }
        }

        /**
         * No arguments are checked here; the bundle is set as it is.
         */
        fun fromBundle(args: Bundle): SingleTicketDetailFragment {
            return SingleTicketDetailFragment().apply {
                arguments = args
            }
        }
    }
}
