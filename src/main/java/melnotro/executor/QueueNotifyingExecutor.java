/*
 * Runs tasks one at a time on a single worker thread and reports how many tasks are pending
 * through the onChanged callback. Every ExecutorService call is forwarded to the nested
 * CallbackThreadPoolExecutor. That class's execute reports 1 when a task arrives while nothing is
 * queued. Its afterExecute then reports the remaining queue size after each task finishes, which
 * ends at 0 once the queue drains. The callback therefore runs both on submitting threads and on
 * the worker thread.
 */
package melnotro.executor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class QueueNotifyingExecutor implements ExecutorService {
    public static final Companion Companion = new Companion(null);
    /**
     * The only delegate: every ExecutorService method below forwards to it, and it owns the
     * callback and the worker thread.
     */
    public final CallbackThreadPoolExecutor executor;

    // Single-thread executor that reports the pending queue size to onChanged
    public static final class CallbackThreadPoolExecutor extends ThreadPoolExecutor {
        /**
         * Receives the pending count as an Integer; its return value is ignored.
         */
        public final Function1 onChanged;

        public CallbackThreadPoolExecutor(Function1 onChanged) {
            // One core and one maximum thread with zero keep-alive keep execution strictly serial
            // and in submission order; the default LinkedBlockingQueue is bounded only by
            // Integer.MAX_VALUE, so tasks wait rather than start a second thread.
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            // The null check runs after super(), but no worker thread exists until the first
            // execute, so a failure here starts nothing.
            Intrinsics.checkNotNullParameter(onChanged, "onChanged");
            this.onChanged = onChanged;
        }

        @Override // java.util.concurrent.ThreadPoolExecutor
        public void afterExecute(Runnable runnable, Throwable throwable) {
            super.afterExecute(runnable, throwable);
            // Runs on the worker thread after each task, including one that threw, before the next
            // task is taken. The size counts only waiting tasks: with A running and B queued,
            // finishing A reports 1 and finishing B reports 0.
            this.onChanged.invoke(Integer.valueOf(getQueue().size()));
        }

        @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            // The check happens before the task is handed over, so work starting from an empty
            // queue reports 1 at once; when tasks are already waiting, nothing is reported here
            // and afterExecute reports the count later.
            if (getQueue().size() == 0) {
                this.onChanged.invoke(1);
            }
            // With no worker yet, this starts the thread with the task directly; otherwise the
            // task is queued behind the one running.
            super.execute(runnable);
        }
    }

    /**
     * Holds no state or members beyond its constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored; this only chains to the no-argument constructor.
            this();
        }
    }

    /**
     * Builds the delegate immediately, so the callback must be ready to receive calls from the
     * first task submitted.
     */
    public QueueNotifyingExecutor(Function1 onChanged) {
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        this.executor = new CallbackThreadPoolExecutor(onChanged);
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        // The delegate's submit, invokeAll and invokeAny also route each task through its
        // overridden execute, so every entry point triggers the same notifications.
        this.executor.execute(runnable);
    }

    @Override // java.lang.Object
    public final void finalize() {
        // Runs only if the garbage collector finalizes this wrapper; shutdown still lets queued
        // tasks finish.
        shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection tasks) throws InterruptedException {
        List list = this.executor.invokeAll(tasks);
        // Throws if the delegate returned null, so callers always receive a list.
        Intrinsics.checkNotNullExpressionValue(list, "invokeAll(...)");
        return list;
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public void shutdown() {
        this.executor.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public List shutdownNow() {
        // Returns the tasks that never started; those never reach afterExecute, so no final count
        // is reported for them.
        List<Runnable> list = this.executor.shutdownNow();
        Intrinsics.checkNotNullExpressionValue(list, "shutdownNow(...)");
        return list;
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Callable callable) {
        Future future = this.executor.submit(callable);
        Intrinsics.checkNotNullExpressionValue(future, "submit(...)");
        return future;
    }

    @Override // java.util.concurrent.ExecutorService
    public List invokeAll(Collection tasks, long timeout, TimeUnit timeUnit) throws InterruptedException {
        List list = this.executor.invokeAll(tasks, timeout, timeUnit);
        Intrinsics.checkNotNullExpressionValue(list, "invokeAll(...)");
        return list;
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Runnable runnable) {
        Future future = this.executor.submit(runnable);
        Intrinsics.checkNotNullExpressionValue(future, "submit(...)");
        return future;
    }

    @Override // java.util.concurrent.ExecutorService
    public Future submit(Runnable runnable, Object result) {
        Future future = this.executor.submit(runnable, result);
        Intrinsics.checkNotNullExpressionValue(future, "submit(...)");
        return future;
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        // Blocks until one task completes normally; since the pool has one thread, candidates run
        // one after another.
        return this.executor.invokeAny(tasks);
    }

    @Override // java.util.concurrent.ExecutorService
    public Object invokeAny(Collection tasks, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(tasks, timeout, timeUnit);
    }
}
