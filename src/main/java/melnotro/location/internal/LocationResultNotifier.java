package melnotro.location.internal;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers one LocationResult. The listener must be an com.google.android.gms.location.LocationListener, or the cast throws.
 */
public final class LocationResultNotifier implements melnotro.ld.j.b_2 {
   public final LocationResult result;

   public LocationResultNotifier(LocationCallbackAdapter adapter, LocationResult result) {
      this.result = result;
   }

   @Override
   public final void a(Object listener) {
      ((com.google.android.gms.location.LocationListener)listener).b(this.result);
   }

   @Override
   public final void b() {
   }
}
