/*
 * Keeps the current Configuration as process-wide static state and republishes each new value to a
 * shared flow. Code can read the latest value directly or collect updates from getConfig.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.config.data.Configuration;

import melnotro.flow.Flow2;
import melnotro.flow.MutableSharedFlow;
import melnotro.flow.SharedFlowFactory;
import melnotro.lang.AnnotationMarker;
import melnotro.lang.Unit;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ConfigurationManager {
    public static final ConfigurationManager INSTANCE = new ConfigurationManager();
    private static final MutableSharedFlow _config = SharedFlowFactory.mutableSharedFlowWithDefaults(1, 0, BufferOverflow.DROP_OLDEST, 2, null);
    private static Configuration configuration;
    public static final int $stable = 8;

    private ConfigurationManager() {
    }

    @AnnotationMarker
    public static void getConfiguration$annotations() {
    }

    public final Flow2 getConfig() {
        return _config;
    }

    public final Configuration getConfiguration() {
        return configuration;
    }

    public final boolean isConfiguration() {
        boolean z;
        // Takes the same class lock as setConfiguration, so this check cannot run between the emit
        // and the store there.
        synchronized (ConfigurationManager.class) {
            z = configuration != null;
        }
        return z;
    }

    public final void setConfiguration(Configuration configuration) {
        synchronized (ConfigurationManager.class) {
            // The value is emitted before it is stored, inside one lock, so a thread that sees
            // isConfiguration return true does so only after the flow has been given the same
            // value.
            _config.tryEmit(configuration);
            ConfigurationManager.configuration = configuration;
            Unit unit = Unit.INSTANCE;
        }
    }
}
