/*
 * Supplies the prematch configuration by reading it straight from the injected ConfigRepository,
 * with no caching or change.
 */
package melnotro.market;

import fortuna.core.config.data.PrematchConfig;
import melnotro.repository.ConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigUseCase {
    public final ConfigRepository repository;

    /**
     * A null repository is rejected here at construction.
     */
    public ConfigUseCase(ConfigRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final PrematchConfig getConfig() {
        return this.repository.getConfig();
    }
}
