/*
 * Handles an addBets deeplink by reading several comma-separated query lists that are matched by
 * index, one position per bet. It adds each complete bet to the repository of its ticket kind on
 * an IO coroutine and opens the tickets screen straight away, without waiting for the bets to be
 * added.
 */
package cz.pelvalin.fortuna.utils.navigation

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal object AddBetsCommand : KoinComponent {

    fun execute(context: Context, deeplink: Uri): LiveData<*>? {
        if (deeplink.host == "addBets" && ConfigurationManager.isConfiguration()) {
            // Each list keeps one entry per comma, with null for an entry that is empty or fails
            // to parse, so the indices stay aligned across lists; for example "kind=" yields
            // [null].
            val bets = deeplink.getQueryParameter("kind")
                ?.split(",")
                ?.map { kind -> kind.firstOrNull()?.let { c -> TicketKind.byFirstLetter(c) } }
            val infos = deeplink.getQueryParameter("info")
                ?.split(",")
                ?.map { it.toIntOrNull() }
            val values = deeplink.getQueryParameter("value")
                ?.split(",")
                ?.map { it.toDoubleOrNull() }
            val tipIds = deeplink.getQueryParameter("tip_id")
                ?.split(",")
                ?.map { it.toIntOrNull() }
            val ticketValue = deeplink.getQueryParameter("ticket_value")
                ?.split(",")
                ?.map { it.toDoubleOrNull() }
            bets?.let {
                // Only ticket_value is optional; the kind, info, value and tip_id lists must all
                // be present and non-empty.
                if (it.isNotEmpty() &&
                    !infos.isNullOrEmpty() &&
                    !values.isNullOrEmpty() &&
                    !tipIds.isNullOrEmpty()
                ) {
                    // The repositories are made on the calling thread, which they observe from.
                    val repositories = it.map { jalvedor ->
                        jalvedor?.let { kind -> get<JalvedorRepository>(ticketQualifier(kind, false)) }
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        repositories.forEachIndexed { i, ticketRepository ->
                            val value = values.getOrNull(i)
                            val tipId = tipIds.getOrNull(i)
                            val info = infos.getOrNull(i)
                            // A list shorter than the others gives null past its end, so that
                            // position is skipped; for example, value=1.5,x with two kinds adds
                            // only the first bet.
                            if (ticketRepository != null && value != null && tipId != null && info != null) {
                                ticketRepository.apply {
                                    addBet(
                                        value,
                                        tipId,
                                        info
                                    )
                                    ticketValue?.getOrNull(i)?.let { setBetValue(it) }
                                }
                            }
                        }
                    }
                    // A null first kind, such as one from an empty kind entry, falls back to MAIN.
                    Navigation.openTickets(context, it.getOrNull(0) ?: TicketKind.MAIN)
                }
            }
        }
        // Always null, whether or not the deeplink was handled.
        return null
    }
}
