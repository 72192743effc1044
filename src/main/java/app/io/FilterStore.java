/*
 * Contract that exposes the available, selected and applied filters as LiveData, along with
 * observeFilters and a setter for filter visibility.
 */
package app.io;

import androidx.lifecycle.LiveData;

public interface FilterStore {
    LiveData getAppliedFilters();

    LiveData getFilters();

    LiveData getSelectedFilters();

    melnotro.lx.c observeFilters();

    void setFiltersVisible(boolean visible);
}
