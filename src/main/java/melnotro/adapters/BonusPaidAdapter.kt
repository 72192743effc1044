/*
 * Fills each row of a list with one bonus payment, using the layout passed in for every row.
 */
package melnotro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import cz.pelvalin.fortuna.model.bonus.BonusPaidItem
import cz.pelvalin.fortuna.pl.R

/**
 * Rows of the money-bonus popup: the date a bonus was assigned and its amount.
 */
class BonusPaidAdapter(
    context: Context,
    private val layoutRes: Int,
    items: List<BonusPaidItem>,
) : ArrayAdapter<BonusPaidItem>(context, layoutRes, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused; otherwise the constructor's layout is inflated without
        // attaching it to parent, which the list does itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        getItem(position)?.let { item ->
            view.findViewById<TextView>(R.id.bonus_item_date).text = item.date
            // Both values are set as the item holds them, with no formatting here.
            view.findViewById<TextView>(R.id.bonus_item_value).text = item.value
        }
        return view
    }
}
