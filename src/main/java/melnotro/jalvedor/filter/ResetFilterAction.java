/*
 * Resets by saving a newly constructed JalvedorFilters through the wrapped ApplyFilterUseCase, so
 * it writes to whatever FilterType that use case was built with.
 */
package melnotro.jalvedor.filter;

import kotlin.jvm.internal.Intrinsics;
import app.jalvedor.filters.FilterRepository;

public final class ResetFilterAction {

    public final ApplyFilterUseCase applyFilterUseCase;

    public ResetFilterAction(ApplyFilterUseCase applyFilterUseCase) {
        Intrinsics.checkNotNullParameter(applyFilterUseCase, "applyFilterUseCase");
        this.applyFilterUseCase = applyFilterUseCase;
    }

    public final void resetFilter() {
        this.applyFilterUseCase.applyFilter(new FilterRepository.JalvedorFilters());
    }
}
