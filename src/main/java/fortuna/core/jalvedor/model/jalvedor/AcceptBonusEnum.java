/*
 * Six constants with no fields or behavior of their own. getEntries returns, in declaration order,
 * the one list built from values() when the class loads, on every call.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AcceptBonusEnum {
    ONLINE,
    GM,
    NATIVE_APP,
    RETAIL,
    SSBT,

    /**
     * Test only.
     */
    TEST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
