/*
 * Empty abstract type through which TaskCompleter exposes its ResultFuture.
 */
package app.tasks;

public abstract class Task2 {
}
