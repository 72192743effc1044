package melnotro.jalvedor.filter;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.internal.Intrinsics;
import app.jalvedor.filters.FilterRepository;

/**
 * Exposes the filters of one filter type as an observed flow rather than a single read.
 */
public final class FilterFlowUseCase {
    public final FilterType filterType;
    public final FilterRepository repository;

    public FilterFlowUseCase(FilterType filterType, FilterRepository repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    public final melnotro.lx.c getFilterFlow() {
        return melnotro.lx.e.n(this.repository.observeFilters(this.filterType));
    }
}
