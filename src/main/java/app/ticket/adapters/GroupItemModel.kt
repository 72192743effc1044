/*
 * Epoxy model for one group row of a ticket: bind fills the label, item count and rate from
 * groupInfo, picks an up or down arrow from expanded, and wires a row click that reports the group
 * name. Both attributes are DoNotHash, so a change to them alone does not mark the model as
 * changed for Epoxy's diff.
 */
package app.ticket.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.GroupInfo
import app.core.TextFormatter

@EpoxyModelClass
abstract class GroupItemModel(
    val translations: TranslationsRepository,
    val onViewClicked: (String) -> Unit
) : EpoxyModelWithHolder<GroupItemModel.GroupItemHolder>() {

    companion object {
        /**
         * A group without a name makes the click do nothing; onViewClicked is called only with a
         * non-null name.
         */
        private fun handleGroupClick(model: GroupItemModel, view: View) {
            model.groupInfo.name?.let {
                model.onViewClicked.invoke(it)
            }
        }
    }

    /**
     * lateinit, so it must be set before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var groupInfo: GroupInfo

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var expanded = false

    override fun bind(holder: GroupItemHolder) {
        holder.groupName.text = translations.format("ticket.grouplabel", groupInfo.name.toString())
        holder.itemsNumber.text = translations.formatQuantity("ticket.group.items", groupInfo.size, groupInfo.size)
        holder.groupToggle.setImageResource(if (expanded) R.drawable.ic_up else R.drawable.ic_down)
        holder.oddsValue.text = TextFormatter.formatNumber(groupInfo.rate)
        // The listener captures this model, so a recycled holder reports the group of whichever
        // model bound it last.
        holder.view.setOnClickListener { handleGroupClick(this, it) }
    }

    class GroupItemHolder : KotlinHolder() {
        val groupName: TextView by bind(R.id.group_label_textview)
        val oddsValue: TextView by bind(R.id.group_value_textview)
        val itemsNumber: TextView by bind(R.id.odds_number_textview)
        val groupToggle: ImageView by bind(R.id.group_toggle)
    }
}
