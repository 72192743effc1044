/*
 * Sorts a scanned barcode into SsbtTicket, RegularTicket or UnknownTicket by its length, an
 * optional protection code and a leading "%". parseBarcode chooses between two rule sets with
 * supportsSsbt: with it, raw lengths are matched against the protection-code length; without it,
 * isValidCode gates the code and normalizeCode rewrites it before it is wrapped.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeParser {
    public static final Companion Companion = new Companion(null);
    public final boolean allowPercentEncoding;

    public BarcodeParser(boolean percentEncodingAllowed) {
        this.allowPercentEncoding = percentEncodingAllowed;
    }

    /**
     * A "%"-prefixed code has every "%" turned into "%25", so "%AB" becomes "%25AB"; any other
     * code longer than 18 characters loses its last four, so 22 characters become 18.
     */
    public final String normalizeCode(String code) {
        if (StringsKt.startsWith(code, "%", false)) {
            return StringsKt.replace(code, "%", "%25", false);
        }
        return code.length() > 18 ? code.substring(0, code.length() - 4) : code.substring(0, code.length());
    }

    public final boolean isValidCode(String code) {
        boolean validLength = false;
        if (StringsKt.startsWith(code, "%", false) && this.allowPercentEncoding) {
            return true;
        }
        int length = code.length();
        if (16 <= length && length < 23) {
            validLength = true;
        }
        if (validLength) {
            return true;
        }
        return false;
    }

    public final TicketType parseBarcode(String barcode, String protectionCode, boolean supportsSsbt) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        if (supportsSsbt) {
            int length = barcode.length();
            // Lengths 12 to 14 need a five-character protection code and 16 to 18 a four-character
            // one; length 15, longer codes and a null or wrong-length protection code all give
            // UnknownTicket, and the barcode is kept as given.
            if (12 <= length && length < 15) {
                return (protectionCode == null || protectionCode.length() != 5) ? TicketType.UnknownTicket.INSTANCE : new TicketType.SsbtTicket(barcode);
            }
            if (!(16 <= length && length < 19)) {
                return TicketType.UnknownTicket.INSTANCE;
            }
            if (protectionCode == null || protectionCode.length() != 4) {
                return TicketType.UnknownTicket.INSTANCE;
            }
            return new TicketType.RegularTicket(barcode);
        }
        // The "%" prefix is tested before length, so a 16 to 22 character "%" code becomes
        // SsbtTicket even with percent encoding off; a plain 20-character code becomes
        // RegularTicket holding its first 16.
        return isValidCode(barcode) ? (StringsKt.startsWith(barcode, "%", false) ? 1 : 0) != 0 ? new TicketType.SsbtTicket(normalizeCode(barcode)) : (16 <= barcode.length() && barcode.length() < 23) ? new TicketType.RegularTicket(normalizeCode(barcode)) : TicketType.UnknownTicket.INSTANCE : TicketType.UnknownTicket.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
