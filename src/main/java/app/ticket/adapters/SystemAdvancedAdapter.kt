/*
 * An Epoxy model for the system-ticket combinations header with a switch for advanced mode. bind
 * sets the translated labels and copies the advanced attribute into the switch. Only toggles made
 * by the user are forwarded to onAdvancedChanged.
 */
package app.ticket.adapters

import android.widget.Switch
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

@EpoxyModelClass
abstract class SystemAdvancedAdapter(
    private val translations: TranslationsRepository,
    private val onAdvancedChanged: (Boolean) -> Unit,
) : EpoxyModelWithHolder<SystemAdvancedAdapter.SystemAdvancedHolder>() {

    @EpoxyAttribute
    var advanced: Boolean = true

    override fun bind(holder: SystemAdvancedHolder) {
        with(holder) {
            combiHeader.text = translations.get("ticket.system.combinations")

            advancedSwitch.apply {
                text = translations.get("ticket.system.advanced")
                // The listener is detached before isChecked is assigned, so that applying the
                // model's state to a rebound or recycled view does not fire onAdvancedChanged.
                setOnCheckedChangeListener(null)
                isChecked = advanced
                // It is reattached after the state is set, so from here on only real user toggles
                // reach the callback.
                setOnCheckedChangeListener { _, isChecked ->
                    onAdvancedChanged.invoke(isChecked)
                }
            }
        }
    }

    inner class SystemAdvancedHolder : KotlinHolder() {
        val combiHeader: TextView by bind(R.id.ticket_combinations_header)
        val advancedSwitch: Switch by bind(R.id.switch_system_advanced)
    }
}
