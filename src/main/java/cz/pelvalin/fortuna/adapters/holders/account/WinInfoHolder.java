/*
 * Shows a bet's number, count, formatted stake and currency in one row, and manages the root's top
 * padding. The constructor records the inflated top padding. bind then either adds the progress
 * inset on top of that value, when the row serves as the scroll header, or resets to it, so
 * repeated binds never stack padding.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.model.ticket.BetInfoFull;
import cz.pelvalin.fortuna.pl.R;

import app.core.NumberFormatter;
import melnotro.viewbinding.WinCombinationBinding;

public final class WinInfoHolder extends AccountViewHolder {
    public final WinCombinationBinding binding;

    public final TextView infoLabelText;
    public final TextView infoValuesText;
    public final TextView infoCurrencyText;

    /* Top padding of the root view as inflated */
    public final int basePaddingTop;

    public WinInfoHolder(@NonNull WinCombinationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        TextView wininfoLabelTextview = binding.labelText;
        this.infoLabelText = wininfoLabelTextview;
        TextView wininfoValuesTextview = binding.valuesText;
        this.infoValuesText = wininfoValuesTextview;
        TextView wininfoCurrencyTextview = binding.currencyText;
        this.infoCurrencyText = wininfoCurrencyTextview;

        // Captured once, before any bind changes the padding. Both branches of bind compute from
        // this value.
        this.basePaddingTop = binding.getRoot().getPaddingTop();
    }

    public final void applyTopInset() {
        /* Only the top padding changes: the base value plus the progress inset */
        View view = binding.getRoot();
        Context context = view.getContext();
        view.setPadding(view.getPaddingLeft(), basePaddingTop + getVerticalInset(context), view.getPaddingRight(), view.getPaddingBottom());
    }


    public final void bind(BetInfoFull betInfo, String currency, boolean isHeaderForScroll) {
        // Bet number "A1" with number 3 gives "A1 (3x)".
        infoLabelText.setText(betInfo.getBetNumber() + " (" + betInfo.getNumber() + "x)");
        infoValuesText.setText(String.valueOf(NumberFormatter.INSTANCE.formatNumber(betInfo.getBetValue(), false)));
        infoCurrencyText.setText(currency);

        if (isHeaderForScroll) {
            applyTopInset();
        } else {
            // Resetting matters because this holder is recyclable: a view that once served as the
            // header would otherwise keep the larger padding.
            View view = binding.getRoot();
            view.setPadding(view.getPaddingLeft(), basePaddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Looked up again on every header bind. A dimension of 12.75 pixels gives 12.
     */
    public final int getVerticalInset(Context ctx) {
        Resources resources = ctx.getResources();
        // The inset comes from R.dimen.progress_vertical_inset, already in pixels, truncated to
        // int.
        return (int) resources.getDimension(R.dimen.progress_vertical_inset);
    }
}
