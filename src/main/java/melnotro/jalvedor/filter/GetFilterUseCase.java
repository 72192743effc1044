/*
 * One-shot read of the filters stored for the FilterType fixed at construction; unlike
 * FilterFlowUseCase it neither observes changes nor filters nulls, passing on whatever getFilters
 * returns.
 */
package melnotro.jalvedor.filter;

import fortuna.core.jalvedorHistory.model.FilterType;

import kotlin.jvm.internal.Intrinsics;
import app.jalvedor.filters.FilterRepository;

public final class GetFilterUseCase {

    public final FilterType filterType;
    public final FilterRepository repository;

    public GetFilterUseCase(FilterType filterType, FilterRepository repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final FilterRepository.JalvedorFilters getFilter() {
        return this.repository.getFilters(this.filterType);
    }
}
