package melnotro.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration of the esports odds and results lists; in no file of the tree, written from its one
 * caller (EsportsTabFragment) in its plainest form: no offsets, nothing drawn.
 */
public final class EsportsItemDecoration extends RecyclerView.ItemDecoration {
}
