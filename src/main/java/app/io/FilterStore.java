package app.io;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;
import cz.pelvalin.fortuna.model.prematch.response.FilterItem;
import cz.pelvalin.fortuna.model.prematch.response.SportItem;

import java.util.List;

/**
 * Exposes applied, available and selected filters, the upcoming-events widget, and reloads them.
 */
public interface FilterStore {
    LiveData<Object> getAppliedFilters();

    LiveData<List<FilterItem>> getFilters();

    LiveData<List<SportItem>> getSelectedFilters();

    kotlinx.coroutines.flow.Flow<List<UpcomingEvent>> getPrematchWidgetOverview();

    void refresh(boolean force);
}
