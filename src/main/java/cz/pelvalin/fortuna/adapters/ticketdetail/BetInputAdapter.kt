/*
 * Binds an Epoxy model for one bet group's two stake fields, the group sum and the combination
 * value, plus a button that opens combinations. Focus callbacks from the fields are forwarded as
 * start and stop editing. When focus is lost with a changed value, or the enter or done key is
 * pressed, the text is parsed and sent to onBetSumGroupChanged or onCombinationChanged with the
 * group's position. Text that does not parse is replaced with the model's current values.
 * indexedBetInfo must be set before bind for the fields, tags and button text to show real data.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.EditTextSelect
import fortuna.core.ticket.data.BetInfo
import app.core.NumberFormatter

abstract class BetInputAdapter(
    private val onCombinationsButtonClick: () -> Unit,
    private val onStartEditing: () -> Unit,
    private val onStopEditing: () -> Unit,
    private val onBetSumGroupChanged: (Double, Int) -> Unit,
    private val onCombinationChanged: (Double, Int) -> Unit,
    private val keyboardListener: EditTextSelect.KeyboardListener
) : EpoxyModelWithHolder<BetInputAdapter.BetInputHolder>() {

    /**
     * Supplies the values, position and total used by bind; while null the fields show 0, the
     * button text is empty and entered values are ignored.
     */
    var indexedBetInfo: IndexedBetInfo? = null

    override fun bind(holder: BetInputHolder) {
        val onFocusLostListener = object: EditTextSelect.OnFocusLostListener {
            override fun onFocusLostUnchanged(editTextSelect: EditTextSelect) {
                onStopEditing()
            }

            override fun onFocusGained(editTextSelect: EditTextSelect) {
                onStartEditing()
            }

            override fun onFocusLostChanged(editTextSelect: EditTextSelect) {
                onValueEntered(holder, editTextSelect)
            }
        }
        // Resets both fields from the model before the listeners are attached, so any stale text
        // from a reused holder is overwritten.
        updateBetSums(holder)
        val onEditorActionListener =
            TextView.OnEditorActionListener { v, actionId, event -> onEditorAction(holder, v, actionId, event) }

        holder.groupValue.setOnFocusLostListener(onFocusLostListener)
        holder.groupValue.setOnEditorActionListener(onEditorActionListener)
        holder.groupValue.keyboardListener = keyboardListener

        holder.combiValue.setOnFocusLostListener(onFocusLostListener)
        holder.combiValue.setOnEditorActionListener(onEditorActionListener)
        holder.combiValue.keyboardListener = keyboardListener
        holder.combiButton.setOnClickListener { onCombinationsButtonClick() }

        // Makes the tags unique per group, for example position 0 of 3 gives "0-3-" followed by
        // the view id. A null indexedBetInfo yields "null-null-".
        val prefix = "${indexedBetInfo?.position}-${indexedBetInfo?.total}-"
        holder.groupValue.tag = prefix + holder.groupValue.id
        holder.combiValue.tag = prefix + holder.combiValue.id

        // Text is shown only when all three values are known
        holder.combiButton.text = listOfNotNull(
            indexedBetInfo?.let { it.position + 1 },
            indexedBetInfo?.total,
            indexedBetInfo?.betInfo?.number
        ).takeIf { it.size == 3 }?.let { "${it[0]}/${it[1]} (${it[2]}x)" }
    }

    private fun onEditorAction(
        holder: BetInputHolder,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Catch enter key or soft enter button click
        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null)
                    && ((event.keyCode == KeyEvent.KEYCODE_ENTER) || (event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)))
        ) {
            // EditTextSelect fails to display clear highlighted text selection on enter key (native EditTexts works fine)
            // This is workaround to clear selection by disabling OnFocusChangeListener for moment.
            // Override focused text property does not work so we have to use clearFocus method.
            if (v is EditTextSelect) {
                // The focus-lost listener is detached while clearing focus so that its callbacks
                // do not run here. The value is then handled once by the explicit onValueEntered
                // call below.
                val onFocusChange = v.onFocusLostTextChange
                v.setOnFocusLostListener(null)
                v.clearFocus()
                v.setOnFocusLostListener(onFocusChange)
            } else v.clearFocus()

            onValueEntered(holder, v)
        }
        // Returning false lets the default editor-action handling still run after the value is
        // processed.
        return false
    }

    private fun onValueEntered(holder: BetInputHolder, v: TextView) {
        indexedBetInfo?.let { indexedBetInfo ->
            val newValue = v.text.toString().toDoubleOrNull()
            if (newValue != null) {
                // Views are matched by identity, so a TextView that is neither field is ignored
                // even when its text parses.
                if (v == holder.groupValue) {
                    onBetSumGroupChanged(newValue, indexedBetInfo.position)
                } else if (v == holder.combiValue) {
                    onCombinationChanged(newValue, indexedBetInfo.position)
                }
            } else {
                // Unparsable input is discarded by restoring both fields from the model, not just
                // the edited one.
                updateBetSums(holder)
            }
        }
    }

    /**
     * Writes the model's betSum and betValue into the group and combination fields, showing 0 for
     * any missing value.
     */
    private fun updateBetSums(holder: BetInputHolder) {
        holder.groupValue.setText(
            NumberFormatter.formatNumber(indexedBetInfo?.betInfo?.betSum ?: 0.0, false))
        holder.combiValue.setText(
            NumberFormatter.formatNumber(indexedBetInfo?.betInfo?.betValue ?: 0.0, false))
    }

    /**
     * Position is zero-based, which is why the button shows position + 1; total is the number of
     * groups it is counted against.
     */
    data class IndexedBetInfo(val betInfo: BetInfo, val position: Int, val total: Int)

    /**
     * Holds the two editable stake fields and the combinations button that bind wires up.
     */
    inner class BetInputHolder : KotlinHolder() {
        val groupValue: EditTextSelect by bind(R.id.input_group_edittext)
        val combiValue: EditTextSelect by bind(R.id.input_combi_edittext)
        val combiButton: Button by bind(R.id.combinations_description_button)
    }
}
