package melnotro.rowholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a row that shows nothing (the adapter_empty layout), for items a list cannot draw.
 */
class EmptyRowHolder(view: View) : RecyclerView.ViewHolder(view)
