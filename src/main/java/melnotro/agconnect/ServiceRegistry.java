/*
 * Global string-keyed registry of service providers, each of which turns options into a string.
 */
package melnotro.agconnect;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceRegistry {
    /**
     * Plain HashMap with no synchronization; registering an existing key replaces its provider,
     * and getProviders returns this same live map.
     */
    public static final Map<String, ServiceRegistry.ServiceProvider> providers = new HashMap();

    public interface ServiceProvider {
        String provide(AGConnectOptions options);
    }

    public static Map<String, ServiceRegistry.ServiceProvider> getProviders() {
        return providers;
    }

    public static void register(String key, ServiceRegistry.ServiceProvider provider) {
        providers.put(key, provider);
    }
}
