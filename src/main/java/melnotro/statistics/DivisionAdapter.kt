/*
 * Epoxy model that shows one string in the division label of its holder.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseBinder
import com.airbnb.epoxy.EpoxyHolder

abstract class DivisionAdapter : BaseBinder<DivisionAdapter.DivisionHolder>() {
    inner class DivisionHolder : KotlinHolder() {
        val division: TextView by bind(R.id.tv_division)
    }

    /**
     * Must be assigned before bind runs, because reading an unset lateinit property throws.
     */
    internal lateinit var item: String


    override fun bind(holder: DivisionHolder) {
        with(holder) {
            division.text = item
        }
    }
}
