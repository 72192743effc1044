package fortuna.feature.jalvedor.presentation;

/**
 * Declaration order sets ordinal() and values(), so reordering these three changes both.
 */
public enum BackButtonHandling {
    DEFAULT,
    DENY,
    NAVIGATE_BACK;

    private static final melnotro.nw.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static melnotro.nw.a_2 getEntries() {
        return $ENTRIES;
    }
}
