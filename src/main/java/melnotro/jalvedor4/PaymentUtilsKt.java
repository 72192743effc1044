package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.PaymentType;
import fortuna.core.ticket.data.PaymentKind;

import melnotro.uw.Intrinsics;

/**
 * API utility class which maps the payment type to {@link PaymentKind}
 */
public abstract class PaymentUtilsKt {

    /**
     * Converts the payment string to the {@link PaymentKind} enum
     * @param paymentType the {@link String}
     * @return {@link PaymentKind}
     */
    public static final PaymentKind toPaymentKind(String paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "<this>");
        // Matches exact, case-sensitive enum constant names. Only ACCOUNT maps to CREDIT and
        // LOYALTY_POINTS to POINTS. NONE, CASH, TOKEN and any other string, for example "account",
        // give UNSUPPORTED.
        return Intrinsics.areEqual(paymentType, PaymentType.NONE.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(paymentType, PaymentType.CASH.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(paymentType, PaymentType.TOKEN.name()) ? PaymentKind.UNSUPPORTED : Intrinsics.areEqual(paymentType, PaymentType.ACCOUNT.name()) ? PaymentKind.CREDIT : Intrinsics.areEqual(paymentType, PaymentType.LOYALTY_POINTS.name()) ? PaymentKind.POINTS : PaymentKind.UNSUPPORTED;
    }

    /**
     * Maps a null {@link Double} to 0 (zero)
     * @return the value as double
     */
    public static final double doubleOrZero(Double paymentType) {
        if (paymentType == null) {
            return 0.0;
        }
        return paymentType;
    }

    /**
     * Maps a null {@link Integer} to 0 (zero)
     * @return the value as double
     */
    public static final double integerOrZero(Integer paymentType) {
        // Widens to double although the input is an Integer, so 5 becomes 5.0.
        if (paymentType == null) {
            return 0.0;
        }
        return paymentType;
    }
}
