/*
 * Logs an analytics event each time a registered view turns fully visible inside a
 * VerticalNestedScrollView: once on first appearance, and again after it drops out of full view
 * and returns. track stores the views, marks static views visible at once, subscribes to scroll
 * changes and schedules a first check; each scroll change reposts one shared Runnable 500 ms
 * ahead, so measuring happens only after scrolling pauses. checkVisibility hands each result to
 * TrackedView.updateVisibility, which reacts only to a false-to-true change. reset detaches the
 * listener and forgets the views; track itself never removes a listener.
 */
package melnotro.scrolltracking;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import cz.pelvalin.fortuna.utils.analytics.Analytics;
import cz.pelvalin.fortuna.widgets.VerticalNestedScrollView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VisibilityTracker {
    /**
     * Holds only scrolling targets; static views passed to track are marked once and never stored
     * or rechecked.
     */
    public final List<TrackedView> trackedViews = new ArrayList();
    /**
     * Null before track and after reset; scheduling and checking both do nothing while it is null.
     */
    public VerticalNestedScrollView scrollView;
    /**
     * A single Rect reused by every check for every view.
     */
    public final Rect visibleRect = new Rect();
    /**
     * Keeping one instance is what lets removeCallbacks cancel the pending check before a new one
     * is posted.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public final void run() {
            VisibilityTracker.checkVisibility(VisibilityTracker.this);
        }
    };
    /**
     * Ignores the offsets and only restarts the delayed check.
     */
    public final NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            VisibilityTracker.scrollListener$lambda$0(VisibilityTracker.this, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    };

    /**
     * Pairs a view with its event name and remembers whether it was fully visible at the last
     * check, so the event fires on entry rather than on every check.
     */
    public static final class TrackedView {
        public final View view;
        public final String eventName;
        /**
         * Mutable yet part of equals and hashCode, so a TrackedView's hash changes as its
         * visibility flips; it should not serve as a key in hash-based collections while tracked.
         */
        public boolean fullyVisible;

        public TrackedView(View view, String eventName) {
            this(view, eventName, false);
        }

        public TrackedView(View view, String eventName, boolean fullyVisible) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            this.view = view;
            this.eventName = eventName;
            this.fullyVisible = fullyVisible;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TrackedView)) {
                return false;
            }
            TrackedView trackedView = (TrackedView) obj;
            return Intrinsics.areEqual(this.view, trackedView.view) && Intrinsics.areEqual(this.eventName, trackedView.eventName) && this.fullyVisible == trackedView.fullyVisible;
        }

        public final View getView() {
            return this.view;
        }

        /**
         * Uses the same three fields as equals; fullyVisible adds 1 when true and 0 when false.
         */
        public int hashCode() {
            int result = ((this.view.hashCode() * 31) + this.eventName.hashCode()) * 31;
            boolean visible = this.fullyVisible;
            int visibleHash = visible ? 1 : 0;
            if (visible) {
                visibleHash = 1;
            }
            return result + visibleHash;
        }

        // Logs the event only when the view becomes fully visible
        public final void updateVisibility(boolean visible) {
            // Example: checks reporting true, true, false, true log twice, on the first true and
            // again on the last.
            if (visible && !this.fullyVisible) {
                Analytics.INSTANCE.logEvent(this.eventName, null);
            }
            this.fullyVisible = visible;
        }

        public String toString() {
            // The text uses the prefix Holder, not the class name.
            return "Holder(view=" + this.view + ", eventName=" + this.eventName + ", fullyVisible=" + this.fullyVisible + ")";
        }

        /**
         * Kotlin default-argument bridge: bit 4 in mask marks fullyVisible as omitted, which then
         * becomes false.
         */
        public TrackedView(View view, String eventName, boolean fullyVisible, int mask, DefaultConstructorMarker marker) {
            this(view, eventName, (mask & 4) != 0 ? false : fullyVisible);
        }
    }

    /**
     * Runs from the posted Runnable; if reset cleared the scroll view meanwhile, nothing is
     * measured.
     */
    public static final void checkVisibility(VisibilityTracker this$0) {
        VerticalNestedScrollView verticalNestedScrollView = this$0.scrollView;
        if (verticalNestedScrollView != null) {
            Iterator iterator = this$0.trackedViews.iterator();
            while (iterator.hasNext()) {
                TrackedView trackedView = (TrackedView) iterator.next();
                // getLocalVisibleRect writes the view's visible part into this rect, which the
                // height comparison then reads; zero height or a non-VISIBLE view fails before
                // that call. Example: a 300 px view with 120 px showing gives 300 <= 120, false,
                // so it is not yet counted.
                verticalNestedScrollView.getHitRect(this$0.visibleRect);
                // A view counts as fully visible when its whole height fits into its visible part
                boolean shouldBeFullyVisible = trackedView.getView().getHeight() > 0 && trackedView.getView().getVisibility() == View.VISIBLE && trackedView.getView().getLocalVisibleRect(this$0.visibleRect) && trackedView.getView().getHeight() <= this$0.visibleRect.height();
                // Passing false clears the flag, so the view's next full appearance logs again.
                trackedView.updateVisibility(shouldBeFullyVisible);
            }
        }
    }

    /**
     * Every scroll change, however small, pushes the check back another 500 ms; the offsets are
     * unused.
     */
    public static final void scrollListener$lambda$0(VisibilityTracker this$0, NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        this$0.scheduleVisibilityCheck();
    }

    /**
     * Does not cancel a check already posted; when it runs it finds scrollView null and returns.
     */
    public final void reset() {
        VerticalNestedScrollView verticalNestedScrollView = this.scrollView;
        if (verticalNestedScrollView != null) {
            verticalNestedScrollView.removeScrollListener(this.scrollListener);
        }
        this.scrollView = null;
        this.trackedViews.clear();
    }

    /**
     * Null entries in either list are dropped, and earlier tracked views are replaced rather than
     * merged. Static views are marked visible right away, logging their events now unless already
     * flagged, and are not kept for later checks.
     */
    public final void track(VerticalNestedScrollView scrollView, List<TrackedView> targets, List<TrackedView> staticViews) {
        Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        Intrinsics.checkNotNullParameter(targets, "targets");
        Intrinsics.checkNotNullParameter(staticViews, "staticViews");
        this.trackedViews.clear();
        this.trackedViews.addAll((Collection) CollectionsKt.filterNotNull(targets));
        Iterator iterator = CollectionsKt.filterNotNull(staticViews).iterator();
        while (iterator.hasNext()) {
            ((TrackedView) iterator.next()).updateVisibility(true);
        }
        // A first check is scheduled right away, so views already visible without scrolling are
        // also checked.
        scrollView.addScrollListener(this.scrollListener);
        // Assigned before scheduling because scheduleVisibilityCheck does nothing while scrollView
        // is null.
        this.scrollView = scrollView;
        scheduleVisibilityCheck();
    }

    // Debounces the visibility check until scrolling pauses
    public final Boolean scheduleVisibilityCheck() {
        VerticalNestedScrollView verticalNestedScrollView = this.scrollView;
        Boolean scheduled;
        if (verticalNestedScrollView != null) {
            // Cancelling the pending post first means a steady run of scroll events keeps delaying
            // the check until 500 ms after the last one.
            verticalNestedScrollView.removeCallbacks(this.scrollRunnable);
            // Returns postDelayed's result, whether the Runnable was queued, or null when no
            // scroll view is set.
            scheduled = Boolean.valueOf(verticalNestedScrollView.postDelayed(this.scrollRunnable, 500L));
        } else {
            scheduled = null;
        }
        return scheduled;
    }
}
