/*
 * Exposes jalvedor state by delegating to a repository that is null-checked once in the
 * constructor.
 */
package melnotro.jalvedor2;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorObserver {
    public final JalvedorRepository2 repository;

    public JalvedorObserver(JalvedorRepository2 repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns the repository's StateFlow without mapping or filtering it.
     */
    public final StateFlow observeJalvedor() {
        return repository.observe();
    }
}
