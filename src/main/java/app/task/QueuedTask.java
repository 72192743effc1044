/*
 * Base for named tasks run from a TaskQueue. Subclasses implement execute, the scheduled time is
 * read and written through the accessors, and a task can be bound to at most one queue. keepAlive
 * defaults to true when the Kotlin default-argument constructor is called without it.
 */
package app.task;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QueuedTask {
    public final boolean keepAlive;
    public final String name;
    public TaskQueue queue;
    public long scheduledTime;

    public QueuedTask(String name, boolean keepAlive) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.keepAlive = keepAlive;
        // -1 marks a task that has no scheduled time yet.
        this.scheduledTime = -1L;
    }

    public /* synthetic */ QueuedTask(String name, boolean keepAlive, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means keepAlive was left out, so it becomes true.
        this(name, (mask & 2) != 0 ? true : keepAlive);
    }

    public abstract long execute();

    public final boolean isKeepAlive() {
        return this.keepAlive;
    }

    public final String getName() {
        return this.name;
    }

    public final long getScheduledTime() {
        return this.scheduledTime;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    public final void setQueue(TaskQueue taskQueue) {
        Intrinsics.checkNotNullParameter(taskQueue, "queue");
        // Setting the same queue again does nothing, and setting a different one once a queue is
        // bound throws IllegalStateException. No method clears queue, so the binding is permanent.
        if (this.queue != taskQueue) {
            if (!(this.queue == null)) {
                throw new IllegalStateException("task is in multiple queues".toString());
            }
            this.queue = taskQueue;
        }
    }

    public final void setScheduledTime(long time) {
        this.scheduledTime = time;
    }

    public String toString() {
        return this.name;
    }
}
