/*
 * Handles taps and long presses on odds buttons. A debounced tap reads the Odd or LiveOdd stored
 * in the button's tag and asks the Listener whether that tip is already on the ticket. It then
 * flips the button's selected state and sends either a Remove or an Add command. A long press
 * reads the same tag data and opens a QuickBetFragment under the tag "QuickBet" unless one is
 * already attached. Match info, market and locale are fixed at construction and go into the
 * commands, and log lines reuse one payload built from the tag and match info.
 */
package cz.pelvalin.fortuna.model;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.pelvalin.fortuna.fragments.ticket.QuickBetFragment;
import cz.pelvalin.fortuna.utils.analytics.Analytics;

import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Odd;
import fortuna.core.odds.data.OddsCommand;
import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.ticket.data.TicketKind;

import org.koin.core.component.KoinComponent;
import melnotro.etnlog.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import melnotro.network.logging.NetworkLogger;
import melnotro.odds3.OddsButton;
import melnotro.util.DebouncedClickListener;

import java.util.Map;

public final class OddClickHandler extends DebouncedClickListener implements View.OnLongClickListener, KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final String QUICK_BET_PREFIX = "QuickBet";
    private static final long SINGLE_CLICK_STRIDE = 500;
    public static final int $stable = 8;
    private final Map<String, Object> matchInfoMap;
    private final String locale;
    private final SupportableMarket market;
    private final Listener listener;
    /**
     * Preformatted tag and match-info payload appended to every log line; it is built once in the
     * constructor rather than per click.
     */
    private final String oddInfo;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Ticket-side callbacks; isOddSelected alone decides whether a tap adds or removes, so it must
     * reflect the ticket's current contents.
     */
    public interface Listener {
        void onAddBet(OddsCommand.Add add);

        void onRemoveBet(OddsCommand.Remove remove);

        boolean isOddSelected(OddsCommand.IsSelected isSelected);
    }

    /**
     * locale and supportableMarket may be null: locale is only used to pick a LiveOdd's name, and
     * the market is passed as is into Add and Remove commands. The 500 handed to the debounced
     * base matches SINGLE_CLICK_STRIDE.
     */
    public OddClickHandler(String tag, Map<String, ? extends Object> matchInfoMap, String locale, SupportableMarket supportableMarket, Listener listener) {
        super(500L);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(matchInfoMap, "matchInfoMap");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast only drops the wildcard so the map can go into commands; the same map instance
        // is stored.
        this.matchInfoMap = (Map<String, Object>) matchInfoMap;
        this.locale = locale;
        this.market = supportableMarket;
        this.listener = listener;
        this.oddInfo = NetworkLogger.INSTANCE.formatPayload(tag, matchInfoMap);
    }

    /**
     * Writes one info line under the "OddButton" tag; the prefix tells taps ("ODDCLICK") from long
     * presses ("QUICKBET").
     */
    private final void logClick(String prefix, TicketKind ticketKind, Integer oddId, int info, double value, String oddName) {
        Logger2.Companion.logInfo("OddButton", prefix + "- odd: { oddId: " + oddId + ", oddName: " + oddName + ", oddValue: " + value + ", info: " + info + ", kind: " + ticketKind + " }, " + this.oddInfo);
    }

    /**
     * Toggles one tip on the ticket. The click is logged first, even when kind is null, but
     * without a ticket kind nothing else happens.
     */
    private final void performOddClick(View view, TicketKind kind, int tipId, int info, double value, String oddName) {
        logClick("ODDCLICK", kind, Integer.valueOf(tipId), info, value, oddName);
        if (kind != null) {
            boolean oddSelected = this.listener.isOddSelected(new OddsCommand.IsSelected(tipId, kind, false));
            // The selected state is set from the answer before the toggle, so it already shows the
            // result of the Add or Remove below; e.g. an unselected tip turns selected just before
            // onAddBet runs.
            view.setSelected(!oddSelected);
            if (oddSelected) {
                Analytics.INSTANCE.logEvent("jalvedor_remove_bet", null);
                this.listener.onRemoveBet(new OddsCommand.Remove(info, this.market, tipId, kind, false));
            } else {
                Analytics.INSTANCE.logEvent("jalvedor_add_bet", null);
                this.listener.onAddBet(new OddsCommand.Add(value, info, this.matchInfoMap, this.market, tipId, kind, false));
            }
        }
    }

    /**
     * Opens the quick-bet dialog for one tip; returns without doing anything when kind is null or
     * the view's context is not itself an AppCompatActivity.
     */
    private final void performOddLongClick(View view, TicketKind kind, int tipId, int info, double value, String oddName) {
        if (kind != null) {
            Context context = view.getContext();
            FragmentActivity activity = null;
            if (context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            }
            if (activity == null) {
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            Fragment fragment = supportFragmentManager.findFragmentByTag(QUICK_BET_PREFIX);
            // Analytics and the log fire on every long press that gets this far, even when the
            // dialog is already open.
            Analytics.INSTANCE.logEvent("ticket_quickBet", null);
            logClick("QUICKBET", kind, Integer.valueOf(tipId), info, value, oddName);
            // Only show the quick bet dialog when it is not already displayed
            if (fragment == null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
                // The fragment is added under the same tag the lookup above uses; changing either
                // string alone breaks the duplicate check.
                transaction.add(QuickBetFragment.factory.newInstance(kind, tipId, info, value, this.matchInfoMap), QUICK_BET_PREFIX);
                transaction.commit();
            }
        }
    }

    @Override

    public Koin getKoin() {
        // Uses KoinComponent's default implementation, so dependencies resolve from the global
        // Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Haptic feedback comes before the type check, so any view using this listener vibrates
        // even when nothing else happens.
        v.performHapticFeedback(0, 2);
        View view = v instanceof OddsButton ? (OddsButton) v : null;
        if (view == null) {
            // Returning true on every path marks the long press as consumed, so the view does not
            // also deliver a click.
            return true;
        }
        Object tag = view.getTag();
        // Odd and LiveOdd carry the same data under different getters, and a LiveOdd's name
        // depends on locale; other tag types or a null tip id are ignored.
        if (tag instanceof Odd) {
            Odd odd = (Odd) tag;
            Number tipId = odd.getTipId();
            if (tipId != null) {
                performOddLongClick(view, odd.getTicketKind(), tipId.intValue(), odd.getInfo(), odd.getValue(), odd.getNameOdds());
            }
        } else if (tag instanceof LiveOdd) {
            LiveOdd liveOdd = (LiveOdd) tag;
            Number tipId2 = liveOdd.getTipId();
            if (tipId2 != null) {
                performOddLongClick(view, liveOdd.getTicketKind(), tipId2.intValue(), liveOdd.getInfo(), liveOdd.getValue(), liveOdd.getName(this.locale));
            }
        }
        return true;
    }

    @Override
    public void onSingleClick(View view) {
        // Mirrors onLongClick's tag handling but toggles the tip instead; views that are not
        // OddsButton and tags without a tip id are ignored.
        OddsButton oddsButton = view instanceof OddsButton ? (OddsButton) view : null;
        if (oddsButton == null) {
            return;
        }
        Object tag = oddsButton.getTag();
        if (tag instanceof Odd) {
            Odd odd = (Odd) tag;
            Number tipId = odd.getTipId();
            if (tipId != null) {
                performOddClick(oddsButton, odd.getTicketKind(), tipId.intValue(), odd.getInfo(), odd.getValue(), odd.getNameOdds());
            }
        } else if (tag instanceof LiveOdd) {
            LiveOdd liveOdd = (LiveOdd) tag;
            Number tipId2 = liveOdd.getTipId();
            if (tipId2 != null) {
                performOddClick(oddsButton, liveOdd.getTicketKind(), tipId2.intValue(), liveOdd.getInfo(), liveOdd.getValue(), liveOdd.getName(this.locale));
            }
        }
    }
}
