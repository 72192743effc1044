/*
 * Abstract base class with only a public no-argument constructor and no members.
 */
package app.core;

public abstract class BaseEmpty {
    public BaseEmpty() {
    }
}
