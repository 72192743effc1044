package melnotro.location.internal;

import com.google.android.gms.location.LocationAvailability;

/**
 * Delivers one LocationAvailability. The listener must be an com.google.android.gms.location.LocationListener, or the cast throws
 * ClassCastException.
 */
public final class LocationAvailabilityNotifier implements melnotro.ld.j.b_2 {
   public final LocationAvailability availability;

   public LocationAvailabilityNotifier(LocationCallbackAdapter adapter, LocationAvailability availability) {
      this.availability = availability;
   }

   @Override
   public final void a(Object listener) {
      ((com.google.android.gms.location.LocationListener)listener).a(this.availability);
   }

   @Override
   public final void b() {
   }
}
