/*
 * Clears the filter on every sport page of a live overview model by setting it to null. A null
 * model or null page list makes the call a no-op.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.SportPage;

import java.util.Iterator;
import java.util.List;

public final class LiveOverviewFilterReset {
    public final void clearFilters(LiveOverviewModel liveOverviewModel) {
        List sportPagesCopy;
        if (!(liveOverviewModel == null || (sportPagesCopy = liveOverviewModel.getSportPagesCopy()) == null)) {
            Iterator it = sportPagesCopy.iterator();
            while (it.hasNext()) {
                ((SportPage) it.next()).setFilter(null);
            }
        }
    }
}
