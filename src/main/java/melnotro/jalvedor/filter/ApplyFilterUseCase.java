/*
 * Saves a filter set under the one FilterType fixed at construction, so each instance writes only
 * to that type's entry in the repository.
 */
package melnotro.jalvedor.filter;

import fortuna.core.jalvedorHistory.model.FilterType;

import kotlin.jvm.internal.Intrinsics;
import app.jalvedor.filters.FilterRepository;

public final class ApplyFilterUseCase {

    public final FilterType filterType;
    public final FilterRepository repository;

    public ApplyFilterUseCase(FilterType filterType, FilterRepository repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    /**
     * Rejects a null filter before reaching the repository, so saveFilters never receives null
     * from here.
     */
    public final void applyFilter(FilterRepository.JalvedorFilters filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.repository.saveFilters(this.filterType, filter);
    }
}
