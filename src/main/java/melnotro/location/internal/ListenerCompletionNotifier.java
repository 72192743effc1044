package melnotro.location.internal;

/**
 * Releases the owner's client holder when dispatched. The listener is cast but not called, so it
 * must still be an com.google.android.gms.location.LocationListener.
 */
public final class ListenerCompletionNotifier implements melnotro.ld.j.b_2 {
   public final LocationCallbackAdapter owner;

   public ListenerCompletionNotifier(LocationCallbackAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void a(Object listener) {
      com.google.android.gms.location.LocationListener callback = (com.google.android.gms.location.LocationListener)listener;
      LocationCallbackAdapter.getHolder(this.owner).release();
   }

   @Override
   public final void b() {
   }
}
