package app.io;

import melnotro.session.live.LiveDataUtils;
import melnotro.uw.Intrinsics;
import melnotro.x00.Koin;
import melnotro.y00.KoinComponent;
import melnotro.viewmodel.r;

import java.util.List;

/**
 * Publishes the filter list through filterState. The list is posted as given, with no check for
 * duplicates or emptiness.
 */
public final class FilterManager implements KoinComponent {
    public final r filterState = new r();

    public final r getFilterState() {
        return this.filterState;
    }

    public final void applyFilters(List filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        LiveDataUtils.setValueOnMainThread(this.filterState, filters);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
