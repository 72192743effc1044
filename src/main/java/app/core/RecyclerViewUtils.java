package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewUtils {

    public static final void scrollToTop(RecyclerView recycler) {
        int scrollOffset = recycler.computeVerticalScrollOffset();
        if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
            if (scrollOffset > 8000) {
                recycler.p1(0);
                return;
            } else {
                recycler.y1(0);
                return;
            }
        }
        if (scrollOffset > 40) {
            recycler.p1(0);
        } else {
            recycler.y1(0);
        }
    }
}
