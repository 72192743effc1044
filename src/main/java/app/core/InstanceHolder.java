/*
 * Singleton with a private constructor and no state or behavior of its own.
 */
package app.core;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {

    }
}
