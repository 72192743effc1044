/*
 * Epoxy model for a single points-payment checkbox whose enabled and checked state come from
 * pointsEnabled and the ticket's payment kind. Its label holds the deposit amount and, when points
 * are enabled, the user's points in the secondary colour on a second line. A click passes the
 * checkbox's state to pointsPaymentClick.
 */
package app.ticket.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket

abstract class PointsPaymentAdapter(private val tm: TranslationsRepository, private val pointsPaymentClick: (Boolean) -> Unit) : EpoxyModelWithHolder<PointsPaymentAdapter.PointsPaymentHolder>() {
    @set:JvmName("setTicket3")
    var ticket: Ticket? = null
    var userPoints = 0
    var pointsEnabled = false

    /**
     * This runs from a click listener after the checkbox has already toggled, so checked is the
     * new state. Setting isChecked in bind fires no click, so bind never reaches the callback.
     */
    fun onPaymentCheckboxClicked(checkBox: CheckBox, adapter: PointsPaymentAdapter, view: View) {
        val checked = checkBox.isChecked
        adapter.pointsPaymentClick(checked)
    }

    override fun bind(holder: PointsPaymentHolder) {
        holder.pointsPaymentCheckbox?.let { pointsPaymentCheckBox ->
            pointsPaymentCheckBox.text = tm.getQuantity("ticket.points.deposit", 0)
            pointsPaymentCheckBox.setOnClickListener { view: View -> onPaymentCheckboxClicked(pointsPaymentCheckBox, this, view) }
            pointsPaymentCheckBox.isEnabled = pointsEnabled
            pointsPaymentCheckBox.isChecked = ticket?.paymentKind === PaymentKind.POINTS

            // This is null when no ticket is set; the label then holds only the points line, if
            // there is one.
            val depositText = ticket?.let { ticketValue ->
                tm.formatQuantity("ticket.points.deposit", ticketValue.totalPointsPayValue, ticket?.totalPointsPayValue.toString())
            }

            val text = SpannableStringBuilder().apply {
                depositText?.let { append(it) }
                if (pointsEnabled) {
                    val pointsText = tm.formatQuantity("ticket.userpoints", userPoints, userPoints)
                    val styleText = SpannableString(pointsText)
                    // The colour span covers the whole points text, from 0 to its length, and the
                    // styled text is appended after a line break below the deposit text.
                    styleText.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.view.context, R.color.secondaryTextColor)), 0, pointsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("\n")
                    append(styleText)
                }
            }
            pointsPaymentCheckBox.text = text
        }
    }

    inner class PointsPaymentHolder : KotlinHolder() {
        val pointsPaymentCheckbox by bindOptional<CheckBox>(R.id.points_payment_checkbox)
    }
}
