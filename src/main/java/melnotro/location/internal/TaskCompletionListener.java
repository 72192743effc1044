/*
 * Maps a finished task to a status for a result holder: b gets Status.g when r() holds, and
 * otherwise a gets a failure status.
 */
package melnotro.location.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.Task;

public final class TaskCompletionListener implements com.google.android.gms.tasks.OnCompleteListener {
   public final melnotro.ld.d completer;

   public TaskCompletionListener(melnotro.ld.d completer) {
      this.completer = completer;
   }

   @Override
   public final void a(Task task) {
      melnotro.ld.d completer = this.completer;
      if (task.r()) {
         completer.b(Status.g);
      } else if (task.p()) {
         completer.a(Status.k);
      } else {
         // When neither r() nor p() holds, an ApiException supplies its own status through a().
         // Any other exception, or none at all, maps to Status.i.
         Exception exception = task.m();
         if (exception instanceof ApiException) {
            completer.a(((ApiException)exception).a());
         } else {
            completer.a(Status.i);
         }
      }

   }
}
