/*
 * When a snap selects a position, highlights it in the marathon adapter and animates its holder,
 * but only if a holder is bound there and it is a marathon holder.
 */
package cz.pelvalin.fortuna.fragments.home

import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import melnotro.adapters.MarathonAdapter
import app.snap.SnapPositionListener
import app.matches.holders.MarathonViewHolder

/**
 * Snap position listener to find the view holder at the selected position.
 */
class CarouselPageListener(
    private val recycler: SlowFlingHorizontalRecyclerView,
    private val adapter: MarathonAdapter,
) : SnapPositionListener {
    override fun onPositionSelected(position: Int) {
        // Null when no view is bound at that position, and then nothing happens.
        recycler.findViewHolderForAdapterPosition(position)?.let { holder ->
            if (holder is MarathonViewHolder) {
                adapter.setHighlightedPosition(position)
                adapter.animateMarathon(holder, position)
            }
        }
    }
}
