/*
 * Formatting helpers for task log lines. formatDuration renders a nanosecond count right-aligned
 * in six characters. logTaskEvent writes "queue message: task" at FINE level to TaskRunner's
 * logger, and logTask just forwards to it.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.logging.Logger;

public abstract class TaskLogger {
    public static final void logTask(QueuedTask queuedTask, TaskQueue taskQueue, String message) {
        logTaskEvent(queuedTask, taskQueue, message);
    }

    /**
     * Rounds half away from zero into µs, ms or s, chosen by magnitude. For example, 1,500,000 ns
     * gives (1,500,000+500,000)/1,000,000 = 2, shown as "  2 ms", and -1,500 ns gives -2 µs. The
     * 999,500 cut-offs make 999,600 ns show as 1 ms rather than 1000 µs. The "s " unit carries a
     * trailing space so that it is as wide as "ms" and "µs".
     */
    public static final String formatDuration(long nanos) {
        String str;
        if (nanos <= -999500000) {
            str = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            str = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            str = ((nanos - 500) / 1000) + " µs";
        } else if (nanos < 999500) {
            str = ((nanos + 500) / 1000) + " µs";
        } else if (nanos < 999500000) {
            str = ((nanos + 500000) / 1000000) + " ms";
        } else {
            str = ((nanos + 500000000) / 1000000000) + " s ";
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String padded = String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(padded, "format(format, *args)");
        return padded;
    }

    public static final void logTaskEvent(QueuedTask queuedTask, TaskQueue taskQueue, String message) {
        Logger logger = TaskRunner.Companion.getLogger();
        String queueName = taskQueue.getName();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The message is left-aligned in 22 characters so that task names line up; longer messages
        // are not truncated.
        String padded = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(padded, "format(format, *args)");
        logger.fine(queueName + " " + padded + ": " + queuedTask.getName());
    }
}
