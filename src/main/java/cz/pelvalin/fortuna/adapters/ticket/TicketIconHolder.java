/*
 * Ticket row that adds a sport icon to the common BaseTicketHolder layout. The icon view is looked
 * up once at construction, and on each bind the icon resource is chosen through SportIconMap from
 * the item's ikonaApp value.
 */
package cz.pelvalin.fortuna.adapters.ticket;

import android.view.View;
import android.widget.ImageView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import app.core.SportIconMap;
import kotlin.jvm.internal.Intrinsics;

public final class TicketIconHolder extends BaseTicketHolder {
    public final ImageView iconView;

    public TicketIconHolder(View itemView, TranslationsRepository translations, TicketListener ticketListener) {
        super(itemView, translations, ticketListener);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View findViewById = itemView.findViewById(R.id.imageView_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.iconView = (ImageView) findViewById;
    }

    public void bindItem(TicketItem ticketItem, TicketKind ticketKind) {
        Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
        // The base bind runs first, so the texts, badge and background are set before the icon; a
        // null item passes null to SportIconMap.
        super.bindItem(ticketItem, ticketKind);
        this.iconView.setImageResource(SportIconMap.INSTANCE.getSportIconResId(ticketItem != null ? ticketItem.getIkonaApp() : null));
    }
}
