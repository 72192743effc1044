/*
 * Counts pending requests for a ContentLoadingProgressBar, showing the bar while the count is
 * positive and hiding it otherwise. show raises the count and reschedules one delayed check 300 ms
 * later, so a burst of calls gives a single update based on the count at that time. decrement and
 * reset update the bar at once and do not cancel a scheduled check.
 */
package melnotro.tabs2;

import androidx.core.widget.ContentLoadingProgressBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDelayHelper {
   public static final Companion Companion = new Companion(null);
   public static final int MAX_COUNT = 8;
   public final ContentLoadingProgressBar progressBar;
   public int pendingRequests;
   public final Runnable hideRunnable;

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }
   }

   public ProgressDelayHelper(ContentLoadingProgressBar contentLoadingProgressBar) {
      Intrinsics.checkNotNullParameter(contentLoadingProgressBar, "progressBar");
      this.progressBar = contentLoadingProgressBar;
      this.pendingRequests = 0;
      this.hideRunnable = () -> applyPendingRequests(this);
   }

   // Runs after the delay and shows or hides the bar for the current request count.
   public static final void applyPendingRequests(ProgressDelayHelper helper) {
      Intrinsics.checkNotNullParameter(helper, "this$0");
      helper.updateProgress(helper.pendingRequests);
   }

   public final void reset() {
      this.pendingRequests = 0;
      this.updateProgress(0);
   }

   public final void decrement() {
      // The count can drop below zero when decrement is called more often than show; any value at
      // or below zero hides the bar. Example: show then decrement gives 0 and an immediate hide,
      // and the check still scheduled hides it again.
      int i = this.pendingRequests - 1;
      this.pendingRequests = i;
      this.updateProgress(i);
   }

   public final void updateProgress(int i) {
      if (i > 0) {
         this.progressBar.show();
      } else {
         this.progressBar.hide();
      }
   }

   public final void show() {
      ++this.pendingRequests;
      // Removing the runnable first keeps at most one check pending, and each show pushes it 300
      // ms further out.
      this.progressBar.removeCallbacks(this.hideRunnable);
      this.progressBar.postDelayed(this.hideRunnable, 300L);
   }
}
