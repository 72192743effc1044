package melnotro.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a list: every row but the last gets the given spacing (px) below it.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ListDividerDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position < state.getItemCount() - 1) {
            rect.bottom = spacing;
        }
    }
}
