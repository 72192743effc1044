/*
 * Adapts LocationCallback events to a listener holder: each event is wrapped in a notifier object
 * and passed to c() of the holder that LocationClientHolder returns. The holder is looked up on
 * every event instead of being kept, so registerListener changes the target for later events.
 */
package melnotro.location.internal;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackAdapter extends com.google.android.gms.location.LocationCallback {
   public final LocationClientHolder holder;

   public LocationCallbackAdapter(LocationClientHolder holder) {
      this.holder = holder;
   }

   public static LocationClientHolder getHolder(LocationCallbackAdapter adapter) {
      return adapter.holder;
   }

   @Override
   public final void E0(LocationResult result) {
      this.holder.getListenerHolder().c(new LocationResultNotifier(this, result));
   }

   public final LocationCallbackAdapter registerListener(melnotro.ld.j listenerHolder) {
      this.holder.setListenerHolder(listenerHolder);
      return this;
   }

   public final void releaseListener() {
      this.holder.getListenerHolder().a();
   }

   @Override
   public final void d1(LocationAvailability availability) {
      this.holder.getListenerHolder().c(new LocationAvailabilityNotifier(this, availability));
   }

   @Override
   public final void h() {
      // The completion event carries no data; its notifier only makes the owner's
      // LocationClientHolder call release().
      this.holder.getListenerHolder().c(new ListenerCompletionNotifier(this));
   }
}
