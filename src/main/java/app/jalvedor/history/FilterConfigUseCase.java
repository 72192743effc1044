/*
 * Returns the history filter configuration by passing each getFilterConfig call straight to the
 * injected FilterConfigSource. Nothing is cached, so every call runs a fresh load.
 */
package app.jalvedor.history;

import fortuna.core.jalvedorHistory.model.JalvedorHistoryFilterConf;

import kotlin.jvm.internal.Intrinsics;

public final class FilterConfigUseCase {
    public final FilterConfigSource repository;

    public FilterConfigUseCase(FilterConfigSource filterConfigSource) {
        Intrinsics.checkNotNullParameter(filterConfigSource, "repository");
        this.repository = filterConfigSource;
    }

    public final JalvedorHistoryFilterConf getFilterConfig() {
        return this.repository.load();
    }
}
