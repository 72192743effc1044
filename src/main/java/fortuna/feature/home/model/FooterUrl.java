package fortuna.feature.home.model;

import melnotro.nw.a_2;
import kotlin.enums.EnumEntriesKt;

public enum FooterUrl {
    ANPC,
    JOC,
    ONJN,
    PLUS18;

    /**
     * Built once from values(); every getEntries call returns this same instance.
     */
    private static final a_2 entries = EnumEntriesKt.enumEntries(values());

    public static a_2 getEntries() {
        return entries;
    }
}
