package fortuna.core.user.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserEventType {
    LOGIN_PROGRESS, LOGGED, NOT_LOGGED, LOGGED_OUT, REFRESHED, NOT_REFRESHED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
