/*
 * Shows the ticket's total bet count in the snapshot footer as a translated quantity phrase.
 */
package melnotro.ticket2;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.NotLoggedSnapshotFooterBinding;

public final class TicketItemCountView {
    public final NotLoggedSnapshotFooterBinding binding;
    public final TranslationsRepository translations;

    public TicketItemCountView(NotLoggedSnapshotFooterBinding notLoggedSnapshotFooterBinding, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(notLoggedSnapshotFooterBinding, "binding");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = notLoggedSnapshotFooterBinding;
        this.translations = translationsRepository;
    }

    /**
     * The count is passed twice, once as the quantity and once boxed as a format argument.
     * Example: setCount(4) formats the "ticket.notification.items.count" phrase with quantity 4
     * and argument 4.
     */
    public final void setCount(int i) {
        this.binding.additionalBetCountText.setText(this.translations.formatQuantity("ticket.notification.items.count", i, Integer.valueOf(i)));
    }

    public final NotLoggedSnapshotFooterBinding getBinding() {
        return this.binding;
    }
}
