/*
 * Shared ThreadFactory that names every thread it creates UpdateListenerExecutor and changes
 * nothing else about it.
 */
package melnotro.assetpacks;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory {
    public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
