/*
 * Completion listener that FusedLocationClientImpl.b uses to pass one location from a task to a
 * waiting thread, through an AtomicReference and a latch.
 */
package melnotro.location.internal;

import android.location.Location;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationLatchCallback implements com.google.android.gms.tasks.OnCompleteListener {
   public final AtomicReference locationRef;
   public final CountDownLatch latch;

   public LocationLatchCallback(AtomicReference locationRef, CountDownLatch latch) {
      this.locationRef = locationRef;
      this.latch = latch;
   }

   @Override
   public final void a(Task task) {
      AtomicReference locationRef = this.locationRef;
      CountDownLatch latch = this.latch;
      if (task.r()) {
         locationRef.set((Location)task.n());
      }

      // The latch is counted down on every completion, so the waiting thread wakes even when no
      // location was stored.
      latch.countDown();
   }
}
