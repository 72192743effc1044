/*
 * Epoxy model that renders message as HTML into the optional ticket_message view, using the
 * flag-taking Html.fromHtml from API 24 and the one-argument form below that.
 */
package app.ticket.adapters

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R

abstract class TicketMessageAdapter : EpoxyModelWithHolder<TicketMessageAdapter.TicketMessageHolder>() {
    @set:JvmName("setMessage2")
    var message: String? = null

    override fun bind(holder: TicketMessageHolder) {
        holder.ticketMessage?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(message, 0) else Html.fromHtml(message)
    }

    inner class TicketMessageHolder : KotlinHolder() {
        val ticketMessage by bindOptional<TextView>(R.id.ticket_message)
    }
}
