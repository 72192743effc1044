/*
 * Shows a non-cancelable alert when the ticket-link editor reports that its text limit was
 * exceeded or reached. Each callback builds an AlertDialog in the BaseDialog style from the view
 * group's context. The dialog carries a localised message and an OK button that cancels it. Both
 * callbacks take their strings from the KeyboardTouchHandler that created this callback.
 */
package melnotro.matchdetail2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.localisation.domain.StringKey;

import melnotro.ticketlink.TicketLinkEditor;

public final class LimitDialogCallback implements TicketLinkEditor.TextLimitListener {
    public final ViewGroup group;
    public final KeyboardTouchHandler handler;

    public LimitDialogCallback(ViewGroup viewGroup, KeyboardTouchHandler keyboardTouchHandler) {
        this.group = viewGroup;
        this.handler = keyboardTouchHandler;
    }

    /**
     * Both OK handlers only cancel the dialog. Because setCancelable(false) blocks back and
     * outside-touch dismissal, this button is left to close it.
     */
    public static final void dismissOverLimitDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public static final void dismissEndOfLimitDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    @Override // melnotro.ticketlink.TicketLinkEditor.TextLimitListener
    public void onLimitExceeded() {
        Context context = this.group.getContext();
        // Without a context the builder stays null, every following step is skipped, and no dialog
        // appears.
        AlertDialog.Builder builder = context != null ? new AlertDialog.Builder(context, R.style.BaseDialog) : null;
        if (builder != null) {
            builder.setMessage(this.handler.getStrings().get(StringKey.FORUM_COMMUNITY_MESSAGE_OVER_LIMIT));
        }
        if (builder != null) {
            builder.setPositiveButton(this.handler.getStrings().get(StringKey.FORUM_COMMUNITY_OK), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    LimitDialogCallback.dismissOverLimitDialog(dialogInterface, i);
                }
            });
        }
        if (builder != null) {
            builder.setCancelable(false);
        }
        if (builder != null) {
            builder.show();
        }
    }

    @Override // melnotro.ticketlink.TicketLinkEditor.TextLimitListener
    public void onLimitReached() {
        Context context = this.group.getContext();
        AlertDialog.Builder builder = context != null ? new AlertDialog.Builder(context, R.style.BaseDialog) : null;
        if (builder != null) {
            builder.setMessage(this.handler.getStrings().get(StringKey.FORUM_COMMUNITY_MESSAGE_END_OF_LIMIT));
        }
        if (builder != null) {
            builder.setPositiveButton(this.handler.getStrings().get(StringKey.FORUM_COMMUNITY_OK), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    LimitDialogCallback.dismissEndOfLimitDialog(dialogInterface, i);
                }
            });
        }
        if (builder != null) {
            builder.setCancelable(false);
        }
        if (builder != null) {
            builder.show();
        }
    }
}
