/*
 * Holds five public string constants, each value spelled exactly as its constant name.
 */
package fortuna.core.jalvedorHistory.data.repository;

public final class JalvedorHistoryListRepositoryImplKt {

    public static final String AKO = "AKO";
    public static final String SB_LIVE = "SB_LIVE";
    public static final String SB_PREMATCH = "SB_PREMATCH";
    public static final String SB_COMBINED = "SB_COMBINED";
    public static final String SIMPLE = "SIMPLE";
}
