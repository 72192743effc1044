/*
 * Provider returning a new single-thread executor from each get, with its worker named by
 * BackgroundThreadFactory; the executor is not kept here, so shutting it down falls to the
 * receiver.
 */
package melnotro.assetpacks;

import melnotro.core.Checks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory implements melnotro.core.InstanceProvider {
    @Override // melnotro.core.InstanceProvider
    public final Object get() {
        ExecutorService executor = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        Checks.notNull(executor);
        return executor;
    }
}
