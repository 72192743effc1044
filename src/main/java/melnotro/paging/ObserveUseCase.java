/*
 * Use case that exposes the repository's flow; each observe call asks the repository again instead
 * of keeping a flow of its own.
 */
package melnotro.paging;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public abstract class ObserveUseCase {
    public final PagedRepository repository;

    public ObserveUseCase(PagedRepository pagedRepository) {
        Intrinsics.checkNotNullParameter(pagedRepository, "repository");
        this.repository = pagedRepository;
    }

    public final Flow observe() {
        return this.repository.observe();
    }
}
