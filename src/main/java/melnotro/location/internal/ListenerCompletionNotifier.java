package melnotro.location.internal;

/**
 * Releases the owner's client holder when dispatched. The listener is cast but not called, so it
 * must still be an melnotro.fe.i.
 */
public final class ListenerCompletionNotifier implements melnotro.ld.j.b_2 {
   public final LocationCallbackAdapter owner;

   public ListenerCompletionNotifier(LocationCallbackAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void a(Object listener) {
      melnotro.fe.i callback = (melnotro.fe.i)listener;
      LocationCallbackAdapter.getHolder(this.owner).release();
   }

   @Override
   public final void b() {
   }
}
