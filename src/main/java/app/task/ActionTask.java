/*
 * Task that runs a Kotlin function each time it executes and always returns -1. Its name and
 * keep-alive flag are stored both in the base class and in its own fields.
 */
package app.task;

import kotlin.jvm.functions.Function0;

public final class ActionTask extends QueuedTask {
    public final Function0 action;
    public final boolean persistent;
    public final String taskName;

    public ActionTask(String name, boolean keepAlive, Function0 action) {
        super(name, keepAlive);
        this.taskName = name;
        this.persistent = keepAlive;
        this.action = action;
    }

    @Override
    public long execute() {
        this.action.invoke();
        return -1L;
    }
}
