/*
 * Callback stub tied to a task source and a listener holder. A status result passes its status and
 * the source to ld.s.a. A flush notice calls h() on the holder.
 */
package melnotro.location.internal;

public final class ListenerRemovalNotifier extends FusedLocationCallbackStub {
   public final com.google.android.gms.tasks.TaskCompletionSource source;
   public final com.google.android.gms.common.api.internal.ListenerHolder holder;

   public ListenerRemovalNotifier(com.google.android.gms.tasks.TaskCompletionSource source, com.google.android.gms.common.api.internal.ListenerHolder holder) {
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
