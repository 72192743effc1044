/*
 * Finds the adapter position of the view a SnapHelper would snap to, and returns
 * RecyclerView.NO_POSITION when there is no such view.
 */
package app.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class SnapUtils {

    public static final int findSnapPosition(@NonNull final SnapHelper snapHelper, @NonNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(snapHelper, "<this>");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there is no laid-out child, so there is no snap view to look
        // up.
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        final View snappedView = snapHelper.findSnapView(layoutManager);
        if (snappedView == null) {
            return RecyclerView.NO_POSITION;
        }
        // Converts the snapped child view into its adapter position through the layout manager.
        return layoutManager.getPosition(snappedView);
    }
}
