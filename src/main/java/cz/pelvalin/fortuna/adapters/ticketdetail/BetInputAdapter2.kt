/*
 * An Epoxy model that binds one bet combination's row: a checkbox that marks the combination, and
 * an editable amount field. bind fills in the texts from the selected IndexedBetInfo and attaches
 * focus and editor-action listeners to the field. When editing ends, applyEditedValue parses the
 * text and passes the amount and the combination position to a callback, or restores the shown
 * texts if the text is not a number. kind is lateinit, so it must be assigned before the checkbox
 * is clicked.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.EditTextSelect
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.TicketKind
import app.core.NumberFormatter
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class BetInputAdapter2(
    private val onCombinationMarked: (TicketKind, Int, Boolean) -> Unit,
    private val onStartEditing: () -> Unit,
    private val onStopEditing: () -> Unit,
    private val onBetSumGroupChanged: (Double, Int) -> Unit,
    private val onCombinationChanged: (Double, Int) -> Unit,
    private val keyboardListener: EditTextSelect.KeyboardListener
) : EpoxyModelWithHolder<BetInputAdapter2.BetInputHolder>() {

    /**
     * position is zero-based and is shown plus one, so position 0, total 3 and number 2 display as
     * "1 / 3 (2x) ".
     */
    data class IndexedBetInfo(
        val betInfo: BetInfo,
        val position: Int,
        val total: Int
    )

    /**
     * Set through setSelected before bind so the row shows that combination.
     */
    private var selected: IndexedBetInfo? = null
    lateinit var kind: TicketKind

    override fun bind(holder: BetInputHolder) {
        val changeListener = object : EditTextSelect.OnFocusLostListener {
            override fun onFocusLostChanged(editTextSelect: EditTextSelect) {
                // A changed value is applied here, and onStopEditing is not called on this path.
                applyEditedValue(holder, editTextSelect)

            }

            override fun onFocusGained(editTextSelect: EditTextSelect) {
                onStartEditing.invoke()
            }

            override fun onFocusLostUnchanged(editTextSelect: EditTextSelect) {
                onStopEditing.invoke()
            }
        }

        // Refreshes the amount and label from selected on every bind.
        updateBetTexts(holder)

        // Done, search or an Enter key clears focus and applies the value; returning false leaves
        // the event unconsumed.
        val textListener =
            TextView.OnEditorActionListener { v, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                    || (actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && (KeyEvent.KEYCODE_ENTER == event.keyCode
                                || KeyEvent.KEYCODE_NUMPAD_ENTER == event.keyCode))
                ) {
                    if (v is EditTextSelect) {
                        // detach the listener so that clearing focus does not fire it
                        val onFocusLostListener = v.onFocusLostTextChange
                        // Without this, onFocusLostChanged would apply the value as well, so it
                        // would be applied twice together with the call below.
                        v.setOnFocusLostListener(null)
                        v.clearFocus()
                        v.setOnFocusLostListener(onFocusLostListener)
                    } else {
                        v.clearFocus()
                    }
                    applyEditedValue(holder, v)
                }
                false
            }
        holder.value.setOnFocusLostListener(changeListener)
        // ime-x for hw kb's without ime
        holder.value.setOnEditorActionListener(textListener)
        holder.value.keyboardListener = keyboardListener
        // With position 0 and total 3, the views are tagged "0-3-" followed by their view id.
        val hint = "${selected?.position}-${selected?.total}-"
        holder.group.tag = hint + holder.group.id
        holder.value.tag = hint + holder.value.id
        // Tapping the description acts as a tap on the checkbox.
        holder.infoText.setOnClickListener {
            holder.group.performClick()
        }
        with(holder.group) {
            text = "${selected?.position?.plus(1)} / ${selected?.total} (${selected?.betInfo?.number}x) "
            isChecked = selected?.betInfo?.marked == true
            setOnClickListener {
                // Resets the box to the model's marked state and requests the opposite, so
                // unmarked sends true; the box changes only when the model is rebound.
                isChecked = selected?.betInfo?.marked == true
                onCombinationMarked.invoke(
                    kind,
                    selected?.position ?: 0,
                    !isChecked
                )
            }
        }
    }

    private fun applyEditedValue(
        holder: BetInputHolder,
        editText: TextView
    ) {
        // Without a selection there is no position to report, so nothing happens.
        val position = selected?.position ?: return
        // Empty text or text like "abc" parses to null, and the shown texts are then restored.
        val amountToBet = editText.text.toString().toDoubleOrNull()
        if (amountToBet == null) {
            updateBetTexts(holder)
            return
        }

        // The group view routes the amount to onBetSumGroupChanged, and the amount field routes it
        // to onCombinationChanged.
        if (editText == holder.group) {
            onBetSumGroupChanged.invoke(amountToBet, position)
        } else if (editText == holder.value) {
            onCombinationChanged.invoke(amountToBet, position)

        }
    }

    private fun updateBetTexts(holder: BetInputHolder) {
        // Shows 0.0 formatted when there is no selection or bet value.
        holder.value.setText(
            NumberFormatter.formatNumber(selected?.betInfo?.betValue ?: 0.0, false))
        holder.group.text =
            "${selected?.position?.plus(1)} / ${selected?.total} (${selected?.betInfo?.number}x) "
    }

    inner class BetInputHolder : KotlinHolder() {
        val group by bind<CheckBox>(R.id.input_group_toggle)
        val value by bind<EditTextSelect>(R.id.input_system_edittext)
        val infoText by bind<TextView>(R.id.combinations_description)

    }

    fun setSelected(value: IndexedBetInfo?) {
        selected = value
    }

    fun getSelected(): IndexedBetInfo? {
        return selected
    }
}
