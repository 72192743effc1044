/*
 * Base for Epoxy controllers that render sport statistics from a StatisticsData, leaving model
 * building and data storage to subclasses. getFilterSelection looks up the filter index chosen for
 * a header by joining the header type and the info type with an underscore.
 */
package cz.pelvalin.fortuna.adapters.stats;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.model.statistics.sport.Competition;
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader;

import app.viewmodel.StatisticsData;
import melnotro.uw.m;

import java.util.Map;

public abstract class SportMatchesController<T extends Competition> extends EpoxyController {
    public static final boolean COUNT_ENABLED = false;
    public static final Companion Companion = new Companion((melnotro.uw.f) null);
    public static final boolean FAVORITES_ENABLED = false;
    public static final boolean ICON_ENABLED = false;
    public static final int $stable = 0;

    public static final class Companion {
        public Companion() {
        }

        public Companion(melnotro.uw.f marker) {
            this();
        }
    }

    public abstract void buildModels();

    public abstract StatisticsData getData();

    public final Integer getFilterSelection(FilterHeader filterHeader, String infoType) {
        m.l(filterHeader, "filterHeader");
        Map<String, Integer> selectedFilters = getData().getSelectedFilters();
        if (selectedFilters != null) {
            // For header type "A" and infoType "B" the key is "A_B"; both a missing key and a null
            // map give null.
            return selectedFilters.get(filterHeader.getType() + "_" + infoType);
        }
        return null;
    }

    public abstract void setData(StatisticsData statisticsData);
}
