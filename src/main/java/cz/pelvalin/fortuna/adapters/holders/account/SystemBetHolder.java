/*
 * Shows a system bet summary. The constructor sets a translated title once, and bindSystemBets
 * lays the combinations out in a three-column grid backed by a new SystemBetCombinationAdapter.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.zennolin.SystemBetCombinationAdapter;
import melnotro.viewbinding.SystemBetDetailBinding;

import java.util.List;

public final class SystemBetHolder extends AccountViewHolder {
    public final SystemBetDetailBinding binding;
    public RecyclerView detailGrid;

    public SystemBetHolder(@NonNull SystemBetDetailBinding binding, TranslationsRepository translations) {
        super(binding.getRoot());
        this.binding = binding;
        RecyclerView systemBetDetailGrid = binding.systemBetDetailGrid;
        this.detailGrid = systemBetDetailGrid;
        binding.systemBetDetailTitle.setText(translations.get("ticket.detail.summary.system.bet.title"));
    }

    public final void bindSystemBets(List systemBets) {
        // A null list leaves the grid as it was, including any adapter from an earlier bind. Each
        // non-null call replaces both the layout manager and the adapter.
        if (systemBets != null) {
            RecyclerView grid = this.detailGrid;
            grid.setLayoutManager(new GridLayoutManager(this.itemView.getContext(), 3));
            grid.setAdapter(new SystemBetCombinationAdapter(systemBets));
        }
    }
}
