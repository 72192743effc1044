/*
 * Binds one bonus bet row. Glide loads the bonus badge from a URL built by ImageLoader2 at
 * "original" size. The name line gets the bet name plus a formatted bonus percentage taken from
 * the odds value, when one comes back, and the subname goes to the description line.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import cz.pelvalin.fortuna.ExtensionsKt;

import app.core.ImageLoader2;
import app.ticket2.OddsType;
import app.ticket2.PreviewBet;
import melnotro.viewbinding.TicketDetailBonusBinding;

public final class BetHolder extends AccountViewHolder {
    public final TicketDetailBonusBinding binding;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final TextView descText;

    public BetHolder(@NonNull TicketDetailBonusBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ImageView badge = binding.badge;
        this.badgeImage = badge;
        TextView name = binding.name;
        this.nameText = name;
        TextView desc = binding.desc;
        this.descText = desc;
    }

    public final void bind(PreviewBet bet, String bonusImage) {
        Glide.with(itemView)
                .load(ImageLoader2.INSTANCE.buildPictureUrl(itemView.getContext(), bonusImage, "original"))
                .into(badgeImage);
        OddsType odds = bet.getOdds();
        String value;
        // The odds value is parsed as a double, and Double.parseDouble throws
        // NumberFormatException on non-numeric text. With no odds or no value, null is passed to
        // the formatter instead.
        Double odds1 = (odds != null && (value = odds.getValue()) != null) ? Double.parseDouble(value) : null;
        String formatBonusPercentage = ExtensionsKt.formatBonusPercentage(odds1);
        // A leading space is added only when the formatter returns text, so a bet without one
        // shows just its name.
        String string = formatBonusPercentage != null ? (" " + formatBonusPercentage) : "";
        nameText.setText(bet.getName() + string);
        descText.setText(bet.getSubname());
    }
}
