/*
 * Binds a labelled switch, setting its checked state from selected and passing user toggles to the
 * listener given in the constructor.
 */
package melnotro.statistics

import android.widget.Switch
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class StatisticsSwitchItem(
    private val listener: (Boolean) -> Unit,
) : EpoxyModelWithHolder<StatisticsSwitchItem.SwitchHolder>() {
    @set:JvmName("updateLabel")
    lateinit var label: String
    var selected = false

    override fun bind(holder: SwitchHolder) {
        holder.switch.text = label
        // Removing the listener first stops the isChecked assignment below from calling the
        // listener with the model's own state during bind.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = selected
        holder.switch.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    inner class SwitchHolder : KotlinHolder() {
        val switch by bind<Switch>(R.id.statistics_switch)
    }
}
