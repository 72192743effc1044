/*
 * Fills the three text views of a win-info row with translated header labels instead of values,
 * each shown in bold: the label view gets the mistake subtitle and the from and to views get the
 * win range subtitles. The constructor only stores the binding and the repository, so nothing is
 * shown until bindTexts is called. The views filled here, inside wininfoLayout, are the same ones
 * WinInfoViewHolder fills with a count and two amounts.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.graphics.Typeface;
import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.AdapterTicketdetailWininfoSubheaderBinding;
import melnotro.viewbinding.WinInfoBinding2;

public final class TranslatedWinInfoHolder extends AccountViewHolder {
    public final AdapterTicketdetailWininfoSubheaderBinding viewBinding;
    public final TranslationsRepository translations;

    public TranslatedWinInfoHolder(AdapterTicketdetailWininfoSubheaderBinding binding, TranslationsRepository translations) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.viewBinding = binding;
        this.translations = translations;
    }

    public final void bindTexts() {
        WinInfoBinding2 binding = this.viewBinding.wininfoLayout;
        TextView textView = binding.winInfoLabelTextview;
        Intrinsics.checkNotNullExpressionValue(textView, "wininfoLabelTextview");
        setBoldText(textView, this.translations.get("bettinghistory.mistake.subtitle"));
        TextView textView2 = binding.winInfoFromValueTextview;
        Intrinsics.checkNotNullExpressionValue(textView2, "winInfoFromValueTextview");
        setBoldText(textView2, this.translations.get("bettinghistory.win.from.subtitle"));
        TextView textView3 = binding.winInfoToValueTextview;
        Intrinsics.checkNotNullExpressionValue(textView3, "wininfoToValueTextview");
        setBoldText(textView3, this.translations.get("bettinghistory.win.to.subtitle"));
    }

    public final void setBoldText(TextView textView, String text) {
        textView.setText(text);
        // Passing the view's current typeface keeps its family and changes only the style to bold;
        // if the current typeface is null, Android picks the default family in bold.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
