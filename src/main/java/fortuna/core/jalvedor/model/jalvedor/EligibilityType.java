/*
 * Each constant carries an integer rank, read through getOrder, that is separate from its ordinal.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EligibilityType {
    OFFERED(0),
    ELIGIBLE_CHOSEN(1),
    ELIGIBLE(1),
    ELIGIBLE_FORBIDDEN(1),
    NOT_ELIGIBLE(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Ranks are not unique. OFFERED (0) sorts first and NOT_ELIGIBLE (2) sorts last.
     * ELIGIBLE_CHOSEN, ELIGIBLE and ELIGIBLE_FORBIDDEN tie at 1, and a stable sort keeps them in
     * input order.
     */
    private final int order;

    EligibilityType(int order) {
        this.order = order;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getOrder() {
        return order;
    }
}
