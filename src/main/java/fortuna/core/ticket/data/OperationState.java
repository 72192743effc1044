/*
 * Three operation states, RUNNING, STOPPED and FINISHED; getEntries returns them in that order
 * from a list built once.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OperationState {
    RUNNING,
    STOPPED,
    FINISHED;

    private static final EnumEntries<OperationState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OperationState> getEntries() {
        return ENTRIES;
    }
}
