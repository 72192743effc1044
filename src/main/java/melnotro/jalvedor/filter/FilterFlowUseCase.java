/*
 * Exposes the filters saved for one fixed FilterType as a Flow, dropping null emissions from the
 * repository so collectors only ever receive JalvedorFilters values.
 */
package melnotro.jalvedor.filter;

import fortuna.core.jalvedorHistory.model.FilterType;

import kotlin.jvm.internal.Intrinsics;
import app.jalvedor.filters.FilterRepository;

public final class FilterFlowUseCase {
    public final FilterType filterType;
    public final FilterRepository repository;

    public FilterFlowUseCase(FilterType filterType, FilterRepository repository) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.filterType = filterType;
        this.repository = repository;
    }

    /**
     * filterNotNull is an intermediate operator, so nothing is read from the repository until a
     * collector starts; while observeFilters emits null, collectors simply see nothing.
     */
    public final kotlinx.coroutines.flow.Flow<FilterRepository.JalvedorFilters> getFilterFlow() {
        return kotlinx.coroutines.flow.FlowKt.filterNotNull(this.repository.observeFilters(this.filterType));
    }
}
