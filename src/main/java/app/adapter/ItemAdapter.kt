/*
 * A base RecyclerView adapter that holds a list of items and passes row clicks to one optional
 * listener, leaving view creation and content binding to subclasses. Binding tags each row view
 * with its position and attaches one shared click listener. handleItemClick reads that tag back to
 * look up the clicked item. Setting items refreshes the whole list.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.pl.R

abstract class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener? = null
        set(value) {
            field = value
        }

    var items: List<Any>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    private val clickListener = View.OnClickListener { view -> handleItemClick(this, view) }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, itemPosition: Int) {
        val itemView = viewHolder.itemView
        // A subclass that overrides this must call super, or rows get no tag or click handler.
        itemView.setTag(R.id.adapter_item_position_tag, itemPosition)
        itemView.setOnClickListener(clickListener)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Removing the handler keeps a recycled view from reporting a stale position before it is
        // bound again.
        holder.itemView.setOnClickListener(null)
    }

    interface OnItemClickListener {

        fun onItemClick(item: Any, position: Int)
    }

    companion object {

        fun handleItemClick(adapter: ItemAdapter, view: View) {
            // This is the position stored at the last bind. The cast throws if this class never
            // bound the view.
            val position = view.getTag(R.id.adapter_item_position_tag) as Int

            val listener = adapter.listener

            // With no listener the click is ignored.
            if (listener != null) {
                val items = adapter.items

                listener.onItemClick(items!![position], position)
            }
        }
    }
}
