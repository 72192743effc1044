/*
 * Declares the strings a ticket deposit flow needs: input hints, button labels, and titles and
 * info texts for the PIN, scan, success and error cases, with separate daily-limit and
 * invalid-ticket error texts.
 */
package melnotro.deposit;

public interface TicketTexts {
    String getCodeHint();

    String getDepositAgainButton();

    String getDepositButton();

    String getErrorInfo();

    String getErrorInfoDailyLimit();

    String getErrorInfoInvalidTicket();

    String getErrorTitle();

    String getFormInvalidInput();

    String getPinButton();

    String getPinInfo();

    String getPinTitle();

    String getScanButton();

    String getScanInfo();

    String getSuccessInfo();

    String getSuccessTitle();

    String getTicketIdHint();
}
