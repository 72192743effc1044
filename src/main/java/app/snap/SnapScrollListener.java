/*
 * RecyclerView scroll listener that, each time scrolling becomes idle, asks SnapUtils which item
 * the SnapHelper snapped to. It notifies the listener only when that position differs from the
 * last one seen. The last position is kept per instance, so sharing one instance across several
 * lists would mix their positions.
 */
package app.snap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final SnapHelper snapHelper;
    public final SnapPositionListener listener;
    /**
     * Starts at NO_POSITION, so a first idle result of NO_POSITION is not reported, while a later
     * change back to NO_POSITION is reported.
     */
    public int lastPosition;

    public SnapScrollListener(@NonNull final SnapHelper snapHelper, @Nullable final SnapPositionListener listener) {
        Intrinsics.checkNotNullParameter(snapHelper, "snapHelper");
        this.snapHelper = snapHelper;
        this.listener = listener;
        this.lastPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only the idle state triggers a lookup; dragging and settling are ignored, so
        // intermediate positions during a fling are never reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnappedPosition(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void updateSnappedPosition(@NonNull RecyclerView recyclerView) {
        int position = SnapUtils.findSnapPosition(snapHelper, recyclerView);
        if (lastPosition != position) {
            if (listener != null) {
                listener.onPositionSelected(position);
            }

            // The position is recorded even when there is no listener.
            lastPosition = position;
        }
    }

}
