/*
 * Binds the header row of an esports event list: the superclass shows the competition name, and
 * this holder's own binding puts the already formatted order label into its event id text view.
 */
package esports.expandable;

import melnotro.viewbinding.EsportsH1ItemBinding;
import melnotro.viewholder.SectionHeaderViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CompetitionHeaderViewHolder extends SectionHeaderViewHolder {
    public final EsportsH1ItemBinding binding;

    public final void bindHeader(String name, String eventOrder) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(eventOrder, "eventOrder");
        super.bindName(name);
        this.binding.eventIdText.setText(eventOrder);
    }

    public CompetitionHeaderViewHolder(EsportsH1ItemBinding esportsH1ItemBinding) {
        super(esportsH1ItemBinding.getRoot());
        this.binding = esportsH1ItemBinding;
    }
}
