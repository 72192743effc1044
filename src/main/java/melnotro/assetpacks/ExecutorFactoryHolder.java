/*
 * Holds one shared SingleThreadExecutorFactory; each get on it still creates a fresh executor.
 */
package melnotro.assetpacks;

public abstract class ExecutorFactoryHolder {
    public static final SingleThreadExecutorFactory factory = new SingleThreadExecutorFactory();

    public static SingleThreadExecutorFactory getFactory() {
        return factory;
    }
}
