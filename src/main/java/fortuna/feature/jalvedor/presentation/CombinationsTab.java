package fortuna.feature.jalvedor.presentation;

/**
 * Tabs for viewing combinations; order follows declaration.
 */
public enum CombinationsTab {
    BASIC,
    ADVANCED;
    
    private static final /* synthetic */ melnotro.nx.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static melnotro.nx.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
