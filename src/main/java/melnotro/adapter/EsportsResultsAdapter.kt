/*
 * Shows esport results as a flat RecyclerView list over grouped data. An ExpandableGroupList maps
 * each adapter position to a group and a child position, and the same list is read by
 * getItemCount, getItemViewType and bind. An ExpandCollapseController changes that list when a
 * header is toggled. The adapter passes itself to the controller as its change listener and
 * forwards range insertions and removals to RecyclerView. One row layout serves both headers and
 * results, and bind switches which half is visible.
 */
package melnotro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.EsportIcons
import cz.pelvalin.fortuna.model.esport.ESportResult
import cz.pelvalin.fortuna.repository.TranslationsRepository
import esports.expandable.EsportsBaseViewHolder
import esports.expandable.ExpandCollapseController
import esports.expandable.ExpandableGroupList
import esports.expandable.GroupChangeListener
import esports.expandable.GroupClickListener
import melnotro.viewbinding.ItemEsportResultBinding

/**
 * The results tab of an esport (in no file of the tree, written from EsportsTabFragment and the
 * `esports.expandable` classes it is built on): one header row a finished event, which a tap
 * expands or collapses, and under it one row a result (market, winning pick, result). Only the
 * first event starts expanded. The sport's icon key picks the order image of a winning number.
 */
class EsportsResultsAdapter(
    private val sportIcon: String,
    private val translations: TranslationsRepository,
) : RecyclerView.Adapter<EsportsBaseViewHolder>(), GroupChangeListener, GroupClickListener {

    /**
     * The list and controller are replaced together in setResults; the controller must wrap the
     * same list instance the adapter reads, or toggles would change a list that is not shown.
     */
    private var list = ExpandableGroupList(emptyList<ESportResult>())
    private var controller = ExpandCollapseController(list, this)

    /**
     * Builds a new list and controller over results and redraws every row with
     * notifyDataSetChanged, since no per-item difference is computed.
     */
    fun setResults(results: List<ESportResult>) {
        list = ExpandableGroupList(results)
        controller = ExpandCollapseController(list, this)
        notifyDataSetChanged()
    }

    /**
     * The row count is the list's flat count, the same index space that getPositionForFlat maps
     * from.
     */
    override fun getItemCount(): Int = list.flatCount

    /**
     * The view type is the type of the mapped position; bind treats type 1 as a header and any
     * other type as a result row.
     */
    override fun getItemViewType(position: Int): Int = list.getPositionForFlat(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EsportsBaseViewHolder {
        // Every view type inflates the same layout; bind decides whether the header part or the
        // result part shows.
        val binding = ItemEsportResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter is attached to each holder as its click listener, which is how a header tap
        // reaches onGroupToggle.
        return RowHolder(binding).apply { attachListener(this@EsportsResultsAdapter) }
    }

    override fun onBindViewHolder(holder: EsportsBaseViewHolder, position: Int) {
        (holder as RowHolder).position = list.getPositionForFlat(position)
        holder.bind()
    }

    /**
     * Clears the order image when the row is recycled.
     */
    override fun onViewRecycled(holder: EsportsBaseViewHolder) = holder.recycle()

    /**
     * The controller toggles the group at i and its result is returned; the header row at i is
     * then redrawn as well.
     */
    override fun onGroupToggle(i: Int): Boolean = controller.toggleItem(i).also { notifyItemChanged(i) }

    override fun onItemRangeInserted(i: Int, i2: Int) = notifyItemRangeInserted(i, i2)

    override fun onItemRangeRemoved(i: Int, i2: Int) = notifyItemRangeRemoved(i, i2)

    private inner class RowHolder(private val binding: ItemEsportResultBinding) : EsportsBaseViewHolder(binding.root) {
        // Initially the mapping of flat position 0; onBindViewHolder sets it before each bind.
        var position = list.getPositionForFlat(0)

        override fun bind() {
            val group = list.getGroup(position)
            val header = position.type == 1
            binding.header.visibility = if (header) View.VISIBLE else View.GONE
            binding.item.visibility = if (header) View.GONE else View.VISIBLE
            // The header texts follow the header container's visibility and the result texts
            // follow the item container's, so only one half of the shared layout shows.
            binding.idHeaderText.visibility = binding.header.visibility
            binding.resultHeaderText.visibility = binding.header.visibility
            binding.winningHeaderText.visibility = binding.header.visibility
            binding.nameText.visibility = binding.item.visibility
            binding.resultText.visibility = binding.item.visibility
            binding.winningText.visibility = binding.item.visibility
            // Hidden first so a recycled row never keeps the image of an earlier result.
            binding.orderImage.visibility = View.GONE
            if (header) {
                binding.idHeaderText.text = group.name
                return
            }
            // A null results list or a child index outside it ends the bind here.
            val result = group.results?.getOrNull(position.childPos) ?: return
            binding.nameText.text = result.name
            binding.winningText.text = result.winning
            binding.resultText.text = result.result
            // The winning text, read as a number, picks the icon: winning "2" gives index 1 of the
            // sport's icon array. Text that is not a number counts as 0, giving index -1, which
            // getOrNull turns into no icon; an unknown sport key also gives no icon.
            val icon = (EsportIcons.iconsByCategory[sportIcon] as IntArray?)?.getOrNull((result.winning?.toIntOrNull() ?: 0) - 1)
            if (icon != null) {
                binding.orderImage.setImageResource(icon)
                binding.orderImage.visibility = View.VISIBLE
            }
        }

        override fun recycle() {
            // Dropping the drawable keeps a recycled holder from holding the old image.
            binding.orderImage.setImageDrawable(null)
        }
    }
}
