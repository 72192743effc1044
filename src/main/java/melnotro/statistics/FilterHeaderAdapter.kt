/*
 * Binds a header row of up to four radio buttons that choose a statistics filter. On each bind,
 * `bind` fills the button labels from `item.filterNames`. It then checks the button for
 * `item.selection` while the group listener is detached, and only afterwards attaches
 * `onRadioChecked`. A tap maps the checked button back to an index from 0 to 3 and reports it
 * through `onFilterChange`, along with a key built from the table type and `filterKey`. `item`
 * must be assigned before Epoxy calls `bind`.
 */
package melnotro.statistics

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseBinder

abstract class FilterHeaderAdapter(
    val onFilterChange: (key: String, index: Int) -> Unit,
    val tm: TranslationsRepository,
    val filterKey: String?
) : BaseBinder<FilterHeaderAdapter.FilterHolder>() {

    /**
     * Lateinit, so reading it in `bind` before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var item: FilterHeader

    inner class FilterHolder : KotlinHolder() {
        val radioGroup: RadioGroup by bind(R.id.radioGrp)
        val btn1: RadioButton by bind(R.id.radio_filter_first)
        val btn2: RadioButton by bind(R.id.radio_filter_second)
        val btn3: RadioButton by bind(R.id.radio_filter_third)
        val btn4: RadioButton by bind(R.id.radio_filter_fourth)
    }

    override fun bind(holder: FilterHolder) {
        // `elementAtOrNull` gives null past the end of the list, so with two names the third and
        // fourth buttons are hidden.
        bindFilterNames(
            holder,
            item.filterNames.elementAtOrNull(0),
            item.filterNames.elementAtOrNull(1),
            item.filterNames.elementAtOrNull(2),
            item.filterNames.elementAtOrNull(3)
        )

        // `RadioGroup` notifies its listener for programmatic checks too, so clearing the listener
        // first keeps `checkSelection` from reporting the stored selection as a user change.
        setFilterListener(holder, null)
        checkSelection(holder, item.selection)
        setFilterListener(holder) { _, i -> onRadioChecked(holder, this, i) }
    }

    // Maps the checked button id to its filter index (0 when no button matches)
    private fun onRadioChecked(holder: FilterHolder, adapter: FilterHeaderAdapter, id: Int) {
        val index = when (id) {
            holder.btn1.id -> 0
            holder.btn2.id -> 1
            holder.btn3.id -> 2
            holder.btn4.id -> 3
            else -> 0
        }
        // The key is the type name, an underscore and `filterKey`; for example, `TABLE_PARTS` with
        // `filterKey` "home" gives "TABLE_PARTS_home".
        adapter.onFilterChange.invoke(
            "${adapter.item.type.name}_${adapter.filterKey}",
            index
        )
    }

    private fun checkSelection(holder: FilterHolder, selected: Int) {
        // A selection outside 0 to 3 checks no button and leaves the group's current check state
        // as it is.
        when (selected) {
            0 -> holder.btn1.isChecked = true
            1 -> holder.btn2.isChecked = true
            2 -> holder.btn3.isChecked = true
            3 -> holder.btn4.isChecked = true
        }
    }

    fun bindFilterNames(
        holder: FilterHolder,
        name1: String?,
        name2: String?,
        name3: String?,
        name4: String?
    ) {
        bindFilterLabel(holder.btn1, name1, 1)
        bindFilterLabel(holder.btn2, name2, 2)
        bindFilterLabel(holder.btn3, name3, 3)
        bindFilterLabel(holder.btn4, name4, 4)
    }

    private fun setFilterListener(
        holder: FilterHolder,
        listener: RadioGroup.OnCheckedChangeListener?
    ) {
        holder.radioGroup.setOnCheckedChangeListener(listener)
    }

    private fun bindFilterLabel(
        view: TextView?,
        name: String?,
        index: Int
    ) {
        // A null name hides the button and skips the text update below.
        view?.visibility = if (name == null) View.GONE else View.VISIBLE
        name?.run {
            val nameValue = tm.translate(this).run {
                // Only part tables number their labels by position; for example, index 2 with
                // translated text "Away" gives "2. Away".
                if (item.type == TableType.TABLE_PARTS) "$index. $this" else this
            }
            view?.text = nameValue
        }
    }
}
