/*
 * Base row for one bet on a ticket. The constructor looks up the event, market, tip, rate,
 * rate-change and live-badge views once, sets the badge text from translations and attaches click
 * handlers to the row and its remove button. bindItem stores the TicketItem in the mutable
 * ticketItem field, which the click handlers read later, and fills the views from it. When the
 * odds value is missing or the item is inactive, the row turns red with an empty rate.
 * TicketIconHolder overrides bindItem and calls it first.
 */
package cz.pelvalin.fortuna.adapters.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.BetOption;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BaseTicketHolder extends BaseViewHolder {
    public final TextView eventNameView;
    public final TextView liveBadgeView;
    public final TextView marketNameView;
    public final ImageView rateChangeIcon;
    public final TextView rateView;
    /**
     * Set by bindItem and read by the click handlers; it is null until the first bind, or after a
     * null item is bound.
     */
    public TicketItem ticketItem;
    public final TextView tipView;

    public interface TicketListener {
    }

    public BaseTicketHolder(View itemView, TranslationsRepository translations, TicketListener ticketListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View findViewById = itemView.findViewById(R.id.event_name_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.eventNameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.market_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.marketNameView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tip_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.tipView = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.rate_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.rateView = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.rate_change_imageview);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.rateChangeIcon = (ImageView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.liveBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.liveBadgeView = (TextView) findViewById6;
        itemView.findViewById(R.id.remove_button).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                BaseTicketHolder.onRemoveButtonClick(BaseTicketHolder.this, view);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                BaseTicketHolder.onItemClick(BaseTicketHolder.this, view);
            }
        });
        // The badge text is set only here; bindItem only toggles the badge's visibility.
        this.liveBadgeView.setText(translations.get("autocompletesearch.badge.live"));
    }

    public static final void onRemoveButtonClick(BaseTicketHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Integer[] ids = new Integer[2];
        TicketItem ticketItem = holder.ticketItem;
        ids[0] = ticketItem != null ? ticketItem.getSelectedId() : null;
        TicketItem ticketItem2 = holder.ticketItem;
        ids[1] = ticketItem2 != null ? ticketItem2.getInfo() : null;
        // keeps only the non-null ids
        List list = ArraysKt.filterNotNull(ids);
        if (list.size() == 2) {
            ((Number) list.get(0)).intValue();
            ((Number) list.get(1)).intValue();
        }
    }

    public static final void onItemClick(BaseTicketHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        view.requestFocusFromTouch();
        TicketItem ticketItem = holder.ticketItem;
        if (ticketItem != null && ticketItem.getEventId() != null) {
            TicketItem ticketItem2 = holder.ticketItem;
            if (ticketItem2 != null) {
                ticketItem2.getEventKind();
            }
        }
    }

    /**
     * Accepts a null item: the text views are then cleared, and for the LIVE kind the live badge
     * is still shown.
     */
    public void bindItem(TicketItem item, TicketKind ticketKind) {
        boolean showLiveBadge;
        Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
        this.ticketItem = item;
        this.eventNameView.setText(item != null ? item.getName() : null);
        // LIVE tickets show the market name; every other kind shows the sub-name.
        this.marketNameView.setText(item != null ? ticketKind == TicketKind.LIVE ? item.getMarketName() : item.getSubName() : null);
        BetOption selectedOdd = item != null ? item.getSelectedOdd() : null;
        this.tipView.setText(selectedOdd != null ? selectedOdd.getName() : null);
        boolean badgeVisible = false;
        if (ticketKind == TicketKind.LIVE) {
            // For the LIVE kind the badge is hidden only when isReflex is exactly TRUE; a null or
            // FALSE value, or a null item, keeps it visible.
            showLiveBadge = item != null ? !Intrinsics.areEqual(item.isReflex(), Boolean.TRUE) : true;
        } else {
            showLiveBadge = false;
        }
        TextView textView = this.liveBadgeView;
        if (showLiveBadge) {
            badgeVisible = true;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden badge also gives up its space in the
        // layout.
        textView.setVisibility(badgeVisible ? 0 : 8);
        BetOption currentOdd = item != null ? item.getSelectedOdd() : null;
        String value = currentOdd != null ? currentOdd.getValue() : null;
        // A non-null value means item is non-null, so item can be used here without a check; the
        // rate is shown only when there is an odds value and the item is active.
        if (value != null && item.getActive()) {
            this.rateView.setText(value);
            this.rateChangeIcon.setImageLevel(item.getSelectedOdd().getOddState());
            this.itemView.setBackgroundResource(R.color.backgroundColor);
            return;
        }
        // For an unavailable selection the rate is blanked, the icon is set to level 3 and the row
        // turns red. Every bind sets the background again, which matters because holders are
        // reused for other items.
        this.rateView.setText("");
        this.rateChangeIcon.setImageLevel(3);
        this.itemView.setBackgroundResource(R.color.ftn_red_dark);
    }

    public final void setRemoveVisible(boolean visible) {
        // Can be called at any time after construction, separately from bindItem, because it only
        // changes the remove button's visibility.
        this.itemView.findViewById(R.id.remove_button).setVisibility(visible ? 0 : 8);
    }
}
