/*
 * Implements the fused location client on top of a GoogleApiClient. Update requests and removals
 * are wrapped in ApiOperation subclasses and passed to client.g. b fetches one location
 * synchronously by blocking on a latch. taskFrom links a TaskCompletionSource to a holder through
 * TaskCompletionListener.
 */
package melnotro.location.internal;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;


import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationClientImpl implements com.google.android.gms.location.FusedLocationProviderClient {
   public static com.google.android.gms.tasks.TaskCompletionSource taskFrom(melnotro.ld.d holder) {
      com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource();
      // The listener is attached before the source is returned, so the holder is told of the
      // task's outcome once the service sets it.
      source.a().d(new TaskCompletionListener(holder));
      return source;
   }

   @Override
   public final melnotro.kd.b_2 a(GoogleApiClient client, LocationRequest request, PendingIntent intent) {
      return client.g(new RequestUpdatesOperation(this, client, intent, request));
   }

   @Override
   public final Location b(GoogleApiClient client) {
      melnotro.md.o.b(client != null, "GoogleApiClient parameter is required.");
      LocationServiceClient serviceClient = (LocationServiceClient)client.h(LocationApi.CLIENT_KEY);
      AtomicReference locationRef = new AtomicReference();
      CountDownLatch latch = new CountDownLatch(1);
      com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource();

      try {
         // If sending the request throws any exception, the method returns null without waiting.
         serviceClient.requestSingleLocation((new LocationRequest.a_2()).a(), source);
      } catch (Exception e) {
         return null;
      }

      // LocationLatchCallback stores the location when there is one and then counts the latch
      // down, which ends the wait below.
      source.a().d(new LocationLatchCallback(locationRef, latch));

      // Waits up to 30 seconds even when interrupted, then restores the interrupt flag.
      boolean interrupted = false;
      try {
         long remaining = TimeUnit.SECONDS.toNanos(30L);
         long deadline = System.nanoTime() + remaining;
         while (true) {
            try {
               // A false return means the time ran out, and null is returned. For example, an
               // interrupt 10 s in leaves remaining near 20 s, so the retry still ends about 30 s
               // after the start. A remaining value of zero or less makes await return at once.
               if (!latch.await(remaining, TimeUnit.NANOSECONDS)) {
                  return null;
               } else {
                  // The result can still be null here: the callback counts down without storing a
                  // value when r() does not hold.
                  return (Location)locationRef.get();
               }
            } catch (InterruptedException e) {
               interrupted = true;
               remaining = deadline - System.nanoTime();
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final melnotro.kd.b_2 c(GoogleApiClient client, PendingIntent intent) {
      return client.g(new RemoveUpdatesOperation(this, client, intent));
   }
}
