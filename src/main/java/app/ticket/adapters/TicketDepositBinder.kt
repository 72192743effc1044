/*
 * Binds a ticket's stake controls into an Epoxy holder: a text field and a slider that both choose
 * a deposit, plus display rows for total odds, extra charge, bonus, total win and site-specific
 * totals. bind fills the rows from ticket and the public fields, then calls updateDepositField to
 * write depositAmount into the input and position the slider. User choices leave only through
 * onBetValue, which is called on slider release, on an IME done/search or enter key, or when the
 * input loses focus with changed text, and in each case only if the value differs from
 * ticket.totalBetValue. The text watcher is removed around every programmatic setText, so text set
 * by code is not seen as user typing. The slider has one position per step plus one extra last
 * position that stands for getEffectiveDeposit().
 */
package app.ticket.adapters

import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.core.Dimens
import app.core.NumberFormatter
import app.core.TextFormatter

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.EditTextSelect

import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketMode

import melnotro.etnlog.Logger2
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The callbacks are kept for the model's lifetime; onBetValue receives each stake the user
 * commits, and showTotalWin decides whether the win-without-bonus row appears when the ticket has
 * a bonus.
 */
abstract class TicketDepositBinder(
    private val onStartEditing: () -> Unit,
    private val onStopEditing: () -> Unit,
    private val globalKeyboardListener: EditTextSelect.KeyboardListener,
    private val onBetValue: (Double) -> Unit,
    private val translations: TranslationsRepository,
    private val showTotalWin: Boolean
) : EpoxyModelWithHolder<TicketDepositBinder.TicketHolder>() {
    var ticket: Ticket? = null
    var ticketMode: TicketMode? = null

    /**
     * updateSeekbarProgress picks the first step not below a value, so it lands on the nearest
     * step only if this array is ascending; when null the slider gets max 0 and is never
     * repositioned.
     */
    var depositSteps: Array<Double>? = null

    /**
     * Removed and re-added around each setText done by this class, so it only reacts to what the
     * user types.
     */
    var depositTextWatcher: TextWatcher? = null

    /**
     * Read by getEffectiveDeposit; null or negative makes it fall back to the first deposit step.
     */
    var stakeValue: Double? = 0.0
    /**
     * Shown in the input on every bind, and restored when typed text cannot be parsed.
     */
    var depositAmount: Double? = 0.0
    var sliderEnabled = true

    private val currencyText: String? = translations.get("currency")

    /**
     * Reacts to IME search/done actions and to enter or numpad-enter keys. For the deposit input
     * the focus-lost listener is detached around clearFocus, so losing focus does not also run
     * applyTypedDeposit, which then runs exactly once below. Returning false leaves the event
     * unconsumed, so the platform's default handling of the action still runs.
     */
    private fun handleEditorAction(holder: TicketHolder, view: TextView?, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || event?.let { it.keyCode == KeyEvent.KEYCODE_ENTER || it.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER } == true) {
            if (view == holder.depositInput) {
                // Kept so the same listener can be put back once focus is cleared.
                val onFocusLostTextChange: EditTextSelect.OnFocusLostListener? = holder.depositInput.onFocusLostTextChange

                holder.depositInput.setOnFocusLostListener(null)
                view.clearFocus()
                holder.depositInput.setOnFocusLostListener(onFocusLostTextChange)
            } else {
                view?.clearFocus()
            }

            applyTypedDeposit(holder)
        }
        return false
    }

    /**
     * Views are looked up by ID; the currency label is optional, and when it is missing the
     * padding in bind counts its width as 0.
     */
    inner class TicketHolder : KotlinHolder() {
        val rootConstraintLayout: ConstraintLayout by bind(R.id.rootConstraintLayout)

        val depositLabel: TextView by bind(R.id.deposit_label_textview)

        val depositInput: EditTextSelect by bind(R.id.deposit_input_edittext)
        val depositInputCurrency: TextView? by bindOptional(R.id.deposit_input_currency)

        val winWithoutBonusValue: TextView by bind(R.id.evk_value_textview)
        val winWithoutBonusLabel: TextView by bind(R.id.evk_label_textview)
        val winWithoutBonusCurrency: TextView by bind(R.id.currency_label)

        val totalRateValue: TextView by bind(R.id.rate_value_textview)
        val totalRateLabel: TextView by bind(R.id.rate_label_textview)

        val extraChargeLabel: TextView by bind(R.id.extracharge_label_textview)
        val extraChargeValue: TextView by bind(R.id.extracharge_value_textview)
        val extraChargeCurrency: TextView by bind(R.id.extracharge_currency_label)
        val extrachargeGroup: Group by bind(R.id.group_extracharge)

        val depositSeekbar: SeekBar by bind(R.id.deposit_seekbar)

        val bonusLabel: TextView by bind(R.id.bonus_label)
        val bonusValue: TextView by bind(R.id.bonus_value)
        val bonusPercentage: TextView by bind(R.id.bonus_percentage)


        val totalWinLabel: TextView by bind(R.id.totalWin_label)
        val totalWinValue: TextView by bind(R.id.totalWin_value)
        val totalWinCurrency: TextView by bind(R.id.totalWin_currency)

        val totalTakingGroup: Group by bind(R.id.group_totalTaking)
        val totalTakingLabel: TextView by bind(R.id.totalTaking_label)
        val totalTakingCurrency: TextView by bind(R.id.totalTaking_currency)

        val totalTakingValue: TextView by bind(R.id.totalTaking_value)

        val totalBetValueGroup: Group by bind(R.id.group_totalBetValue)
        val totalBetValueLabel: TextView by bind(R.id.totalBetValue_label)
        val totalBetValueCurrency: TextView by bind(R.id.totalBetValue_currency)

        val totalBetValueValue: TextView by bind(R.id.totalBetValue_value)

    }

    /**
     * Example: stakeValue -1.0 with steps [5, 10] returns 5.0; with no steps it returns 0.0;
     * stakeValue 0.0 is returned as is because 0 passes the check.
     */
    fun getEffectiveDeposit(): Double {
        val depositAmount = this.stakeValue
        if (depositAmount != null && depositAmount >= 0.0) {
            return depositAmount
        }
        return this.depositSteps?.firstOrNull() ?: 0.0
    }

    /**
     * Dragging only rewrites the input text; the chosen value is sent through onBetValue once the
     * touch ends, and the editor action listener is off during the drag so an enter key cannot
     * send a half-dragged value.
     */
    fun createSeekBarListener(b: TicketHolder): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example with steps [5, 10, 20] and max 3: progress 3 is the extra position and
                // shows getEffectiveDeposit(), progress 1 shows 10, and an index with no step
                // shows 0.
                val label = if (depositSteps != null && progress == depositSteps?.size) {
                    getEffectiveDeposit()
                } else {
                    depositSteps?.getOrNull(progress) ?: 0e0
                }

                Logger2.logInfo("TicketDeposit", "Changed deposit slider to $label")

                // Detaching the watcher keeps this programmatic text from looking like user input.
                b.depositInput.removeTextChangedListener(depositTextWatcher)
                b.depositInput.setText(NumberFormatter.formatNumber(label, false))
                b.depositInput.addTextChangedListener(depositTextWatcher)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                b.depositInput.setOnEditorActionListener(null)
            }

            /**
             * With no ticket nothing is sent, but the editor action listener is still restored at
             * the end.
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (this@TicketDepositBinder.ticket != null) {
                        // If the input held focus, this fires its focus callbacks, including
                        // onStopEditing, before the slider value is sent.
                        b.depositInput.clearFocus()

                        // Uses "below size" rather than "equal to size", so any progress at or
                        // past the step count maps to the effective deposit.
                        val label = if (seekBar.progress < (depositSteps?.size ?: 0)) {
                            depositSteps?.getOrNull(seekBar.progress) ?: 0e0
                        } else {
                            getEffectiveDeposit()
                        }

                        if (this@TicketDepositBinder.ticket?.totalBetValue != label) {
                            onBetValue.invoke(label)
                        }
                    }

                    b.depositInput.setOnEditorActionListener(createEditorActionListenerFor(b))
            }
        }
    }

    /**
     * Both listeners are detached while the text and progress are rewritten, so setting the
     * progress cannot fire onProgressChanged, and fresh ones are attached afterwards. A null
     * deposit is shown and positioned as 0.
     */
    private fun updateDepositField(b: TicketHolder, depositTotalValue: Double?) {
        b.depositSeekbar.setOnSeekBarChangeListener(null)
        b.depositInput.setOnEditorActionListener(null)

        b.depositInput.removeTextChangedListener(depositTextWatcher)
        b.depositInput.setText(NumberFormatter.formatNumber(depositTotalValue ?: 0e0, false))
        b.depositInput.addTextChangedListener(depositTextWatcher)

        updateSeekbarProgress(b, depositTotalValue ?: 0e0)

        b.depositSeekbar.setOnSeekBarChangeListener(createSeekBarListener(b))
        b.depositInput.setOnEditorActionListener(createEditorActionListenerFor(b))
    }

    /**
     * Example with steps [5, 10, 20] and effective deposit 7: value 7 goes to the extra position
     * 3, value 12 to index 2, value 25 to the last step index 2, value 3 to index 0. Does nothing
     * without steps.
     */
    private fun updateSeekbarProgress(b: TicketHolder, depositTotalValue: Double) {
        val depositSteps: Array<Double> = depositSteps ?: return
        val effectiveDeposit = getEffectiveDeposit()

        if (depositTotalValue == effectiveDeposit) {
            b.depositSeekbar.progress = depositSteps.size // last item
        } else {
            for (i in depositSteps.indices) {
                if (depositTotalValue <= depositSteps[i]) {
                    b.depositSeekbar.progress = i
                    return
                }
            }
            b.depositSeekbar.progress = depositSteps.size - 1
        }
    }


    /**
     * Gives focus straight back whenever the root layout takes it.
     */
    private fun clearFocusIfNeeded(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.clearFocus()
        }
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            onStartEditing.invoke()
        } else {
            onStopEditing.invoke()
        }
    }


    /**
     * Runs for each model shown in a reused holder, so most rows set their visibility in both
     * branches rather than relying on the layout default.
     */
    override fun bind(b: TicketHolder) {
        if (ticketMode == TicketMode.AKO) {
            b.totalRateLabel.visibility = View.VISIBLE
            b.totalRateValue.visibility = View.VISIBLE
        } else {
            b.totalRateLabel.visibility = View.GONE
            b.totalRateValue.visibility = View.GONE
        }

        b.rootConstraintLayout.setOnFocusChangeListener(View.OnFocusChangeListener { view, z -> clearFocusIfNeeded(view, z) })
        b.totalRateLabel.text = this.translations.get("ticket.totalrate")
        b.depositLabel.text = this.translations.get("ticket.fab.stake")
        b.extraChargeLabel.text = this.translations.get("ticket.extracharge")

        val textView = b.depositInputCurrency
        textView?.text = this.ticket?.currency?.getName(this.translations)
        val textView2 = b.depositInputCurrency
        // measure(0, 0) uses unspecified specs to get the label's natural width before layout;
        // that width plus 8 dp and 5 dp becomes the input's end padding, so typed digits stay
        // clear of the currency label.
        textView2?.measure(0, 0)
        val depositInput = b.depositInput

        val context = depositInput.context
        val paddingEnd = (b.depositInputCurrency?.measuredWidth ?: 0) +
                Dimens.toPx(context, 8) + Dimens.toPx(context, 5)

        // Checks ticket.mode, not the ticketMode field; SYSTEM tickets get 14 dp top and bottom
        // padding instead of 7.
        if (this.ticket?.mode != TicketMode.SYSTEM) {
            depositInput.setPadding(
                Dimens.toPx(context, 4),
                Dimens.toPx(context, 7),
                paddingEnd,
                Dimens.toPx(context, 7)
            )
        } else {
            depositInput.setPadding(
                Dimens.toPx(context, 4),
                Dimens.toPx(context, 14),
                paddingEnd,
                Dimens.toPx(context, 14)
            )
        }

        depositInput.setOnFocusChangeListener { view, hasFocus ->
            onFieldFocusChanged(view, hasFocus)
        }

        // Only a focus loss with changed text applies the typed deposit; gaining focus and an
        // unchanged loss do nothing here.
        depositInput.setOnFocusLostListener(object : EditTextSelect.OnFocusLostListener {
            override fun onFocusGained(editTextSelect: EditTextSelect?) {
                // do nothing
            }

            override fun onFocusLostChanged(editTextSelect: EditTextSelect?) {
                applyTypedDeposit(b)
            }

            override fun onFocusLostUnchanged(editTextSelect: EditTextSelect?) {

            }
        })
        depositInput.setKeyboardListener(this.globalKeyboardListener)
        // The computed odds are preferred; the stored totalOddsValue is used only when
        // countTotalOddsValue() returns null.
        val totalOddsValue = this.ticket?.countTotalOddsValue() ?: this.ticket?.totalOddsValue

        val currency: String? = this.ticket?.currency?.getName(this.translations)
        b.totalRateValue.text = totalOddsValue?.let { TextFormatter.formatAmount(it.toDouble(), true) }

        val extraChargeValue: Double? = this.ticket?.extraChargeValue
        // Shown only for a charge above 0; null and 0 both hide the group.
        if (extraChargeValue != null) {
            if (extraChargeValue > 0.0) {
                b.extrachargeGroup.visibility = View.VISIBLE
                b.extraChargeValue.text = this.ticket?.extraChargeValue?.let { NumberFormatter.formatNumber(it, false) }
                b.extraChargeCurrency.text = currency

            } else {
                b.extrachargeGroup.visibility = View.GONE
            }
        } else {
            b.extrachargeGroup.visibility = View.GONE
        }



        // The total bet value row appears only for the "HR" site and only when the value is above
        // 0.
        if (LocalConfig.isSite("HR")) {
            if (ticket?.totalBetValue != null) {
                val totalBetValueValue: Double = ticket?.totalBetValue ?: 0e0
                if (totalBetValueValue > 0.0) {
                    b.totalBetValueLabel.text = translations.get("ticket.total.bet.value")
                    b.totalBetValueGroup.visibility = View.VISIBLE
                    b.totalBetValueValue.text =
                        this.ticket?.totalBetValue?.let { NumberFormatter.formatNumber(it, false) }
                    b.totalBetValueCurrency.text = currency
                } else {
                    b.totalBetValueGroup.visibility = View.GONE
                }
            } else {
                b.totalBetValueGroup.visibility = View.GONE
            }
        } else {
            b.totalBetValueGroup.visibility = View.GONE
        }



        val bonusAmount = ticket?.bonusAmount

        // With a bonus, the total win label switches to the with-bonus text and the bonus row
        // shows the currency name followed by the percentage, e.g. "(10.0%)", with the percentage
        // defaulting to 0.0.
        if (bonusAmount != null) {
            val bonusAmount = ticket?.bonusAmount
            val bonusPercentage = ticket?.bonusPercentage ?: 0e0

            b.bonusLabel.text = this.translations.get("ticket.bonus")
            b.bonusLabel.visibility = View.VISIBLE
            b.bonusValue.text = NumberFormatter.formatNumber(bonusAmount ?: 0e0, false)
            b.bonusValue.visibility = View.VISIBLE
            b.bonusPercentage.text = "$currency (${bonusPercentage}%)"
            b.bonusPercentage.visibility = View.VISIBLE
            b.totalWinLabel.text = this.translations.get("ticket.total.winwithbonus")


            if (showTotalWin) {
                b.winWithoutBonusLabel.text = this.translations.get("ticket.total.win")
                b.winWithoutBonusLabel.visibility = View.VISIBLE

                // Example: totalWin 150 and bonusAmount 15 show 135 as the win without bonus.
                var winValueWithoutBonus = ticket?.totalWin ?: 0e0
                winValueWithoutBonus -= ticket?.bonusAmount ?: 0e0

                b.winWithoutBonusValue.text =
                    NumberFormatter.formatNumber(winValueWithoutBonus, true)
                b.winWithoutBonusValue.visibility = View.VISIBLE
                b.winWithoutBonusCurrency.text = currency
                b.winWithoutBonusCurrency.visibility = View.VISIBLE
            } else {
                b.winWithoutBonusLabel.visibility = View.GONE
                b.winWithoutBonusValue.visibility = View.GONE
                b.winWithoutBonusCurrency.visibility = View.GONE
            }
        } else {
            b.winWithoutBonusLabel.visibility = View.GONE
            b.winWithoutBonusValue.visibility = View.GONE
            b.winWithoutBonusCurrency.visibility = View.GONE
            b.bonusLabel.visibility = View.GONE
            b.bonusValue.visibility = View.GONE
            b.bonusPercentage.visibility = View.GONE
            b.totalWinLabel.text = this.translations.get("ticket.total.win")
        }
        // Filled in both branches; with a bonus this is the figure labelled as the win with bonus.
        b.totalWinValue.text = NumberFormatter.formatNumber(this.ticket?.totalWin ?: 0e0, false)
        b.totalWinCurrency.text = currency


        // A max equal to the step count gives one position past the last index: 3 steps give
        // positions 0 to 3, where 3 means the effective deposit.
        b.depositSeekbar.max = depositSteps?.size ?: 0


        // updateDepositField below detaches this listener and installs a new one around the
        // progress update.
        b.depositSeekbar.setOnSeekBarChangeListener(createSeekBarListener(b))
        b.depositSeekbar.isEnabled = sliderEnabled

        updateDepositField(b, depositAmount)

        // Total taking is shown only for the "HR" site and only when it is above 0; null hides it.
        if (LocalConfig.isSite("HR")) {
            ticket?.totalTaking?.let {
                if (it > 0.0) {
                    b.totalTakingLabel.text = translations.get("ticket.total.taking")
                    b.totalTakingGroup.visibility = View.VISIBLE
                    b.totalTakingValue.text = ticket?.totalTaking?.let {
                        NumberFormatter.formatNumber(it, false)
                    }
                    b.totalTakingCurrency.text = currency
                } else {
                    b.totalTakingGroup.visibility = View.GONE
                }
            } ?: run {
                b.totalTakingGroup.visibility = View.GONE
            }
        }
    }

    private fun applyTypedDeposit(b: TicketHolder) {
        val rawMoney: String? = b.depositInput.text?.toString()
            ?.filter { !it.isWhitespace() }
            ?.toString()

        val typedAmount = rawMoney?.toDoubleOrNull()

        if (typedAmount != null) {
            if (ticket?.totalBetValue != typedAmount) {
                onBetValue.invoke(typedAmount)
            }
        } else {
            b.depositInput.removeTextChangedListener(depositTextWatcher)
            // restore the displayed depositAmount, not ticket.totalBetValue
            b.depositInput.setText(
                depositAmount?.let { NumberFormatter.formatNumber(it, false) }
            )
            b.depositInput.addTextChangedListener(depositTextWatcher)
        }
    }


    /**
     * Each call builds a listener tied to this holder, so it can be removed and reattached freely
     * during drags and field updates.
     */
    private fun createEditorActionListenerFor(b: TicketHolder): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
            handleEditorAction(
                b,
                view,
                actionId,
                event
            )
        }
    }
}
