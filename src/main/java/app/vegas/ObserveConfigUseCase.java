/*
 * Exposes the data source's flow of Vegas cross-sell item lists unchanged; the use case keeps no
 * state, so each call returns whatever flow the source returns.
 */
package app.vegas;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * <p>
 *     Use case to observe config updates.
 * </p>
 *
 */
public final class ObserveConfigUseCase {

    public final VegasDataSource repository;

    public ObserveConfigUseCase(final VegasDataSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow<java.util.List<melnotro.vegascrosssell.VegasCrossSellItem>> observe() {
        return repository.observe();
    }
}
