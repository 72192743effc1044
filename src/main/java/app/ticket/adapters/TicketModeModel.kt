/*
 * Epoxy model for the ticket header: a mode spinner or a fixed solo or simple label, a clear
 * button and optional retail and online source toggles. bind builds a new spinner adapter each
 * time, restores the chosen mode, and only then installs a listener that forwards later picks to
 * onSelected. The ignoreSelection flag, shared between bind and that listener, swallows the first
 * selection event after each bind, since the spinner can report a selection on its own after its
 * adapter or selection changes.
 */
package app.ticket.adapters

import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ToggleButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource
import melnotro.jalvedor.spinner.TicketModeAdapter
import melnotro.util.replaceAll

@EpoxyModelClass
abstract class TicketModeModel(
    val onClearClicked: () -> Unit,
    private val onSelected: (TicketMode) -> Unit,
    val spinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener,
    val translations: TranslationsRepository,
    val simpleType: Boolean,
    val onJalvedorTypeChanged: (TicketSource) -> Unit
) : EpoxyModelWithHolder<TicketModeModel.TicketModeHolder>() {

    companion object {
        private fun handleClearClick(model: TicketModeModel, view: View) {
            model.onClearClicked()
        }

        /**
         * The checked state is rewritten from model.source after the callback, so the toggle
         * reflects source rather than the click: with source still ONLINE, a click on retail
         * leaves the retail button unchecked.
         */
        private fun handleRetailClick(model: TicketModeModel, btnTicketSourceRetail: ToggleButton, view: View) {
            model.onJalvedorTypeChanged(TicketSource.RETAIL)
            btnTicketSourceRetail.isChecked = model.source == TicketSource.RETAIL
        }

        private fun handleOnlineClick(model: TicketModeModel, btnTicketSourceOnline: ToggleButton, view: View) {
            model.onJalvedorTypeChanged(TicketSource.ONLINE)
            btnTicketSourceOnline.isChecked = model.source == TicketSource.ONLINE
        }
    }

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var modes: List<TicketMode>? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var mode: TicketMode? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var sourceVisible: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var source: TicketSource? = null

    /**
     * Starts true and is set back to true by each bind; the listener clears it on the first event
     * and forwards only later ones.
     */
    private var ignoreSelection = true

    override fun bind(holder: TicketModeHolder) {
        ignoreSelection = true
        // Removing the old listener first keeps the adapter swap and setSelection below from
        // reaching a listener installed by an earlier bind.
        holder.modeSpinner.onItemSelectedListener = null
        // Text for the case without a spinner: SIMPLE when simpleType is set, SOLO otherwise,
        // looked up under ticket.mode.
        holder.soloType.text = translations.getFormattedEnum("ticket.mode", if (simpleType) TicketMode.SIMPLE.toString() else TicketMode.SOLO.toString())
        // A new adapter on every bind; the listener installed at the end reads its items from this
        // instance.
        val adapter = TicketModeAdapter(holder.modeSpinner.context, translations, simpleType)
        holder.modeSpinner.adapter = adapter
        holder.clearButton.setOnClickListener { handleClearClick(this, it) }
        //  Source retail/online buttons
        holder.btnTicketSourceRetail.visibility = if (sourceVisible) View.VISIBLE else View.GONE
        holder.btnTicketSourceOnline.visibility = if (sourceVisible) View.VISIBLE else View.GONE

        with(holder.btnTicketSourceRetail) {
            textOn = translations["ticket.source.retail"]
            textOff = translations["ticket.source.retail"]
            setOnClickListener { handleRetailClick(this@TicketModeModel, this, it) }
        }
        with(holder.btnTicketSourceOnline) {
            textOn = translations["ticket.source.online"]
            textOff = translations["ticket.source.online"]
            setOnClickListener { handleOnlineClick(this@TicketModeModel, this, it) }
        }

        // The spinner shows only for a non-empty list whose first mode is not SOLO; null, empty or
        // SOLO-first lists show the fixed label instead, so SOLO followed by other modes still
        // shows the label.
        if (!modes.isNullOrEmpty() && modes?.first() != TicketMode.SOLO) {
            holder.soloType.visibility = View.GONE
            holder.modeSpinner.visibility = View.VISIBLE
        } else {
            holder.soloType.visibility = View.VISIBLE
            holder.modeSpinner.visibility = View.GONE
        }

        // With a null source, or with the toggles hidden, their checked state is left as an
        // earlier bind set it.
        if (sourceVisible && source != null) {
            holder.btnTicketSourceRetail.isChecked = source == TicketSource.RETAIL
            holder.btnTicketSourceOnline.isChecked = source == TicketSource.ONLINE
        }

        // The adapter is filled before selecting, so the position from indexOf matches it; a mode
        // missing from the list gives -1 and no selection is made.
        adapter.replaceAll(modes ?: emptyList())
        mode?.let {
            modes?.indexOf(it)?.let { position ->
                if (position >= 0) {
                    val listener = holder.modeSpinner.onItemSelectedListener
                    holder.modeSpinner.onItemSelectedListener = null
                    holder.modeSpinner.setSelection(position)
                    holder.modeSpinner.onItemSelectedListener = listener
                }
            }
        }

        holder.modeSpinner.setSpinnerEventsListener(spinnerEventsListener)
        // Installed after the selection is restored; a null item from the adapter is dropped
        // instead of being passed to onSelected.
        holder.modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // If bind restores position 2, the event reporting position 2 is swallowed here,
                // and a later pick of position 0 calls onSelected with the adapter's item 0.
                if (ignoreSelection) {
                    ignoreSelection = false
                } else {
                    (adapter.getItem(position) as TicketMode?)?.let {
                        onSelected(it)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // do nothing
            }
        }
    }

    class TicketModeHolder : KotlinHolder() {
        val modeSpinner: ListenableSpinner by bind(R.id.ticket_type_spinner)

        val soloType: TextView by bind(R.id.ticket_type_solo)

        val clearButton: ImageButton by bind(R.id.clear_ticket_button)

        val btnTicketSourceRetail: ToggleButton by bind(R.id.btnTicketSourceRetail)
        val btnTicketSourceOnline: ToggleButton by bind(R.id.btnTicketSourceOnline)
    }
}
