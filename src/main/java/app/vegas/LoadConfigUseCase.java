/*
 * Loads the Vegas configuration by delegating directly to the injected VegasConfigStore, with no
 * caching or mapping added.
 */
package app.vegas;

import fortuna.core.config.data.VegasConfiguration;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 *     Use case to load the Vegas configuration.
 * </p>
 *
 */
public final class LoadConfigUseCase {

    public final VegasConfigStore repository;

    public LoadConfigUseCase(final VegasConfigStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final VegasConfiguration load() {
        // The result, and any exception, come straight from the store.
        return repository.load();
    }
}
