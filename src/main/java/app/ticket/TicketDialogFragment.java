/*
 * Shows a confirmation dialog about a ticket and reports a positive choice to the parent through
 * the fragment result API. newInstance packs a TicketDialogArgs into the fragment's arguments
 * under fixed keys, and onCreateDialog reads the same keys back, so renaming a key on one side
 * only makes dialog creation throw. A positive click sends the ticket id and kind under the
 * request key "recreate_ticket_request"; a negative click only dismisses. Because the data lives
 * in the arguments bundle, the framework can rebuild the dialog after the fragment is recreated.
 */
package app.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog;

import kotlin.TuplesKt;
import melnotro.resources.ThemeResources;
import melnotro.util.DebouncedDialogClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TicketDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Build the fragment through this rather than the bare constructor, so it carries its data
         * in its arguments.
         */
        public final TicketDialogFragment newInstance(final TicketDialogArgs args) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
            TicketDialogFragment ticketDialogFragment = new TicketDialogFragment();
            // Key names here must match the getString calls in onCreateDialog; the kind is stored
            // as its raw name and becomes a TicketKind only when the dialog is built.
            ticketDialogFragment.setArguments(androidx.core.os.BundleKt.bundleOf(TuplesKt.to("ticketKind", args.getKind()), TuplesKt.to("ticketId", args.getTicketId()), TuplesKt.to("TICKET_title", args.getTitle()), TuplesKt.to("TICKET_message", args.getMessage()), TuplesKt.to("TICKET_positiveTitle", args.getPositiveTitle()), TuplesKt.to("TICKET_negativeTitle", args.getNegativeTitle())));
            return ticketDialogFragment;
        }

        /**
         * Value holder for all six dialog inputs; the constructor rejects null for each, so
         * arguments built by newInstance hold all six keys with non-null values.
         */
        public static final class TicketDialogArgs {
            public final String kind;
            public final String message;
            public final String negativeTitle;
            public final String positiveTitle;
            public final String ticketId;
            public final String title;

            public TicketDialogArgs(String kind, String ticketId, String title, String message, String positiveTitle, String negativeTitle) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind, "kind");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ticketId, "ticketId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveTitle, "positiveTitle");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeTitle, "negativeTitle");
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
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kind, ticketDialogArgs.kind)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ticketId, ticketDialogArgs.ticketId)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, ticketDialogArgs.title)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, ticketDialogArgs.message)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positiveTitle, ticketDialogArgs.positiveTitle)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.negativeTitle, ticketDialogArgs.negativeTitle)) {
                    return false;
                }
                return true;
            }

            public final String getTitle() {
                return this.title;
            }

            public int hashCode() {
                // Folds the six fields in declaration order with the usual multiplier 31, wrapping
                // on int overflow; equals compares the same six fields, which keeps the two
                // consistent.
                return (((((((((this.kind.hashCode() * 31) + this.ticketId.hashCode()) * 31) + this.title.hashCode()) * 31) + this.message.hashCode()) * 31) + this.positiveTitle.hashCode()) * 31) + this.negativeTitle.hashCode();
            }

            public String toString() {
                return "Args(kind=" + this.kind + ", ticketId=" + this.ticketId + ", title=" + this.title + ", message=" + this.message + ", positiveTitle=" + this.positiveTitle + ", negativeTitle=" + this.negativeTitle + ")";
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, e.g. through the bare constructor.
        Bundle arguments = requireArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        TicketKind.Companion companion = TicketKind.Companion;
        String kindName = arguments.getString("ticketKind");
        // Arguments are checked in turn: kind, id, title, message, positive title, negative title;
        // the first missing one ends in an IllegalArgumentException and no dialog is built.
        if (kindName != null) {
            // The name is converted once here and captured, with ticketId, by the positive button
            // listener below.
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
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                                // ThemeResources.themeId gives the dialog theme; the positive
                                // listener passes mask 1 like DismissListener, so it uses the same
                                // default interval.
                                return new FtnAlertDialog.Builder(context, ThemeResources.themeId).setTitle(title).setMessage(message).setPositiveButton(positiveTitle, new DebouncedDialogClickListener(0L, 1, null) {
                                    @Override
                                    public void onSingleClick(DialogInterface dialogInterface, int which) {
                                        // Delivers ticketId and the resolved TicketKind to
                                        // whatever listener is registered for
                                        // "recreate_ticket_request" on the parent side.
                                        androidx.fragment.app.FragmentKt.setFragmentResult(TicketDialogFragment.this, "recreate_ticket_request", androidx.core.os.BundleKt.bundleOf(TuplesKt.to("ticketId", ticketId), TuplesKt.to("ticketKind", ticketKind)));
                                    }
                                }).setNegativeButton(negativeTitle, new DismissListener()).create();
                            }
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
        // Reached only when ticketKind is absent, since the kind is checked before every other
        // argument.
        throw new IllegalArgumentException("Missing ticket kind argument");
    }
}
