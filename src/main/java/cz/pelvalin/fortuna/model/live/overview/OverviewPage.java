/*
 * Base for live overview pages. It stores a type, a name and one optional change listener, and
 * leaves snapshot building and event counting, insertion, update and removal to subclasses. Around
 * those it groups ordered events under favorite or competition headers, hands popular markets to
 * supporting-odds rules fetched from Koin, and notifies the listener. setFavorite drives the
 * abstract remove and insert calls in that order. This object's monitor guards the listener and is
 * shared with subclasses that lock on this.
 */
package cz.pelvalin.fortuna.model.live.overview;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import fortuna.core.odds.data.Market;

import kotlin.collections.CollectionsKt;
import org.koin.core.component.KoinComponent;
import app.core.SupportCalculator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import kotlin.Unit;
import app.list.AsyncListDiffer;
import app.prematch.SupportingOddsRules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OverviewPage implements KoinComponent {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private final String type;
    private final String name;
    /**
     * Null until setListener is called; read and written only under this object's lock.
     */
    private ViewChangeListener listener;

    public OverviewPage(String type, String name) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.name = name;
    }

    public abstract List<AsyncListDiffer.DiffItem> createSnapshot(String locale);

    public abstract int getEventsCount();

    public abstract void insertEvent(String sportId, LiveEventTreeItem item);

    public abstract void removeEvent(String sportId, String eventId);

    public abstract SportPage.CallbackLiveEvents updateEvent(String sportId, LiveEventTreeItem item);

    /**
     * Groups events in the given order. A header is added for the first event, when moving from a
     * favorite header to a non-favorite event, or when the competition name differs from a
     * competition header's name, a null name included. A favorite event gets a favorite header; any
     * other event gets a competition header.
     */
    public void appendCompetitionsAndEventsSnapshots(List<AsyncListDiffer.DiffItem> snapshot, List<LiveEventTreeItem> eventList, String locale) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        Intrinsics.checkNotNullParameter(locale, "locale");
        LiveCompetitionHeader lastCompetitionHeader = null;

        for (Object o : eventList) {
            LiveEventTreeItem event = (LiveEventTreeItem) o;
            // A favorite event that follows a non-favorite header with the same competition name
            // gets no new header and sits under that competition header. Example: favorite X in A,
            // favorite Y in B, then Z and W in A give a favorite header, X, Y, a header A, Z, W.
            if (lastCompetitionHeader == null || (lastCompetitionHeader.getFavorite() && !event.isFavorite()) || (!lastCompetitionHeader.getFavorite() && !Intrinsics.areEqual(lastCompetitionHeader.getName(), event.getCompetitionName(locale)))) {
                if (event.isFavorite()) {
                    lastCompetitionHeader = LiveCompetitionHeader.Companion.createFavorite();
                } else {
                    lastCompetitionHeader = LiveCompetitionHeader.Companion.createCompetition(event.getCompetitionName(locale));
                }

                snapshot.add(lastCompetitionHeader);
            }

            snapshot.add(event.deepCopy());
        }

    }

    public final void disableSupportingOdds(List<LiveEventTreeItem> events) {
        // Gathers every popular market of every event into one list, treating a null event list as
        // empty and skipping events without markets.
        List odds = new ArrayList();
        Iterator iterator = (events == null ? CollectionsKt.emptyList() : events).iterator();

        while(true) {
            while(iterator.hasNext()) {
                LiveEventTreeItem event = (LiveEventTreeItem)iterator.next();
                List markets = event.getPopularMarkets();
                if (markets != null) {
                    Iterator marketIterator = markets.iterator();

                    while(marketIterator.hasNext()) {
                        Market market = (Market)marketIterator.next();
                        odds.add(market);
                    }
                }
            }

            // Resolves the object registered for SupportCalculator in Koin's root scope and uses
            // it as SupportingOddsRules; it is looked up and called even when the list is empty.
            SupportingOddsRules rules = (SupportingOddsRules)(this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SupportCalculator.class), null, null));
            // the last two arguments fall back to their default values (mask 6)
            SupportingOddsRules.DefaultImpls.disableSupportingOdds$default(rules, odds, null, null, 6, null);
            return;
        }
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default, which reads the global Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean hasListener() {
        synchronized(this){
            return this.listener != null;
        }
    }

    /**
     * Reads the listener under the lock but calls onChange after that block; returns Unit when a
     * listener ran and null when none was set.
     */
    public final Unit notifyListener(boolean removed) {
        Unit result;
        ViewChangeListener changeListener;
        synchronized (this) {
            changeListener = this.listener;
        }
        if (changeListener != null) {
            changeListener.onChange(removed);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Removes and then re-inserts, so the subclass insert path places the item again by its
     * updated favorite flag. In FilteredPage the item is appended and re-sorted, and an item the
     * filter rejects is not put back. The item passed in is itself mutated.
     */
    public final void setFavorite(boolean favorite, String groupId, LiveEventTreeItem item) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(item, "item");
        removeEvent(groupId, item.getId());
        item.setFavorite(favorite);
        insertEvent(groupId, item);
    }

    public final void setListener(ViewChangeListener listener) {
        synchronized (this) {
            // Passing null detaches the listener, after which notifications are skipped.
            this.listener = listener;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
        /**
         * Linear scan returning the first event whose id matches, or -1 for a null list or no
         * match.
         */
        public final int getEventIndex$app_storePlRelease(String eventId, List<LiveEventTreeItem> events){
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            if(events != null){
                int index = 0;
                for(Object obj : events){
                    if(index < 0){
                        CollectionsKt.throwIndexOverflow();
                    }
                    if(Intrinsics.areEqual(eventId, ((LiveEventTreeItem)obj).getId())){
                        return index;
                    }
                    index++;
                }
            }
            return -1;
        }
    }
}
