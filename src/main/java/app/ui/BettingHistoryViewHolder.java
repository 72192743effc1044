/*
 * Shows one betting-history ticket row. bind copies a TicketPreview into cached child views: a
 * status icon, a mode icon, an item count, and stake, odds and prize amounts with currency. After
 * filling the amounts, bind calls updatePrizeLabel, which colours the three value views through
 * setTextColor and chooses the prize label text from the ticket status. All label texts and
 * currency names come from the repository passed to the constructor. The constructor must find
 * every child id in the item view, or it throws.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketMode;

import app.core.TextFormatter;
import androidx.core.content.res.ResourcesCompat;
import melnotro.zennolin.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class BettingHistoryViewHolder extends BaseViewHolder {

    /**
     * Source of every label text and of the currency names appended to the stake and prize
     * amounts.
     */
    public final TranslationsRepository translations;
    
    /**
     * Each child view is looked up once in the constructor, so repeated bind calls only set values
     * on them.
     */
    public final ImageView icon;
    public final TextView title;
    public final TextView date;
    public final ImageView typeIcon;
    public final TextView detail;
    public final TextView dateTime;
    public final TextView stake;
    public final TextView stakeLabel;
    public final TextView rate;
    public final TextView rateLabel;
    public final TextView returns;
    public final TextView returnsLabel;

    public BettingHistoryViewHolder(View view, TranslationsRepository translations) {
        super(view);
        // Rejects a null item view or repository before any lookup runs.
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.translations = translations;

        View iconView = view.findViewById(R.id.betting_history_icon);
        // Throws if the id is absent from the layout, so a layout missing any of these twelve ids
        // fails at construction rather than at bind.
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.icon = (ImageView) iconView;

        View titleView = view.findViewById(R.id.betting_history_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;

        View dateView = view.findViewById(R.id.betting_history_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        this.date = (TextView) dateView;

        View typeView = view.findViewById(R.id.betting_history_type);
        Intrinsics.checkNotNullExpressionValue(typeView, "findViewById(...)");
        this.typeIcon = (ImageView) typeView;

        View detailView = view.findViewById(R.id.betting_history_detail);
        Intrinsics.checkNotNullExpressionValue(detailView, "findViewById(...)");
        this.detail = (TextView) detailView;

        View dateTimeView = view.findViewById(R.id.betting_history_date_time);
        Intrinsics.checkNotNullExpressionValue(dateTimeView, "findViewById(...)");
        this.dateTime = (TextView) dateTimeView;

        View stakeView = view.findViewById(R.id.betting_history_stake);
        Intrinsics.checkNotNullExpressionValue(stakeView, "findViewById(...)");
        this.stake = (TextView) stakeView;

        View stakeLabelView = view.findViewById(R.id.betting_history_stake_label);
        Intrinsics.checkNotNullExpressionValue(stakeLabelView, "findViewById(...)");
        this.stakeLabel = (TextView) stakeLabelView;

        View rateView = view.findViewById(R.id.betting_history_rate);
        Intrinsics.checkNotNullExpressionValue(rateView, "findViewById(...)");
        this.rate = (TextView) rateView;

        View rateLabelView = view.findViewById(R.id.betting_history_rate_label);
        Intrinsics.checkNotNullExpressionValue(rateLabelView, "findViewById(...)");
        this.rateLabel = (TextView) rateLabelView;

        View returnsView = view.findViewById(R.id.betting_history_returns);
        Intrinsics.checkNotNullExpressionValue(returnsView, "findViewById(...)");
        this.returns = (TextView) returnsView;

        View returnsLabelView = view.findViewById(R.id.betting_history_returns_label);
        Intrinsics.checkNotNullExpressionValue(returnsLabelView, "findViewById(...)");
        this.returnsLabel = (TextView) returnsLabelView;
    }

    /**
     * Sets the value colour and the prize label text from the ticket status, reading the texts
     * from the holder's own repository field.
     */
    public final void updatePrizeLabel(TicketPreview ticketPreview, TranslationsRepository translations) {
        switch (ticketPreview.getStatus()) {
            // Won or not-yet-cashed tickets get highlighted values with the total-prize label.
            case WINNING:
            case NON_CASHED:
                setTextColor(R.color.textColorHighlighted);
                returnsLabel.setText(this.translations.translate("ticket.combinations.totalprize"));
                break;
            // A losing ticket keeps the total-prize label but dims the values to the secondary
            // colour.
            case NON_WINNING:
                setTextColor(R.color.secondaryTextColor);
                returnsLabel.setText(this.translations.translate("ticket.combinations.totalprize"));
                break;
            // Accepted and canceled tickets use the secondary colour and the tentative prize label
            // key.
            case ACCEPTED:
            case CANCELED:
                setTextColor(R.color.secondaryTextColor);
                returnsLabel.setText(this.translations.translate("ticket.combinations.totalprizemaybe"));
                break;
            // Any other status, CASHED included, falls back to highlighted values and the
            // total-prize label.
            default:
                setTextColor(R.color.textColorHighlighted);
                returnsLabel.setText(this.translations.translate("ticket.combinations.totalprize"));
                break;
        }
    }

    /**
     * Overwrites every view of the row, including visibility and colours, so nothing from a ticket
     * bound earlier is left behind; it touches views, so it belongs on the main thread.
     */
    public final void bind(TicketPreview ticketPreview) {
        Intrinsics.checkNotNullParameter(ticketPreview, "ticketPreview");

        // Status Icon
        int iconRes;
        // Won, not-cashed and cashed tickets share the accepted icon, losing ones get the rejected
        // icon, and every other status gets the restricted icon.
        switch (ticketPreview.getStatus()) {
            case WINNING:
            case NON_CASHED:
            case CASHED:
                iconRes = R.drawable.ic_notification_ticket_accepted;
                break;
            case NON_WINNING:
                iconRes = R.drawable.ic_notification_ticket_rejected;
                break;
            default:
                iconRes = R.drawable.ic_ticket_restricted;
                break;
        }
        icon.setImageResource(iconRes);

        // Title
        title.setText(ticketPreview.getOddName());

        // Date
        date.setText(ticketPreview.getFormattedDate());

        // Type Icon
        TicketMode mode = ticketPreview.getMode();
        // A ticket without a mode hides the type icon rather than leaving an image from an earlier
        // bind.
        if (mode == null) {
            typeIcon.setVisibility(View.GONE);
        } else {
            // Every branch that sets an image also sets VISIBLE, which undoes a GONE left by an
            // earlier bind with no mode or an unlisted mode.
            switch (mode) {
                case SOLO:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_solo);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case SIMPLE:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_simple);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case SYSTEM:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_system);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case AKO:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_ako);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case PROFI:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_profi);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case EXPERT:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_expert);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case COMBI:
                    typeIcon.setImageResource(R.drawable.ic_ticket_mode_maxicombi);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case FALC:
                    // The same mode maps to a different drawable by site: the falc icon when the
                    // site is CZ, the domino icon otherwise.
                    typeIcon.setImageResource(LocalConfig.INSTANCE.isSite("CZ") ? R.drawable.ic_ticket_mode_falc : R.drawable.ic_ticket_mode_domino);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                case BACK_PASSING:
                    // Back-passing uses the maladomu icon on CZ and SK sites and the luckylooser
                    // icon on any other site.
                    typeIcon.setImageResource(LocalConfig.INSTANCE.isSite("CZ") || LocalConfig.INSTANCE.isSite("SK") ? R.drawable.ic_ticket_mode_maladomu : R.drawable.ic_ticket_mode_luckylooser);
                    typeIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Modes without an icon hide the view.
                    typeIcon.setVisibility(View.GONE);
                    break;
            }
        }

        // Bets Count as detail
        if (ticketPreview.getOddsCount() != null && ticketPreview.getOddsCount().intValue() > 1) {
            // Only counts above one show the detail; a null count or a count of 1 hides it. For a
            // count of 3, the quantity key is formatted with quantity 3 and argument 3.
            this.detail.setText(this.translations.formatQuantity("ticket.notification.items.count", ticketPreview.getOddsCount().intValue(), ticketPreview.getOddsCount()));
            this.detail.setVisibility(View.VISIBLE);
        } else {
            this.detail.setVisibility(View.GONE);
        }

        // Time
        dateTime.setText(ticketPreview.getFormattedTime());

        // Stake
        stake.setText(TextFormatter.INSTANCE.formatAmountSpaced(ticketPreview.getTotalPrice() != null ? ticketPreview.getTotalPrice().doubleValue() : 0.0d, true, true) + (ticketPreview.getCurrencyCode() != null ? " " + ticketPreview.getCurrencyCode().getName(this.translations) : ""));
        // The stake amount falls back to 0.0 when the total price is null. The currency name is
        // appended after a space only when a currency code is present, so a ticket without one
        // shows the bare amount.
        stakeLabel.setText(this.translations.translate("ticket.notification.stake"));

        // Odds / Rate
        rate.setText(TextFormatter.INSTANCE.formatAmountSpaced(ticketPreview.getOddsValue() != null ? ticketPreview.getOddsValue().doubleValue() : 0.0d, true, true));
        // Odds likewise show 0.0 when missing and carry no currency suffix.
        rateLabel.setText(this.translations.translate("ticket.notification.value"));

        // Prize
        returns.setText(TextFormatter.INSTANCE.formatAmountSpaced(ticketPreview.getTotalPrize(), true, true) + (ticketPreview.getCurrencyCode() != null ? " " + ticketPreview.getCurrencyCode().getName(this.translations) : ""));
        // Runs after the prize text is set and decides both the prize label and the colour shared
        // by the stake, odds and prize values.
        updatePrizeLabel(ticketPreview, this.translations);
    }

    /**
     * Resolves the colour resource with no theme and applies it only to the three value views; the
     * labels keep their own colour.
     */
    public final void setTextColor(int colorRes) {
        int color = ResourcesCompat.getColor(this.itemView.getContext().getResources(), colorRes, null);
        this.stake.setTextColor(color);
        this.rate.setTextColor(color);
        this.returns.setTextColor(color);
    }
}
