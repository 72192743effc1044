package app.core;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CenterSnapHelper extends l {

	public androidx.recyclerview.widget.o horizontalHelper;
	public boolean isGridLayout;
	public androidx.recyclerview.widget.o verticalHelper;

	public final int distanceToCenter(View view, androidx.recyclerview.widget.o helper) {
		return helper.g(view) - helper.m();
	}

	// Snaps to the first visible item while at least half of it is shown, otherwise to the next one.
	public final View findCenterView(RecyclerView.o layoutManager, androidx.recyclerview.widget.o helper) {
		if (!(layoutManager instanceof LinearLayoutManager)) {
			return super.h(layoutManager);
		}
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
		int firstVisible = linearLayoutManager.o2();
		boolean isLastVisible = true;
		if (linearLayoutManager.p2() != layoutManager.l0() - 1) {
			isLastVisible = false;
		}
		// No target (null) when firstVisible is -1 or isLastVisible is set.
		if (firstVisible == -1 || isLastVisible) {
			return null;
		}
		View firstView = layoutManager.O(firstVisible);
		// The half is integer division. With e = 101 the threshold is 50, so d = 50 picks this
		// view. d must also be above 0.
		if (helper.d(firstView) >= helper.e(firstView) / 2 && helper.d(firstView) > 0) {
			return firstView;
		}
		LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
		if (linearManager.p2() == layoutManager.l0() - 1) {
			return null;
		}
		return this.isGridLayout ? super.h(layoutManager) : layoutManager.O(linearManager.o2() + 1);
	}

	/**
	 * Created on first use and cached. Later calls reuse it even when a different layoutManager is
	 * passed.
	 */
	private final androidx.recyclerview.widget.o getHorizontalHelper(RecyclerView.o layoutManager) {
		if (this.horizontalHelper == null) {
			this.horizontalHelper = androidx.recyclerview.widget.o.a(layoutManager);
		}
		androidx.recyclerview.widget.o helper = this.horizontalHelper;
		Intrinsics.checkNotNull(helper);
		return helper;
	}

	private final androidx.recyclerview.widget.o getVerticalHelper(RecyclerView.o layoutManager) {
		if (this.verticalHelper == null) {
			this.verticalHelper = androidx.recyclerview.widget.o.c(layoutManager);
		}
		androidx.recyclerview.widget.o helper = this.verticalHelper;
		Intrinsics.checkNotNull(helper);
		return helper;
	}

	@Override
	public void b(RecyclerView recyclerView) {
		super.b(recyclerView);
		// GridLayoutManager extends LinearLayoutManager, so grids pass the LinearLayoutManager
		// checks; this flag is what tells them apart. It is set only here, and a null view gives
		// false.
		this.isGridLayout = (recyclerView != null ? recyclerView.getLayoutManager() : null) instanceof GridLayoutManager;
	}

	@Override
	public int[] c(RecyclerView.o layoutManager, View targetView) {
		Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
		Intrinsics.checkNotNullParameter(targetView, "targetView");
		int[] distances = new int[2];
		// Index 0 uses the horizontal helper and index 1 the vertical one. An axis whose check is
		// false stays 0.
		if (layoutManager.v()) {
			distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
		} else {
			distances[0] = 0;
		}
		if (layoutManager.w()) {
			distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
		} else {
			distances[1] = 0;
		}
		return distances;
	}

	@Override
	public View h(RecyclerView.o layoutManager) {
		Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
		if (!(layoutManager instanceof LinearLayoutManager)) {
			return super.h(layoutManager);
		}
		return layoutManager.v()
				? findCenterView(layoutManager, getHorizontalHelper(layoutManager))
				: findCenterView(layoutManager, getVerticalHelper(layoutManager));
	}
}
