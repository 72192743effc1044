package app.io;

import androidx.lifecycle.LiveData;

/**
 * Exposes applied, available and selected filters, the upcoming-events widget, and reloads them.
 */
public interface FilterStore {
    LiveData getAppliedFilters();

    LiveData getFilters();

    LiveData getSelectedFilters();

    kotlinx.coroutines.flow.Flow getPrematchWidgetOverview();

    void refresh(boolean force);
}
