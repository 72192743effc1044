package app.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog;

import melnotro.fw.i;
import melnotro.resources.ThemeResources;
import melnotro.util.DebouncedDialogClickListener;
import melnotro.uw.f;

/**
 * Ticket confirmation dialog. The positive button sends "recreate_ticket_request" with the ticket
 * id and kind; the negative button only dismisses.
 */
public final class TicketDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(f defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Writes all six args under fixed keys that onCreateDialog reads back. Renaming a key on
         * only one side makes dialog creation throw IllegalArgumentException.
         */
        public final TicketDialogFragment newInstance(final TicketDialogArgs args) {
            melnotro.uw.m.l(args, "args");
            TicketDialogFragment ticketDialogFragment = new TicketDialogFragment();
            ticketDialogFragment.setArguments(melnotro.z3.e.b(i.a("ticketKind", args.getKind()), i.a("ticketId", args.getTicketId()), i.a("TICKET_title", args.getTitle()), i.a("TICKET_message", args.getMessage()), i.a("TICKET_positiveTitle", args.getPositiveTitle()), i.a("TICKET_negativeTitle", args.getNegativeTitle())));
            return ticketDialogFragment;
        }

        /**
         * All six fields are required and non-null. kind is a name that TicketKind.byName resolves
         * when the dialog is built.
         */
        public static final class TicketDialogArgs {
            public final String kind;
            public final String message;
            public final String negativeTitle;
            public final String positiveTitle;
            public final String ticketId;
            public final String title;

            public TicketDialogArgs(String kind, String ticketId, String title, String message, String positiveTitle, String negativeTitle) {
                melnotro.uw.m.l(kind, "kind");
                melnotro.uw.m.l(ticketId, "ticketId");
                melnotro.uw.m.l(title, "title");
                melnotro.uw.m.l(message, "message");
                melnotro.uw.m.l(positiveTitle, "positiveTitle");
                melnotro.uw.m.l(negativeTitle, "negativeTitle");
                this.kind = kind;
                this.ticketId = ticketId;
                this.title = title;
                this.message = message;
                this.positiveTitle = positiveTitle;
                this.negativeTitle = negativeTitle;
            }

            public final String getKind() {
                return this.kind;
            }

            public final String getMessage() {
                return this.message;
            }

            public final String getNegativeTitle() {
                return this.negativeTitle;
            }

            public final String getPositiveTitle() {
                return this.positiveTitle;
            }

            public final String getTicketId() {
                return this.ticketId;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TicketDialogArgs)) {
                    return false;
                }
                TicketDialogArgs ticketDialogArgs = (TicketDialogArgs) other;
                if (!melnotro.uw.m.g(this.kind, ticketDialogArgs.kind)) {
                    return false;
                }
                if (!melnotro.uw.m.g(this.ticketId, ticketDialogArgs.ticketId)) {
                    return false;
                }
                if (!melnotro.uw.m.g(this.title, ticketDialogArgs.title)) {
                    return false;
                }
                if (!melnotro.uw.m.g(this.message, ticketDialogArgs.message)) {
                    return false;
                }
                if (!melnotro.uw.m.g(this.positiveTitle, ticketDialogArgs.positiveTitle)) {
                    return false;
                }
                if (!melnotro.uw.m.g(this.negativeTitle, ticketDialogArgs.negativeTitle)) {
                    return false;
                }
                return true;
            }

            public final String getTitle() {
                return this.title;
            }

            public int hashCode() {
                // Standard 31-multiplier hash over all six fields in declaration order, matching
                // the fields equals compares.
                return (((((((((this.kind.hashCode() * 31) + this.ticketId.hashCode()) * 31) + this.title.hashCode()) * 31) + this.message.hashCode()) * 31) + this.positiveTitle.hashCode()) * 31) + this.negativeTitle.hashCode();
            }

            public String toString() {
                return "Args(kind=" + this.kind + ", ticketId=" + this.ticketId + ", title=" + this.title + ", message=" + this.message + ", positiveTitle=" + this.positiveTitle + ", negativeTitle=" + this.negativeTitle + ")";
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws when no arguments were set, so the fragment should be created through
        // newInstance.
        Bundle arguments = requireArguments();
        melnotro.uw.m.k(arguments, "requireArguments(...)");
        TicketKind.Companion companion = TicketKind.Companion;
        String kindName = arguments.getString("ticketKind");
        if (kindName != null) {
            // The kind is resolved before the other arguments are checked. The resolved value, not
            // the name, is what gets sent back.
            final TicketKind ticketKind = companion.byName(kindName);
            final String ticketId = arguments.getString("ticketId");
            if (ticketId != null) {
                String title = arguments.getString("TICKET_title");
                if (title != null) {
                    String message = arguments.getString("TICKET_message");
                    if (message != null) {
                        String positiveTitle = arguments.getString("TICKET_positiveTitle");
                        if (positiveTitle != null) {
                            String negativeTitle = arguments.getString("TICKET_negativeTitle");
                            if (negativeTitle != null) {
                                Context context = requireContext();
                                melnotro.uw.m.k(context, "requireContext(...)");
                                return new FtnAlertDialog.Builder(context, ThemeResources.themeId).setTitle(title).setMessage(message).setPositiveButton(positiveTitle, new DebouncedDialogClickListener(0L, 1, null) {
                                    @Override
                                    public void onSingleClick(DialogInterface dialogInterface, int which) {
                                        // The result bundle reuses the "ticketId" and "ticketKind"
                                        // keys. A listener on "recreate_ticket_request" receives a
                                        // TicketKind, not a string.
                                        melnotro.v4.i.b(TicketDialogFragment.this, "recreate_ticket_request", melnotro.z3.e.b(i.a("ticketId", ticketId), i.a("ticketKind", ticketKind)));
                                    }
                                }).setNegativeButton(negativeTitle, new DismissListener()).create();
                            }
                            // Every missing string after the kind ends with this same message, so
                            // the text does not say which argument was absent.
                            throw new IllegalArgumentException("Missing ticket id argument");
                        }
                        throw new IllegalArgumentException("Missing ticket id argument");
                    }
                    throw new IllegalArgumentException("Missing ticket id argument");
                }
                throw new IllegalArgumentException("Missing ticket id argument");
            }
            throw new IllegalArgumentException("Missing ticket id argument");
        }
        // Only a missing kind gets its own message.
        throw new IllegalArgumentException("Missing ticket kind argument");
    }
}
