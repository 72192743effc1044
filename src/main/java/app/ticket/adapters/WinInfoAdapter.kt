/*
 * An Epoxy model that fills three text views with a label, a value and a currency, all received as
 * ready-made strings with no formatting applied.
 */
package app.ticket.adapters

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R

@EpoxyModelClass
abstract class WinInfoAdapter : EpoxyModelWithHolder<WinInfoAdapter.WinInfoHolder>() {

    /**
     * All three lateinit attributes must be set before bind runs, or reading them throws.
     */
    @EpoxyAttribute
    lateinit var winInfoLabel: String

    @EpoxyAttribute
    lateinit var winInfoValue: String

    @EpoxyAttribute
    lateinit var currency: String

    /**
     * The with block returns Unit from its last assignment, which matches bind's return type.
     */
    override fun bind(holder: WinInfoHolder) = with(holder) {
        labelTv.text = winInfoLabel
        valueTv.text = winInfoValue
        currencyTv.text = currency
    }

    inner class WinInfoHolder : KotlinHolder() {
        val labelTv: TextView by bind(R.id.wininfo_label_textview)
        val valueTv: TextView by bind(R.id.wininfo_values_textview)
        val currencyTv: TextView by bind(R.id.wininfo_currency_textview)
    }
}
