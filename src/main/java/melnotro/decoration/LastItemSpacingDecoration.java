/*
 * Gives only the last adapter item a bottom offset of 88 dp and leaves every other item's offsets
 * untouched. The dp value is converted to pixels once, on the first offset pass that reaches the
 * last item, and kept in bottomSpacingPx for later passes.
 */
package melnotro.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core.Dimens;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final Companion Companion = new Companion(null);
    public static final int BOTTOM_SPACING_DP;
    /**
     * Cached pixel spacing; zero means it has not been computed yet.
     */
    public int bottomSpacingPx;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        BOTTOM_SPACING_DP = 8;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        } else {
            itemCount = 0;
        }

        // Example: with 5 items, only the view at position 4 gets the bottom offset.
        if (position == itemCount - 1) {
            // The conversion needs a Context, and only the view supplies one here, so it runs
            // lazily instead of in a constructor.
            if (this.bottomSpacingPx == 0) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                this.bottomSpacingPx = Dimens.dpToPx(context, 88);
            }

            outRect.bottom = this.bottomSpacingPx;
        }
    }
}
