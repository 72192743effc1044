package fortuna.core.jalvedorHistory.data.repository;

public final class BHOverviewListRepositoryImplKt {

    /**
     * Type codes used when listing jalvedor history; values must match the strings the backend
     * sends exactly.
     */
    public static final String SIMPLE = "SIMPLE";
    public static final String AKO = "AKO";
    public static final String SB_COMBINED = "SB_COMBINED";
    public static final String SB_PREMATCH = "SB_PREMATCH";
    public static final String SB_LIVE = "SB_LIVE";
}
