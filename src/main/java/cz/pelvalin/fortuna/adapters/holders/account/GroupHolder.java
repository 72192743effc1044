/*
 * Renders the header of a bet group in a ticket detail: a translated group label, and a line
 * joining a translated total-rate caption with the group's formatted odds. Both translations are
 * formatted with the group identifier. A null group is tolerated throughout: the formatter gets
 * null arguments and the odds show as 0.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import app.core.NumberFormatter;
import app.ticket2.BetGroup;
import melnotro.viewbinding.TicketDetailGroupHeaderBinding;

public final class GroupHolder extends AccountViewHolder {
    public final TicketDetailGroupHeaderBinding binding;

    public final TranslationsRepository translationsRepository;
    public TextView groupLabelText;
    public TextView groupValueText;

    public GroupHolder(@NonNull TicketDetailGroupHeaderBinding binding, TranslationsRepository translations) {
        super(binding.getRoot());
        this.binding = binding;
        this.translationsRepository = translations;
        TextView groupLabelTextview = binding.groupLabelText;
        this.groupLabelText = groupLabelTextview;
        TextView groupValueTextview = binding.groupValueText;
        this.groupValueText = groupValueTextview;
    }

    public final void bind(BetGroup group) {
        groupLabelText.setText(translationsRepository.format("ticket.grouplabel", group != null ? group.getGroup() : null));
        TextView textView = groupValueText;
        StringBuilder sb = new StringBuilder();
        sb.append(translationsRepository.format("ticket.combinations.totalrate", group != null ? group.getGroup() : null));
        // A colon and four spaces separate caption and number. For odds of 2.5, the line is the
        // caption, then ":    ", then the formatter's output for 2.5.
        sb.append(":    ");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double odds = group != null ? group.getOdds() : null;
        sb.append(numberFormatter.formatNumber(odds != null ? odds.doubleValue() : 0.0d, true));
        textView.setText(sb.toString());
    }
}
