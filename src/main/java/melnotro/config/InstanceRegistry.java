/*
 * Keeps one InstanceRegistry per name in a static map and creates an InstanceRegistryImpl on the
 * first request for a name. getInstance keys the lookup by the package name of the application
 * context.
 */
package melnotro.config;

import android.content.Context;

import melnotro.agconnect.AGConnectOptions;
import melnotro.configimpl.InstanceRegistryImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry implements AGConnectOptions {
    public static final Object lock = new Object();
    /**
     * Read and written only under lock, so two callers asking for the same name get the same
     * instance.
     */
    public static final Map instances = new HashMap();

    public static InstanceRegistry getInstance(Context context) {
        // Uses the application context when one exists and falls back to the given context when it
        // is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstanceForName(context, context.getPackageName());
    }

    public static InstanceRegistry getInstanceForName(Context context, String name) {
        InstanceRegistry instance;
        synchronized (lock) {
            instance = (InstanceRegistry) instances.get(name);
            if (instance == null) {
                instance = new InstanceRegistryImpl(context, name);
                instances.put(name, instance);
            }
        }
        return instance;
    }
}
