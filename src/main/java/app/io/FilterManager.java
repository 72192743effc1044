/*
 * Holds the applied filter list in a LiveData that observers reach through getFilterState.
 * applyFilters replaces the whole list through LiveDataUtils.setValueOnMainThread. The LiveData
 * starts with no value, so observers receive nothing until the first applyFilters call.
 */
package app.io;

import melnotro.session.live.LiveDataUtils;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import androidx.lifecycle.MutableLiveData;

import cz.pelvalin.fortuna.model.prematch.response.FilterItem;

import java.util.List;

public final class FilterManager implements KoinComponent {
    public final MutableLiveData<List<FilterItem>> filterState = new MutableLiveData<>();

    public final MutableLiveData<List<FilterItem>> getFilterState() {
        return this.filterState;
    }

    public final void applyFilters(List<FilterItem> filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        LiveDataUtils.setValueOnMainThread(this.filterState, filters);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
