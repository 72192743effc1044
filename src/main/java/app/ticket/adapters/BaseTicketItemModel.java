/*
 * Shared binding for ticket item rows. The parent's bind fills the common views first, then this
 * sets the sport icon from the item and shows a live badge with a translated label. The
 * translations object goes both to the parent and to this field, which supplies that label.
 */
package app.ticket.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketKind;

import app.core.SportIconMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTicketItemModel extends TicketItemModel {
    public final TranslationsRepository translations;

    public BaseTicketItemModel(final TranslationsRepository translations, final Function2 onRemoveItemClick, final Function4 onItemEventClick) {
        super(onRemoveItemClick, onItemEventClick, translations);

        this.translations = translations;
    }

    @Override
    public void bind(final TicketItemModel.TicketItemHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);

        final ImageView icon = holder.getIcon();
        // With no ticket item, null is passed to SportIconMap for the icon lookup.
        if (icon != null) icon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(getTicketItem() != null ? getTicketItem().getIkonaApp() : null));
        final View liveBadge = holder.getLiveBadge();
        // areEqual(..., true) treats a null reflex flag as not reflex. A LIVE item with a null
        // flag shows the badge, a reflex item hides it, and any other kind hides it with GONE so
        // it takes no space.
        if (liveBadge != null) liveBadge.setVisibility(getTicketKind() == TicketKind.LIVE && !Intrinsics.areEqual(getTicketItem() != null ? getTicketItem().isReflex() : null, true) ? View.VISIBLE : View.GONE);
        final TextView liveText = holder.getLiveBadge();
        if (liveText != null) liveText.setText(translations.get("autocompletesearch.badge.live"));
    }
}
