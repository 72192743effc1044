/*
 * Shared ThreadFactory that names every thread it creates AssetPackBackgroundExecutor;
 * SingleThreadExecutorFactory uses it for its worker.
 */
package melnotro.assetpacks;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
