/*
 * Enum of two constants. getEntries returns the entries object, which is built once from values()
 * at class load.
 */
package fortuna.feature.jalvedor.presentation;

public enum CombinationsTab {
    BASIC,
    ADVANCED;
    
    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
