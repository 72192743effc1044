/*
 * Wraps one ResultFuture created per instance: getTask exposes it as a Task2, and setResult or
 * setException complete it.
 */
package app.tasks;

import melnotro.concurrent.ResultFuture;

public class TaskCompleter {

    public final ResultFuture source;

    public TaskCompleter() {
        source = new ResultFuture();
    }

    public Task2 getTask() {
        return source;
    }

    public void setException(Exception err) {
        source.setException(err);
    }

    public void setResult(Object result) {
        source.setResult(result);
    }
}
