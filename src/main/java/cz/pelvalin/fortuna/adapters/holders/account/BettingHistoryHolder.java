/*
 * Fills the subheader of a win-info row with two translated column titles, both drawn bold.
 * bindLabels takes no item data, so every row bound this way shows the same two labels.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.viewbinding.CurrencyRowBinding;
import melnotro.viewbinding.WinInfoBinding;

public final class BettingHistoryHolder extends AccountViewHolder {
    public final WinInfoBinding binding;
    public final TranslationsRepository translationsRepository;

    public BettingHistoryHolder(@NonNull WinInfoBinding binding, TranslationsRepository translations) {
        super(binding.getRoot());
        this.binding = binding;
        this.translationsRepository = translations;
    }

    /**
     * The correct-answer title goes in the label column and the possible-win title in the currency
     * column.
     */
    public final void bindLabels() {
        CurrencyRowBinding subheader = binding.subheader;
        TextView labelTextview = subheader.labelText;
        setStyledText(labelTextview, translationsRepository.get("bettinghistory.correct.subtitle"));
        TextView currencyTextview = subheader.currencyText;
        setStyledText(currencyTextview, translationsRepository.get("bettinghistory.possible.win.subtitle"));
    }

    /**
     * The style is set, not toggled, so calling this again on the same view keeps it bold rather
     * than undoing it.
     */
    public final void setStyledText(TextView textView, String text) {
        textView.setText(text);
        // Passing the current typeface keeps its family.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
