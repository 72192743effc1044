/*
 * Empty abstract base class with no fields or methods to inherit.
 */
package app.tasks;

public abstract class TaskBase {
}
