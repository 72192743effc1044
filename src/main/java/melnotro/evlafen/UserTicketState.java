/*
 * Bundles a user, a ticket and a copy action with the click action for the whole entry. The three
 * nested states are optional while onClick is required, and equality and hashing go field by field
 * through the nested types' own equals and hashCode.
 */
package melnotro.evlafen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserTicketState {
    public final CopyState copyState;
    public final Function0 onClick;
    public final TicketState ticketState;
    public final UserState userState;

    /**
     * userState, ticketState and copyState may be null (the ticket detail's header shows the owner
     * alone) and skip the check that onClick goes through.
     */
    public UserTicketState(UserState userState, TicketState ticketState, CopyState copyState, Function0 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.userState = userState;
        this.ticketState = ticketState;
        this.copyState = copyState;
        this.onClick = onClick;
    }

    /**
     * This can return null, as can getTicketState and getUserState, so callers must check before
     * reading nested fields.
     */
    public final CopyState getCopyState() {
        return this.copyState;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final TicketState getTicketState() {
        return this.ticketState;
    }

    public final UserState getUserState() {
        return this.userState;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserTicketState)) {
            return false;
        }
        UserTicketState userTicketState = (UserTicketState) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
        // different, so a missing part only matches another missing part.
        if (!Intrinsics.areEqual(this.userState, userTicketState.userState) || !Intrinsics.areEqual(this.ticketState, userTicketState.ticketState) || !Intrinsics.areEqual(this.copyState, userTicketState.copyState) || !Intrinsics.areEqual(this.onClick, userTicketState.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        UserState userState = this.userState;
        int copyHash = 0;
        // A null part counts as 0, so with everything else the same, an entry without userState
        // hashes like one whose userState hash is 0.
        int hashCode = (((userState == null ? 0 : userState.hashCode()) * 31) + (this.ticketState == null ? 0 : this.ticketState.hashCode())) * 31;
        CopyState copyState = this.copyState;
        if (copyState != null) {
            copyHash = copyState.hashCode();
        }
        return ((hashCode + copyHash) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        UserState userState = this.userState;
        TicketState ticketState = this.ticketState;
        CopyState copyState = this.copyState;
        Function0 onClick = this.onClick;
        return "UserTicketState(userState=" + userState + ", ticketState=" + ticketState + ", copyState=" + copyState + ", onClick=" + onClick + ")";
    }
}
