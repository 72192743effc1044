/*
 * Holds one outcome, a result or an exception, that is set at most once under the shared lock
 * object. The first call to complete or completeExceptionally marks the future done, stores its
 * value, wakes threads waiting on lock and hands the registered callbacks to
 * CallbackHelper.checkCallback.
 */
package melnotro.concurrent;

import melnotro.helper.CallbackHelper;
import app.tasks.Task2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultFuture extends Task2 {
    public List callbacks = new ArrayList();
    public Exception exception;
    public final Object lock = new Object();
    public Object result;
    public boolean done;

    public final void completeExceptionally(Exception exception) {
        synchronized (lock) {
            // Whichever completion runs first wins; a second call of either kind returns here and
            // leaves result and exception as they are.
            if (done) return;

            done = true;
            this.exception = exception;
            lock.notifyAll();
            notifyCallbacks();
        }
    }

    public final void complete(Object result) {
        synchronized (lock) {
            if (done) return;

            done = true;
            this.result = result;
            lock.notifyAll();
            notifyCallbacks();
        }
    }

    public final void notifyCallbacks() {
        synchronized (lock) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                try {
                    CallbackHelper.checkCallback(iterator.next());
                    throw null;
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }

            // The list is dropped after notifying, so any later code that reads callbacks must
            // allow for null.
            callbacks = null;
        }
    }
}
