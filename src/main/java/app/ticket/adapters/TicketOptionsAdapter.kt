/*
 * An Epoxy model for the ticket option controls: a championship checkbox, a prepare button and a
 * points-payment checkbox. The constructor flags decide which controls may appear. The ticket,
 * userPoints and interactive attributes decide their state and whether they are enabled. User
 * actions are reported through callbacks rather than kept locally. The championship checkbox
 * undoes its own toggle, the points checkbox reports its post-click state, and prepare goes
 * through DebouncedClickListener. All three holder views are nullable, so bind skips any control
 * whose property is null.
 */
package app.ticket.adapters

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketSource
import melnotro.util.DebouncedClickListener

@EpoxyModelClass
abstract class TicketOptionsAdapter(
    private val tm: TranslationsRepository,
    private val onPrepareClicked: () -> Unit,
    private val onChampionshipChecked: (Boolean) -> Unit,
    private val pointsPaymentClick: (Boolean) -> Unit,
    private val pointsPaymentEnabled: Boolean,
    private var championshipVisible: Boolean,
    private val prepareVisible: Boolean,
) : EpoxyModelWithHolder<TicketOptionsAdapter.TicketOptionsHolder>() {

    @EpoxyAttribute
    @set:JvmName("assignTicket")
    var ticket: Ticket? = null

    @EpoxyAttribute
    var userPoints: Int = 0

    @EpoxyAttribute
    var interactive: Boolean = false

    override fun bind(holder: TicketOptionsHolder) {
        with(holder) {
            championshipCheckbox?.let {
                it.text = tm.get("ticket.championship")
                // The listener is cleared first, so setting isChecked from the ticket does not
                // call onChampionshipChecked.
                it.setOnCheckedChangeListener(null)
                // The box is checked only when championshipType is ON. A null ticket leaves it
                // unchecked.
                it.isChecked = ticket?.championshipType == ChampionshipType.ON
                it.setOnCheckedChangeListener { _, isChecked ->
                    // Undo the toggle and only report the requested state
                    championshipCheckbox?.isChecked = !isChecked
                    // The callback receives the requested state. The box shows that state only
                    // once a later bind supplies a ticket with a matching championshipType.
                    onChampionshipChecked.invoke(isChecked)
                }
                // The box is disabled while there is no ticket or while interactive is false.
                it.isEnabled = ticket != null && interactive
                it.visibility = if (championshipVisible) View.VISIBLE else View.GONE
            }

            if (prepareVisible) {
                prepareButton?.let { button ->
                    button.text = tm.get("ticket.prepare")
                    button.setOnClickListener(object : DebouncedClickListener() {
                        override fun onSingleClick(view: View) = onPrepareClicked.invoke()
                    })
                    // The button is hidden for tickets paid with points or from a retail source. A
                    // null ticket makes both checks false, so the button shows.
                    button.visibility = if (ticket?.paymentKind == PaymentKind.POINTS || ticket?.sourceType == TicketSource.RETAIL) View.GONE else View.VISIBLE
                }
            } else {
                // When prepareVisible is false, the button is hidden whatever the ticket.
                prepareButton?.visibility = View.GONE
            }

            pointsPaymentCheckbox?.let {
                // The box is hidden only when the feature is off or the points pay value is
                // exactly 0. A null ticket makes the comparison false, so the box stays visible
                // with the placeholder text.
                if (!pointsPaymentEnabled || ticket?.totalPointsPayValue == 0) {
                    it.visibility = View.GONE
                } else {
                    it.apply {
                        visibility = View.VISIBLE
                        // This quantity-0 text is kept only when ticket is null. Otherwise it is
                        // replaced by the spannable below.
                        text = tm.getQuantity("ticket.points.deposit", 0)

                        ticket?.let {
                            isEnabled = interactive
                            isChecked = it.paymentKind == PaymentKind.POINTS
                            // The pay value both selects the plural form and fills the
                            // placeholder, so 150 gives the form for 150 with 150 inserted.
                            val depositText = tm.formatQuantity("ticket.points.deposit", it.totalPointsPayValue, it.totalPointsPayValue)
                            val spannable = SpannableStringBuilder().apply {
                                append(depositText)
                                // The user's balance is added only in interactive mode, on its own
                                // line and colored over its full length.
                                if (interactive) {
                                    val userPointsText = tm.formatQuantity("ticket.userpoints", userPoints, userPoints)
                                    val userPointsSpannable = SpannableString(userPointsText).also {
                                        // The color is resolved from the holder view's context so
                                        // that it follows that view's theme resources.
                                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(holder.view.context, R.color.buttonRegularBackgroundColor))
                                        it.setSpan(colorSpan, 0, userPointsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    append("\n")
                                    append(userPointsSpannable)
                                }
                            }

                            text = spannable
                        }

                        setOnClickListener {
                            // A CheckBox toggles itself before its click listener runs, so
                            // isChecked here is the new state.
                            pointsPaymentClick.invoke(isChecked)
                        }
                    }
                }
            }
        }
    }

    inner class TicketOptionsHolder : KotlinHolder() {
        val championshipCheckbox: CheckBox? by bindOptional(R.id.championship_checkbox)
        val pointsPaymentCheckbox: CheckBox? by bindOptional(R.id.points_payment_checkbox)
        val prepareButton: Button? by bindOptional(R.id.prepare_button)
    }
}
