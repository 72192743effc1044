/*
 * Epoxy model that shows one checkbox per BetInfo in a GridLayout and reports each user toggle to
 * onCombinationMarked with kind and the combination's index. Each bind reuses the existing child
 * checkboxes, then adds or removes children until the count matches the list. betInfos and kind
 * are lateinit, so both must be set before bind.
 */
package app.ticket.adapters

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.GridLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.TicketKind

abstract class CombinationsAdapter(private val onCombinationMarked: (TicketKind, Int, Boolean) -> Unit) : EpoxyModelWithHolder<CombinationsAdapter.CombinationHolder>() {
    @set:JvmName("setBetInfos2")
    lateinit var betInfos: List<BetInfo>
    @set:JvmName("setKind2")
    lateinit var kind: TicketKind

    private fun onCombinationChecked(adapter: CombinationsAdapter, i: Int, button: CompoundButton, b: Boolean) {
        adapter.onCombinationMarked(adapter.kind, i, b)
    }

    override fun bind(holder: CombinationHolder) {
        val betInfos = betInfos
        val combinationsView = holder.view as GridLayout

        // More than nine combinations use two columns, otherwise three; for example, 10 entries
        // give 2 columns and 9 give 3.
        combinationsView.columnCount = if (this.betInfos.size > 9) {
            2
        } else {
            3
        }

        while (combinationsView.childCount < betInfos.size) {
            val combinationCheck = CheckBox(holder.view.context)
            combinationCheck.maxLines = 2
            combinationsView.addView(combinationCheck, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)))
        }

        while (combinationsView.childCount > betInfos.size) {
            combinationsView.removeViewAt(combinationsView.childCount - 1)
        }

        betInfos.forEachIndexed { index, ticketInfo ->
            (combinationsView.getChildAt(index) as? CheckBox)?.let {
                // The label shows position / total and the bet count; for example, index 2 of 10
                // with number 4 reads "3 / 10 (4x) ".
                it.text = "${index + 1} / ${betInfos.size} (${ticketInfo.number}x) "
                // The listener is cleared before the marked state is restored, so bind does not
                // report that change as a user toggle.
                it.setOnCheckedChangeListener(null)
                it.isChecked = ticketInfo.marked
                it.setOnCheckedChangeListener { button: CompoundButton, b: Boolean ->
                    onCombinationChecked(this, index, button, b)
                }
            }
        }

        // With exactly two checkboxes, the second one's column weight becomes 2; otherwise it is
        // reset to 1, because the child is reused across binds and would keep an earlier weight.
        if (combinationsView.childCount > 1) {
            (combinationsView.getChildAt(1) as? CheckBox)?.let { secondCombinationCheck ->
                (secondCombinationCheck.layoutParams as? GridLayout.LayoutParams)?.let { params ->
                    params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, if (combinationsView.childCount == 2) {
                        2f
                    } else {
                        1f
                    })
                    secondCombinationCheck.layoutParams = params
                }
            }
        }
    }

    inner class CombinationHolder : KotlinHolder()
}
