/*
 * Wraps another comparator and consults getLiabilityJalvedorCount only when that comparator
 * reports a tie. The operands are swapped, so a higher count sorts first: counts 5 and 2 put the 5
 * ahead.
 */
package app.home;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class JalvedorCountTieBreaker implements Comparator {
    public final Comparator delegate;

    public JalvedorCountTieBreaker(Comparator comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int compare = this.delegate.compare(a, b);
        return compare == 0 ? ComparisonsKt.compareValues(((UpcomingEvent) b).getLiabilityJalvedorCount(), ((UpcomingEvent) a).getLiabilityJalvedorCount()) : compare;
    }
}
