package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeParser {
    public static final Companion Companion = new Companion(null);
    public final boolean allowPercentEncoding;

    public BarcodeParser(boolean z) {
        this.allowPercentEncoding = z;
    }

    public final String normalizeCode(String str) {
        if (StringsKt.startsWith(str, "%", false)) {
            return StringsKt.replace(str, "%", "%25", false);
        }
        // Codes longer than 18 characters lose their last four, so 20 characters become 16 and 22
        // become 18. Shorter codes are kept whole.
        return str.length() > 18 ? str.substring(0, str.length() - 4) : str.substring(0, str.length());
    }

    public final boolean isValidCode(String str) {
        boolean z = false;
        // A code that passes the '%' check is valid at any length, but only when percent encoding
        // is allowed.
        if (StringsKt.startsWith(str, "%", false) && this.allowPercentEncoding) {
            return true;
        }
        int length = str.length();
        // Otherwise valid lengths are 16 to 22 inclusive.
        if (16 <= length && length < 23) {
            z = true;
        }
        if (z) {
            return true;
        }
        return false;
    }

    public final TicketType parseBarcode(String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "barcode");
        // Here 12 to 14 characters with a five-character second argument give an SSBT ticket, and
        // 16 to 18 with a four-character one give a regular ticket. Length 15, a null second
        // argument or any other length gives an unknown ticket.
        if (z) {
            int length = str.length();
            if (12 <= length && length < 15) {
                return (str2 == null || str2.length() != 5) ? TicketType.UnknownTicket.INSTANCE : new TicketType.SsbtTicket(str);
            }
            if (!(16 <= length && length < 19)) {
                return TicketType.UnknownTicket.INSTANCE;
            }
            if (str2 == null || str2.length() != 4) {
                return TicketType.UnknownTicket.INSTANCE;
            }
            return new TicketType.RegularTicket(str);
        }
        // Valid '%' codes become SSBT tickets and other valid codes of 16 to 22 characters become
        // regular tickets, both passed through normalizeCode.
        return isValidCode(str) ? (StringsKt.startsWith(str, "%", false) ? 1 : 0) != 0 ? new TicketType.SsbtTicket(normalizeCode(str)) : (16 <= str.length() && str.length() < 23) ? new TicketType.RegularTicket(normalizeCode(str)) : TicketType.UnknownTicket.INSTANCE : TicketType.UnknownTicket.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
