/*
 * Shows one combination as a row of name, formatted prize and currency. The three text views are
 * cached from the binding in the constructor, so bind only sets text.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.TextView;

import androidx.annotation.NonNull;

import fortuna.core.ticket.data.Combination;

import app.core.NumberFormatter;
import melnotro.viewbinding.CurrencyRowBinding;

public final class CombinationHolder extends AccountViewHolder {
    public final CurrencyRowBinding binding;

    public final TextView labelText;

    public final TextView valuesText;

    public final TextView currencyText;

    public CombinationHolder(@NonNull CurrencyRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        TextView labelTextview = binding.labelText;
        this.labelText = labelTextview;
        TextView valuesTextview = binding.valuesText;
        this.valuesText = valuesTextview;
        TextView currencyTextview = binding.currencyText;
        this.currencyText = currencyTextview;
    }

    /**
     * The currency string is shown as passed, with no formatting or lookup.
     */
    public final void bind(Combination combination, String currency) {
        labelText.setText(combination.getName());
        Double prize = combination.getPrize();
        // A null prize shows as the formatted form of 0.0 rather than an empty cell.
        valuesText.setText(NumberFormatter.INSTANCE.formatNumber(prize != null ? prize.doubleValue() : 0.0d, false));
        currencyText.setText(currency);
    }
}
