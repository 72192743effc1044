package fortuna.core.ticket.data;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.internal.Intrinsics;

public final class DIKt {
    /**
     * The qualifier name is the enum name of the kind.
     */
    public static final c kind(TicketKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return QualifierKt.named(kind.name());
    }

    /**
     * Appends the flag, so each kind yields two qualifiers; a kind named A gives "Atrue" and
     * "Afalse".
     */
    public static final c ticketQualifier(TicketKind kind, boolean flag) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return QualifierKt.named(String.valueOf(kind) + flag);
    }
}
