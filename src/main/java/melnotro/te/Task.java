/*
 * Abstract contract for an asynchronous result. It declares listener registration for success,
 * failure, cancellation and completion, plus continuations that chain further work and queries for
 * state and result. Every method is abstract, so all behaviour comes from a subclass. Registration
 * methods return a Task, so calls can be chained.
 */
package melnotro.te;

import android.app.Activity;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;

public abstract class Task {
  /**
   * The class holds no state; subclasses own all completion data.
   */
  public Task() {}

  /**
   * Each listener type has one overload taking an Executor and one without, and the one for
   * completion also has an Activity overload.
   */
  public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);

  public abstract Task addOnCanceledListener(OnCanceledListener onCanceledListener);

  public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

  public abstract Task addOnCompleteListener(Activity activity, OnCompleteListener onCompleteListener);

  public abstract Task addOnCompleteListener(OnCompleteListener onCompleteListener);

  public abstract Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

  public abstract Task addOnFailureListener(OnFailureListener onFailureListener);

  public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

  public abstract Task addOnSuccessListener(OnSuccessListener onSuccessListener);

  /**
   * Continuation methods return a new Task, which lets steps be linked into a pipeline.
   */
  public abstract Task continueWith(Continuation continuation);

  public abstract Task continueWith(Executor executor, Continuation continuation);

  public abstract Task continueWithTask(Executor executor, Continuation continuation);

  /**
   * getException, getResult and the three state checks below expose the outcome once the work
   * ends.
   */
  public abstract Exception getException();

  public abstract Object getResult();

  public abstract Object getResult(Class cls);

  public abstract boolean isCanceled();

  public abstract boolean isComplete();

  public abstract boolean isSuccessful();

  public abstract Task onSuccessTask(SuccessContinuation successContinuation);

  public abstract Task onSuccessTask(Executor executor, SuccessContinuation successContinuation);
}
