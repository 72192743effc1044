package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

import melnotro.iw.b_2;

import java.util.Comparator;

/**
 * Raw Comparator: arguments other than ContactAndHelp fail with ClassCastException at the casts.
 */
public final class OrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return b_2.d(((ContactAndHelp) first).getOrder(), ((ContactAndHelp) second).getOrder());
    }
}
