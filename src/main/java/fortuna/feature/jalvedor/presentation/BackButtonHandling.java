/*
 * Three back-button handling choices; getEntries exposes them, built once, in declaration order.
 */
package fortuna.feature.jalvedor.presentation;

public enum BackButtonHandling {
    DEFAULT,
    DENY,
    NAVIGATE_BACK;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
