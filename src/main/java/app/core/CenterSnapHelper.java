/*
 * Chooses which RecyclerView item a scroll should settle on, and how far to move so that item's
 * start edge lines up with the list's start padding. findSnapView picks the scrolling axis and
 * hands off to findCenterView, which keeps the first visible item or moves on to the next one.
 * calculateDistanceToFinalSnap then measures the offset for the chosen view. Orientation helpers
 * are built lazily and cached, and isGridLayout is only set when the helper is attached.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CenterSnapHelper extends LinearSnapHelper {

	/**
	 * Built on first use by getHorizontalHelper and reused afterwards, so it stays bound to the
	 * layout manager it was first created for.
	 */
	public androidx.recyclerview.widget.OrientationHelper horizontalHelper;
	/**
	 * Read by findCenterView, which lets grids fall back to the parent's snap choice instead of
	 * stepping one position ahead.
	 */
	public boolean isGridLayout;
	public androidx.recyclerview.widget.OrientationHelper verticalHelper;

	/**
	 * Offset from the start padding to the view's decorated start. A view starting at 150 px with
	 * 16 px padding gives 134, a forward scroll.
	 */
	public final int distanceToCenter(View view, androidx.recyclerview.widget.OrientationHelper helper) {
		return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
	}

	// Snaps to the first visible item while at least half of it is shown, otherwise to the next one.
	public final View findCenterView(RecyclerView.LayoutManager layoutManager, androidx.recyclerview.widget.OrientationHelper helper) {
		// GridLayoutManager extends LinearLayoutManager, so grids also take this path; only other
		// managers go straight to the parent.
		if (!(layoutManager instanceof LinearLayoutManager)) {
			return super.findSnapView(layoutManager);
		}
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
		int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
		boolean isLastVisible = true;
		if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1) {
			isLastVisible = false;
		}
		// There is no snap target while nothing is visible or once the last item is completely on
		// screen, so the list can rest at its end.
		if (firstVisible == -1 || isLastVisible) {
			return null;
		}
		View firstView = layoutManager.findViewByPosition(firstVisible);
		// For a 200 px item whose end sits at 120 px, 120 >= 100 keeps it; at 80 px the following
		// item is chosen.
		if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2 && helper.getDecoratedEnd(firstView) > 0) {
			return firstView;
		}
		LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
		if (linearManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
			return null;
		}
		return this.isGridLayout ? super.findSnapView(layoutManager) : layoutManager.findViewByPosition(linearManager.findFirstVisibleItemPosition() + 1);
	}

	private final androidx.recyclerview.widget.OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
		if (this.horizontalHelper == null) {
			this.horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
		}
		androidx.recyclerview.widget.OrientationHelper helper = this.horizontalHelper;
		Intrinsics.checkNotNull(helper);
		return helper;
	}

	private final androidx.recyclerview.widget.OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
		if (this.verticalHelper == null) {
			this.verticalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
		}
		androidx.recyclerview.widget.OrientationHelper helper = this.verticalHelper;
		Intrinsics.checkNotNull(helper);
		return helper;
	}

	@Override
	public void attachToRecyclerView(RecyclerView recyclerView) {
		super.attachToRecyclerView(recyclerView);
		// Re-evaluated on every attach; a layout manager swapped in later is not noticed until the
		// helper is attached again.
		this.isGridLayout = (recyclerView != null ? recyclerView.getLayoutManager() : null) instanceof GridLayoutManager;
	}

	@Override
	public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
		Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
		Intrinsics.checkNotNullParameter(targetView, "targetView");
		// An axis the layout manager cannot scroll gets 0, so a vertical list only moves along y.
		int[] distances = new int[2];
		if (layoutManager.canScrollHorizontally()) {
			distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
		} else {
			distances[0] = 0;
		}
		if (layoutManager.canScrollVertically()) {
			distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
		} else {
			distances[1] = 0;
		}
		return distances;
	}

	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
		if (!(layoutManager instanceof LinearLayoutManager)) {
			return super.findSnapView(layoutManager);
		}
		// Horizontal scrolling takes priority; otherwise the vertical helper is used.
		return layoutManager.canScrollHorizontally()
				? findCenterView(layoutManager, getHorizontalHelper(layoutManager))
				: findCenterView(layoutManager, getVerticalHelper(layoutManager));
	}
}
