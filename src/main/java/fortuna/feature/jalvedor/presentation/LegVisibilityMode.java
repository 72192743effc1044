package fortuna.feature.jalvedor.presentation;

/**
 * Whether the jalvedor legs are shown expanded or collapsed. Data compares this field by reference
 * (==).
 */
public enum LegVisibilityMode {
    EXPANDED,
    COLLAPSED;

    private static final melnotro.nw.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static melnotro.nw.a_2 getEntries() {
        return $ENTRIES;
    }
}
