/*
 * Both methods pass a string built from a TicketKind to b_2.d: kind uses the constant's name,
 * while ticketQualifier appends the flag, so the string ends in "true" or "false".
 */
package fortuna.core.ticket.data;

import melnotro.h10.b_2;
import melnotro.h10.c;
import melnotro.internal.Intrinsics;

public final class DIKt {
    public static final c kind(TicketKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return b_2.d(kind.name());
    }

    public static final c ticketQualifier(TicketKind kind, boolean flag) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return b_2.d(String.valueOf(kind) + flag);
    }
}
