/*
 * Callback stub holding a value and a task source. On a status result it passes the result's
 * status, the value and the source to ld.s.b. Flush notices are ignored.
 */
package melnotro.location.internal;

public final class ListenerNotifier extends FusedLocationCallbackStub {
   public final Object value;
   public final com.google.android.gms.tasks.TaskCompletionSource source;

   public ListenerNotifier(Object value, com.google.android.gms.tasks.TaskCompletionSource source) {
      super();
      this.value = value;
      this.source = source;
   }

   @Override
   public final void onStatusResult(LocationStatusResult result) {
      melnotro.ld.s.b(result.g(), this.value, this.source);
   }

   @Override
   public final void onFlushComplete() {
   }
}
