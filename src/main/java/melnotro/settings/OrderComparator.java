/*
 * Orders contact-and-help entries by their order value; compareValues places a null below any
 * non-null value.
 */
package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments are cast to ContactAndHelp, so any other element type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((ContactAndHelp) first).getOrder(), ((ContactAndHelp) second).getOrder());
    }
}
