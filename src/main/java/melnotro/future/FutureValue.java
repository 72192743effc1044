/*
 * Holds a value that is set once and read by blocking callers. setValue stores the value and
 * counts down the one-count latch, which releases every thread waiting in get; later setValue
 * calls see isDone as true and are ignored. If a callbacks collection is present, each entry is
 * handed to CallbackHelper on TaskRunner, and the collection is then set to null.
 */
package melnotro.future;

import melnotro.support.CallbackHelper;
import melnotro.tasks.TaskRunner;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FutureValue implements Provider {
    public Collection callbacks;
    public final CountDownLatch latch = new CountDownLatch(1);
    public Object value;

    public synchronized void setValue(final Object obj) {
        if (!isDone()) {
            this.value = obj;
            this.latch.countDown();
            if (this.callbacks != null) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        Iterator it = FutureValue.this.callbacks.iterator();
                        while (it.hasNext()) {
                            CallbackHelper.accept(it.next());
                        }
                        FutureValue.this.callbacks = null;
                    }
                });
            }
        }
    }

    public boolean isDone() {
        // A zero wait reports the latch state without blocking; an interrupt is swallowed and the
        // check is retried.
        while (true) {
            try {
                return this.latch.await(0L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException unused) {
            }
        }
    }

    @Override // melnotro.future.Provider
    public Object get() {
        while (true) {
            try {
                this.latch.await();
                return this.value;
            } catch (InterruptedException unused) {
            }
        }
    }
}
