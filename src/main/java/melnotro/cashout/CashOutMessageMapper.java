/*
 * Turns a CashOutState2 into a localised CashOutMessage, looking up every text through the
 * LocalisationManager that the constructor receives.
 */
package melnotro.cashout;

import fortuna.core.localisation.domain.StringKey;

import melnotro.localisation.LocalisationManager;
import kotlin.jvm.internal.Intrinsics;

public final class CashOutMessageMapper {
    public final LocalisationManager strings;

    public CashOutMessageMapper(LocalisationManager string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.strings = string;
    }

    /**
     * A Failure yields the paying-error title, plus a reason formatted with the code as text when
     * the code is above zero; code 42, for example, passes "42". A Success formats the jalvedor
     * number. Data, or any other state, returns null, so callers must handle a null result.
     */
    public final CashOutMessage toMessage(CashOutState2 cashOutState) {
        Intrinsics.checkNotNullParameter(cashOutState, "state");
        if (cashOutState instanceof CashOutState2.Failure) {
            // the reason is only shown for a positive error code
            return new CashOutMessage.Failure(this.strings.get(StringKey.TICKET_DETAIL_EARLYCASHOUT_PAYING_ERROR_TITLE), ((CashOutState2.Failure) cashOutState).getErrorCode() > 0 ? this.strings.formatWithValue(StringKey.JALVEDOR_EARLY_CASH_OUT_FOOTER_MESSAGE_STATUSES_TYPE, String.valueOf(((CashOutState2.Failure) cashOutState).getErrorCode())) : null);
        }
        if (cashOutState instanceof CashOutState2.Success) {
            // The jalvedor number is inserted into the success template.
            return new CashOutMessage.Success(this.strings.format(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUCCESS_MESSAGE, ((CashOutState2.Success) cashOutState).getJalvedorNumber()));
        }
        return null;
    }
}
