/*
 * Fills a not-logged-in ticket snapshot layout with a header, a summary row and up to two bet
 * rows, plus a footer count when there are more bets. populate inflates each piece into the
 * binding's contentLayout without attaching it, binds it, then adds it, so the children appear in
 * the order header, summary, bets, footer. The header goes through TicketInfoBinder, the summary
 * through TicketDetailSummaryRowHolder with the highlighted flag, each bet through
 * TicketBetHolder, and the footer through TicketItemCountView. populate removes no existing
 * children, so calling it again appends another set.
 */
package melnotro.ticket2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cz.pelvalin.fortuna.adapters.holders.account.TicketBetHolder;
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailSummaryRowHolder;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.navipro.TicketStatus;

import kotlin.collections.CollectionsKt;
import app.core.TicketHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ticket2.BetGroup;
import app.ticket2.PreviewBet;
import app.ticket2.TicketInfo;
import melnotro.viewbinding.NotLoggedSnapshotBinding;
import melnotro.viewbinding.NotLoggedSnapshotFooterBinding;
import melnotro.viewbinding.NotLoggedSnapshotHeaderBinding;
import melnotro.viewbinding.TicketDetailItemBinding;
import melnotro.viewbinding.TicketDetailSummaryBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public final class TicketDetailsView {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final NotLoggedSnapshotBinding binding;
    /**
     * Passed unchanged to the summary row; may be null.
     */
    public final Boolean highlighted;
    public final TranslationsRepository translations;

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TicketDetailsView(NotLoggedSnapshotBinding notLoggedSnapshotBinding, TranslationsRepository translationsRepository, Boolean bool) {
        Intrinsics.checkNotNullParameter(notLoggedSnapshotBinding, "binding");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = notLoggedSnapshotBinding;
        this.translations = translationsRepository;
        this.highlighted = bool;
    }

    /**
     * The header and summary are added even for a null ticket, but bet rows need a ticket whose
     * group list is non-null. The map goes to TicketHelper.fromSelections together with each bet's
     * built-bet id.
     */
    public final void populate(TicketInfo ticketInfo, String str, Map map) {
        Intrinsics.checkNotNullParameter(str, "title");
        LinearLayout linearLayout = this.binding.contentLayout;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(linearLayout.getContext());
        NotLoggedSnapshotHeaderBinding notLoggedSnapshotHeaderBindingInflate = NotLoggedSnapshotHeaderBinding.inflate(layoutInflaterFrom, linearLayout, false);
        Intrinsics.checkNotNullExpressionValue(notLoggedSnapshotHeaderBindingInflate, "inflate(...)");
        TicketInfoBinder ticketInfoBinder = new TicketInfoBinder(notLoggedSnapshotHeaderBindingInflate, this.translations);
        ticketInfoBinder.bind(ticketInfo, str);
        linearLayout.addView(ticketInfoBinder.getBinding().getRoot());
        Context context = linearLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(linearLayout.getContext());
        TicketDetailSummaryBinding ticketDetailSummaryBindingInflate = TicketDetailSummaryBinding.inflate(layoutInflaterFrom2, linearLayout, false);
        Intrinsics.checkNotNullExpressionValue(ticketDetailSummaryBindingInflate, "inflate(...)");
        TicketDetailSummaryRowHolder ticketDetailSummaryRowHolder = new TicketDetailSummaryRowHolder(context, ticketDetailSummaryBindingInflate, this.highlighted, this.translations);
        ticketDetailSummaryRowHolder.bindTicket(ticketInfo);
        linearLayout.addView(ticketDetailSummaryRowHolder.itemView);
        if (ticketInfo == null) {
            return;
        }
        List<BetGroup> group = ticketInfo.getGroup();
        if (group == null) {
            return;
        }
        // Bet lists from all groups are collected, skipping groups whose list is null, and
        // flattened into one list in group order. Example: groups with 1, null and 3 bets give 4
        // bets.
        Iterable iterable = (Iterable) group;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            List<PreviewBet> betType = ((BetGroup) it.next()).getBetType();
            if (betType != null) {
                arrayList.add(betType);
            }
        }
        List<PreviewBet> listX = CollectionsKt.flatten(arrayList);
        if (listX == null) {
            return;
        }
        // Only the first two bets get rows, and each row is marked prepared when the ticket status
        // is PREPARED. With 4 bets, rows are shown for bets 1 and 2.
        Iterator it2 = CollectionsKt.take(listX, 2).iterator();
        while (it2.hasNext()) {
            PreviewBet previewBet = (PreviewBet) it2.next();
            LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(linearLayout.getContext());
            TicketDetailItemBinding ticketDetailItemBindingInflate = TicketDetailItemBinding.inflate(layoutInflaterFrom3, linearLayout, false);
            Intrinsics.checkNotNullExpressionValue(ticketDetailItemBindingInflate, "inflate(...)");
            TicketBetHolder ticketBetHolder = new TicketBetHolder(ticketDetailItemBindingInflate, this.translations, ticketInfo.getStatus() == TicketStatus.PREPARED);
            ticketBetHolder.bind(previewBet, ticketInfo.getKind(), ticketInfo.isSystemBetFix(previewBet), TicketHelper.Companion.fromSelections(previewBet.getBuiltBetId(), map));
            linearLayout.addView(ticketBetHolder.itemView);
        }
        // The footer appears only when there are more than two bets, and it shows the full count,
        // not the hidden remainder: 4 bets gives setCount(4).
        if (listX.size() > 2) {
            LayoutInflater layoutInflaterFrom4 = LayoutInflater.from(linearLayout.getContext());
            NotLoggedSnapshotFooterBinding notLoggedSnapshotFooterBindingInflate = NotLoggedSnapshotFooterBinding.inflate(layoutInflaterFrom4, linearLayout, false);
            Intrinsics.checkNotNullExpressionValue(notLoggedSnapshotFooterBindingInflate, "inflate(...)");
            TicketItemCountView ticketItemCountView = new TicketItemCountView(notLoggedSnapshotFooterBindingInflate, this.translations);
            ticketItemCountView.setCount(listX.size());
            linearLayout.addView(ticketItemCountView.getBinding().getRoot());
        }
    }

    public final NotLoggedSnapshotBinding getBinding() {
        return this.binding;
    }
}
