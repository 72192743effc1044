/*
 * Binds the quick-bet stake row: an edit text and a slider whose positions index into the
 * configured stake steps. Dragging only rewrites the text, and the stake is offered to the
 * listener when the thumb is released. Typing offers it on done or enter. defaultButtonValues
 * stores the ticket that select compares against and moves both views to that ticket's stake.
 */
package cz.pelvalin.fortuna.adapters.ticket

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import app.core.NumberFormatter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import fortuna.core.ticket.data.Ticket

/**
 * The stake of the quick bet: a typed amount or a slider over the configured stake steps. A new
 * stake reaches the listener when it differs from the ticket's.
 */
abstract class BaseQuickbetHolder(
    itemView: View,
    private val listener: Listener,
    protected val userViewModel: UserViewModel,
    protected val translations: TranslationsRepository,
) : BaseViewHolder(itemView) {

    interface Listener {
        fun onQuickBetSelected(value: Double)
    }

    var ticket: Ticket? = null

    private val input: EditText = itemView.findViewById(R.id.deposit_input_edittext)

    val sliderView: SeekBar = itemView.findViewById(R.id.deposit_seekbar)

    /**
     * Without a configuration there is a single step of 0.0, so the slider's max becomes 0.
     */
    private val steps: Array<Double> = ConfigurationManager.getConfiguration()?.ticketSeekbarValues ?: arrayOf(0.0)

    init {
        // Progress runs from 0 to size - 1 and is used directly as an index, e.g. steps [5, 10,
        // 20] give max 2.
        sliderView.max = steps.size - 1
        // The stake starts at the slider's first step until the ticket's own stake arrives.
        setQuickBetValue(steps.first())
        sliderView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags rewrite the text, so the progress set in defaultButtonValues keeps
                // the ticket's exact stake shown.
                if (fromUser) setQuickBetValue(steps[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                select(steps[seekBar.progress])
            }
        })
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Whitespace is dropped so a grouped "1 000" parses as 1000.0; text that still
                // does not parse, such as "1,5", offers nothing.
                input.text.toString().filterNot { it.isWhitespace() }.toDoubleOrNull()?.let(::select)
            }
            // Returning false leaves the editor action to its default handling as well.
            false
        }
    }

    private fun select(value: Double) {
        if (ticket?.totalPayValue != value) {
            listener.onQuickBetSelected(value)
        }
    }

    fun depositInput(): EditText = input

    fun setQuickBetValue(value: Double) {
        input.setText(NumberFormatter.formatNumber(value, false))
    }

    /**
     * Shows the ticket's stake.
     */
    fun defaultButtonValues(ticket: Ticket?) {
        this.ticket = ticket
        ticket?.totalBetValue?.let { stake ->
            setQuickBetValue(stake)
            // The first step not below the stake, or the last when all are below: with [5, 10,
            // 20], a stake of 12 gives index 2, 10 gives 1 and 25 gives 2.
            sliderView.progress = steps.indexOfFirst { it >= stake }.takeIf { it >= 0 } ?: (steps.size - 1)
        }
    }
}
