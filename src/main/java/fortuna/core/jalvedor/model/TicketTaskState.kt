/*
 * Keeps one pending ticket task per root ticket id and ticket kind in a Koin-provided
 * SharedPreferences store. putState writes the ticket id, transaction id, save time and the ticket
 * as Gson JSON under keys sharing one prefix. getState reads them back while younger than
 * TASK_STATE_VALIDITY_TIME, and clearState deletes them. An expired entry is removed when it is
 * read, and a state is returned only when both ids are non-empty.
 */
package fortuna.core.jalvedor.model

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import org.koin.core.qualifier.named
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketTaskState private constructor(
    val ticketId: String,
    val transactionId: String?
) {
    @Suppress("PropertyName")
    var ticket: Ticket? = null

    class Storage private constructor() : KoinComponent {
        private val sharedPreferences: SharedPreferences by inject(
            qualifier = named(STORAGE_NAME)
        )

        /**
         * Every key of one entry starts with this prefix; the string template renders a null root
         * id as the text null, so all null-root entries of one kind share keys.
         */
        private fun createKeyPrefix(rootTicketId: Int?, ticketKind: TicketKind): String =
            "$rootTicketId _${ticketKind.getFirstLetter()}"

        fun clearState(rootTicketId: Int?, ticketKind: TicketKind) {
            val prefix = createKeyPrefix(rootTicketId, ticketKind)

            // Removes exactly the four keys putState writes, so a key added there must be removed
            // here as well.
            sharedPreferences.edit {
                remove(prefix + TICKET_ID_SUFFIX)
                remove(prefix + TRANSACTION_ID_SUFFIX)
                remove(prefix + TIMESTAMP)
                remove(prefix + TICKET)
            }
        }

        fun putState(
            rootTicketId: Int?,
            ticketKind: TicketKind,
            state: TicketTaskState?,
            ticket: Ticket?
        ) {
            val prefix = createKeyPrefix(rootTicketId, ticketKind)

            sharedPreferences.edit {
                putString(prefix + TICKET_ID_SUFFIX, state?.ticketId)
                putString(prefix + TRANSACTION_ID_SUFFIX, state?.transactionId)
                // The save time is refreshed on every put, so each write restarts the validity
                // window.
                putLong(prefix + TIMESTAMP, System.currentTimeMillis())
                putString(prefix + TICKET, Gson().toJson(ticket))
            }
        }

        fun getState(rootTicketId: Int?, ticketKind: TicketKind): TicketTaskState? {
            val prefix = createKeyPrefix(rootTicketId, ticketKind)

            // A missing timestamp reads as 0, so an unsaved entry counts as expired. For example,
            // an entry saved at T is valid through T+899999 ms and fails the strict comparison at
            // T+900000.
            val timestamp = sharedPreferences.getLong(prefix + TIMESTAMP, 0) + TASK_STATE_VALIDITY_TIME
            return if (timestamp > System.currentTimeMillis()) {
                val ticketId = sharedPreferences.getString(prefix + TICKET_ID_SUFFIX, "")!!
                val transactionId = sharedPreferences.getString(prefix + TRANSACTION_ID_SUFFIX, "")
                val ticketJson = sharedPreferences.getString(prefix + TICKET, "{}")
                (if (ticketId.isNotEmpty() && transactionId!!.isNotEmpty())
                    TicketTaskState.create(ticketId, transactionId) else null)?.also {
                    // ticket is set only here, after construction, from the stored JSON.
                    it.ticket = Gson().fromJson(ticketJson, Ticket::class.java)
                }
            } else {
                clearState(rootTicketId, ticketKind)
                null
            }
        }

        companion object {
            private const val TIMESTAMP = "2"
            private const val TICKET_ID_SUFFIX = "0"
            private const val TRANSACTION_ID_SUFFIX = "1"
            private const val TICKET = "3"
            private var storage: Storage? = null

            /**
             * Creates the Storage on the first call and returns that same object afterwards.
             */
            fun getInstance(): Storage {
                if (storage == null) {
                    storage = Storage()
                }

                return checkNotNull(storage)
            }

            val instance: Storage @JvmName("instance") get() = getInstance()

            const val STORAGE_NAME = "ticketStates"
        }
    }

    companion object {
        // A stored task state expires after 15 minutes
        private const val TASK_STATE_VALIDITY_TIME = 900000L

        fun create(ticketId: String, transactionId: String?): TicketTaskState =
            TicketTaskState(ticketId, transactionId)
    }
}
