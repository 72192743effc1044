/*
 * Holds one ticket summary that Gson reads from JSON, turns its timestamp into display strings,
 * and supplies a DiffUtil callback for list adapters. The callback pairs old and new rows by
 * ticketID, then compares all constructor fields to decide whether a row must be redrawn.
 */
package cz.pelvalin.fortuna.model.navipro.ticket

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import cz.pelvalin.fortuna.utils.TimeFormatter

import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode

import org.joda.time.DateTime

data class TicketPreview(
    val totalPrice: Double?,
    val totalPrize: Double,
    val ticketID: String,
    val status: TicketStatus,
    val kind: TicketKind?,
    val mode: TicketMode?,
    @SerializedName("dateTimeZonedTime") val dateTime: DateTime?,
    val username: String?,
    val shortCode: String?,
    val oddName: String? = null,
    val oddsCount: Int? = null,
    val oddsValue: Double? = null,
    @SerializedName(value = "currencyCode", alternate = ["currency"])
    val currencyCode: CurrencyCode? = null
) {
    /**
     * Declared in the body, so it is left out of the data-class equals and hashCode; a selection
     * change alone never makes areContentsTheSame return false.
     */
    var isSelected: Boolean = false

    /**
     * Each getter formats again on every read; when formatDateTime yields null, orEmpty turns it
     * into an empty string.
     */
    val formattedDate: String
        get() = TimeFormatter.formatDateTime("dd.MM.yyy", dateTime).orEmpty()

    val formattedDateNoYear: String
        get() = TimeFormatter.formatDateTime("dd.MM.", dateTime).orEmpty()

    val formattedTime: String
        get() = TimeFormatter.formatDateTime("HH:mm", dateTime).orEmpty()

    companion object
    {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TicketPreview>() {
            override fun areItemsTheSame(oldItem: TicketPreview, newItem: TicketPreview): Boolean {
                return oldItem.ticketID == newItem.ticketID
            }

            override fun areContentsTheSame(oldItem: TicketPreview, newItem: TicketPreview): Boolean {
                return oldItem == newItem
            }
        }
    }
}
