/*
 * Orders upcoming events by ascending sport order; compareValues puts a null sport order before
 * any non-null one.
 */
package app.home;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SportOrderComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((UpcomingEvent) a).getSportOrder(), ((UpcomingEvent) b).getSportOrder());
    }
}
