/*
 * Adds spacing to a RecyclerView list in two cases. The last item gets bottomSpacing. With an
 * Epoxy controller adapter, an ExpandableHeaderItem model gets topSpacing when the model before it
 * is not also a header. The first item never gets either offset, even when it is also the last.
 */
package melnotro.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;

import kotlin.jvm.internal.Intrinsics;
import melnotro.statistics.ExpandableHeaderItem;

public final class SectionSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;
    public final int topSpacing;

    public SectionSpacingDecoration(int bottomSpacing, int topSpacing) {
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and views with no adapter position (-1) return here, so position - 1 below is
        // always a valid index.
        if (position <= 0) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            if (adapter.getItemCount() - 1 == position) {
                outRect.bottom = this.bottomSpacing;
            }

            EpoxyControllerAdapter epoxyAdapter;
            // Header checks run only for Epoxy controller adapters; any other adapter stops after the
            // bottom spacing.
            if (adapter instanceof EpoxyControllerAdapter) {
                epoxyAdapter = (EpoxyControllerAdapter) adapter;
            } else {
                epoxyAdapter = null;
            }
            if (epoxyAdapter == null) return;

            if (!(epoxyAdapter.getModelAtPosition(position) instanceof ExpandableHeaderItem)) return;

            // Example: for models [A, H1, H2, B], header H1 at position 1 gets topSpacing, while
            // H2 at position 2 follows a header and gets none.
            if (epoxyAdapter.getModelAtPosition(position - 1) instanceof ExpandableHeaderItem) return;

            outRect.top = this.topSpacing;
        }
    }
}
