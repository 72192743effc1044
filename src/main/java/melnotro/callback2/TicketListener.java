/*
 * Callback contract for ticket open, close, show, hide, focus, message and ticket-request events.
 */
package melnotro.callback2;

public interface TicketListener {
    void onClose();

    void onFocusChanged(boolean z);

    void onHide();

    void onMessage(String str);

    void onOpen();

    void onShow();

    void onTicketsRequested();
}
