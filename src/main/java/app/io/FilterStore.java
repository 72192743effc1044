package app.io;

import androidx.lifecycle.LiveData;

/**
 * Exposes applied, available and selected filters, and toggles whether filters are visible.
 */
public interface FilterStore {
    LiveData getAppliedFilters();

    LiveData getFilters();

    LiveData getSelectedFilters();

    kotlinx.coroutines.flow.Flow observeFilters();

    void setFiltersVisible(boolean visible);
}
