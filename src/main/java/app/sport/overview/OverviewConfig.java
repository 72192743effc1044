/*
 * Bundles the overview repository and the app configuration under the config loader type; the
 * constructor rejects null for either and keeps both in public final fields.
 */
package app.sport.overview;

import fortuna.core.config.data.Configuration;

import melnotro.config.ConfigLoader;
import app.io.StatefulRepository;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewConfig implements ConfigLoader {

    public final StatefulRepository overviewRepository;

    public final Configuration configuration;

    public OverviewConfig(StatefulRepository overviewRepository, Configuration configuration) {
        Intrinsics.checkNotNullParameter(overviewRepository, "overviewRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.overviewRepository = overviewRepository;
        this.configuration = configuration;
    }
}
