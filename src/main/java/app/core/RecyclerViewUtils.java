/*
 * Scrolls a RecyclerView back to the first item: it jumps when far away and animates when close.
 * The cutoff is an offset of 8000 for linear layout managers and 40 for all others.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewUtils {

    public static final void scrollToTop(RecyclerView recycler) {
        int scrollOffset = recycler.computeVerticalScrollOffset();
        if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
            // Example: an offset of 5000 in a linear list animates, while 9000 jumps straight to
            // position 0.
            if (scrollOffset > 8000) {
                recycler.scrollToPosition(0);
                return;
            } else {
                recycler.smoothScrollToPosition(0);
                return;
            }
        }
        if (scrollOffset > 40) {
            recycler.scrollToPosition(0);
        } else {
            recycler.smoothScrollToPosition(0);
        }
    }
}
