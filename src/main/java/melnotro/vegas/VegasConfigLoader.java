/*
 * Serves VegasConfigStore by returning the Vegas section of the injected Configuration on each
 * load call. It reads the section anew every time; this class keeps no copy or cache.
 */
package melnotro.vegas;

import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.VegasConfiguration;

import kotlin.jvm.internal.Intrinsics;
import app.vegas.VegasConfigStore;

public final class VegasConfigLoader implements VegasConfigStore {
    public final Configuration configuration;

    public VegasConfigLoader(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    @Override
    public VegasConfiguration load() {
        return this.configuration.getVegas();
    }
}
