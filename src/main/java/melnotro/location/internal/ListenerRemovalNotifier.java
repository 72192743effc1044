package melnotro.location.internal;

/**
 * Forwards the service status to the source, and calls holder.h() when flush completion arrives.
 */
public final class ListenerRemovalNotifier extends FusedLocationCallbackStub {
   public final melnotro.se.g source;
   public final melnotro.fe.u holder;

   public ListenerRemovalNotifier(melnotro.se.g source, melnotro.fe.u holder) {
      super();
      this.source = source;
      this.holder = holder;
   }

   @Override
   public final void onStatusResult(LocationStatusResult result) {
      melnotro.ld.s.a(result.g(), this.source);
   }

   @Override
   public final void onFlushComplete() {
      this.holder.h();
   }
}
