package fortuna.feature.jalvedor.presentation;

/**
 * Whether the jalvedor legs are shown expanded or collapsed. Data compares this field by reference
 * (==).
 */
public enum LegVisibilityMode {
    EXPANDED,
    COLLAPSED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
