/*
 * Shows one prize tier of a ticket as a count label plus a minimum and a maximum amount, each
 * followed by a currency. The constructor caches the three text views of a WinInfoBinding2 once.
 * bindPrize reads an EventualPrize, picks the label format by the configured site and writes both
 * amounts through setAmountText.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.TextView;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;

import app.ticket2.EventualPrize;
import app.core.NumberFormatter;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.WinInfoBinding2;

public final class WinInfoViewHolder extends AccountViewHolder {
    public final TextView fromValueView;
    public final TextView labelView;
    public final TextView toValueView;

    public WinInfoViewHolder(WinInfoBinding2 binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        TextView textView = binding.winInfoLabelTextview;
        Intrinsics.checkNotNullExpressionValue(textView, "wininfoLabelTextview");
        this.labelView = textView;
        TextView textView2 = binding.winInfoFromValueTextview;
        Intrinsics.checkNotNullExpressionValue(textView2, "winInfoFromValueTextview");
        this.fromValueView = textView2;
        TextView textView3 = binding.winInfoToValueTextview;
        Intrinsics.checkNotNullExpressionValue(textView3, "wininfoToValueTextview");
        this.toValueView = textView3;
    }

    public final void bindPrize(EventualPrize eventualPrize, String currency, Integer availableWins) {
        Intrinsics.checkNotNullParameter(eventualPrize, "eventualPrize");
        LocalConfig localConfig = LocalConfig.INSTANCE;
        // On sites RO and CP the label pairs the prize count with the available wins, so count 3
        // and availableWins 10 give "3 / 10"; on other sites only "3" is shown and availableWins
        // is ignored.
        if (localConfig.isSite("RO") || localConfig.isSite("CP")) {
            this.labelView.setText(eventualPrize.getCount() + " / " + availableWins);
        } else {
            this.labelView.setText(String.valueOf(eventualPrize.getCount()));
        }
        TextView textView = this.fromValueView;
        Double min = eventualPrize.getMin();
        // A missing min or max is shown as a zero amount rather than left blank.
        setAmountText(textView, min != null ? min.doubleValue() : 0.0d, currency);
        TextView textView2 = this.toValueView;
        Double max = eventualPrize.getMax();
        setAmountText(textView2, max != null ? max.doubleValue() : 0.0d, currency);
    }

    public final void setAmountText(TextView textView, double amount, String currency) {
        textView.setText(NumberFormatter.formatNumber$default(NumberFormatter.INSTANCE, amount, false, false, 4, null) + " " + currency);
    }
}
