/*
 * Keeps a page's own filtered copies of live sports, applies incoming event and sport changes to
 * them, and flattens them into sport headers, competition headers and events for a list differ.
 * The constructor clones each sport through the filter and sorts each sport's events. Insert and
 * update merge an event into its sport and keep the odds state of markets it already had. The
 * model and the collapsed-sport set are guarded by this object's monitor, which is shared with
 * OverviewPage's listener, and changes that can alter the visible list end with notifyListener.
 */
package cz.pelvalin.fortuna.model.live.overview;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.LiveSportData;

import fortuna.core.odds.data.Market;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.list.AsyncListDiffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


public class FilteredPage extends OverviewPage {

    public static final int $stable = 8;
    
    /**
     * Sports stay in constructor order until insertSport re-sorts them. The list itself is new, so
     * adding or removing sports leaves the caller's list untouched.
     */
    private final List<LiveSportData> model;
    /**
     * Orders events inside each sport. It is applied in the constructor and after a new event is
     * appended, but not when an event is replaced in place, so an updated event keeps its old
     * position.
     */
    private final Comparator<LiveEventTreeItem> comparator;
    /**
     * May be null, meaning every event is accepted; otherwise rejected events are kept out at
     * construction, insertion and update.
     */
    private final LiveEventFilter filter;
    private final Set<String> collapsedSports;

    public FilteredPage(String type, String name, Set<String> collapsed, List<LiveSportData> data, Comparator<LiveEventTreeItem> comparator, LiveEventFilter filter) {
        super(type, name);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        this.comparator = comparator;
        this.filter = filter;

        // A mutable copy, so toggling a sport here does not change the caller's set.
        if (collapsed != null) {
            collapsedSports = CollectionsKt.toMutableSet(collapsed);
        } else {
            collapsedSports = new LinkedHashSet<>();
        }

        this.model = new ArrayList<>();
        for (LiveSportData sport : data) {
            model.add(sport.clone(this.filter));
        }
        sortSports();
    }

    /**
     * Linear scan by id; the first match wins, and -1 is returned when the id is absent.
     */
    private int getSportIndex(String sportId){
        int index = 0;
        for(Object obj : model){
            if(index < 0){
                CollectionsKt.throwIndexOverflow();
            }
            if(Intrinsics.areEqual(sportId, ((LiveSportData)obj).getId())){
                return index;
            }
            index++;
        }
        return -1;
    }

    private void insertOrUpdateEvent(LiveSportData sportData, LiveEventTreeItem item) {
        synchronized (this){
            // Passes the popular markets of the sport's current events and of the incoming item to
            // the supporting-odds rules before merging.
            disableSupportingOdds(sportData.getLiveEvents());
            disableSupportingOdds(CollectionsKt.listOf(item));

            int index = Companion.getEventIndex$app_storePlRelease(item.getId(), sportData.getLiveEvents());
            if(index != -1){
                List<Market> oldMarkets = sportData.getLiveEvents().get(index).getPopularMarkets();
                List<Market> newMarkets = item.getPopularMarkets();
                // A size of 2 means both the new and the old market lists are non-null; if either
                // is missing, no odds state is carried over.
                List allMarkets = ArraysKt.filterNotNull(new List[]{newMarkets, oldMarkets});
                if(allMarkets.size() == 2){
                    /* both market lists are non-null here */
                    Intrinsics.checkNotNull(newMarkets);
                    for (Market newMarket : newMarkets) {
                        Market existingMarket = null;
                        Intrinsics.checkNotNull(oldMarkets);
                        Iterator iterator = oldMarkets.iterator();

                        Object candidate;
                        // Finds the first old market with the new market's id, or null when none
                        // matches.
                        while(true) {
                            if (iterator.hasNext()) {
                                candidate = iterator.next();
                                if (!Intrinsics.areEqual(((Market)candidate).getId(), newMarket.getId())) {
                                    continue;
                                }
                            } else {
                                candidate = null;
                            }

                            existingMarket = (Market)candidate;
                            break;
                        }

                        // Example: old markets A and B, new markets B and C. Only B takes over the
                        // old B odds; C is left as received, and A goes away with the old item.
                        if(existingMarket != null){
                            newMarket.setupOddsState(existingMarket.getOdds());
                        }
                    }
                }
                sportData.getLiveEvents().set(index, item);
            } else {
                sportData.getLiveEvents().add(item);
                Collections.sort(sportData.getLiveEvents(), this.comparator);
            }
        }
    }

    private void sortSports(){
        for(LiveSportData sport : model){
            Collections.sort(sport.getLiveEvents(), comparator);
        }
    }

    @Override
    public List<AsyncListDiffer.DiffItem> createSnapshot(String locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        List<AsyncListDiffer.DiffItem> items = new ArrayList<AsyncListDiffer.DiffItem>();
        synchronized (this){
            if(!model.isEmpty()){
                for (LiveSportData sport : model) {
                    // Sports with no events are skipped entirely, header included. Example:
                    // football with 3 expanded events, tennis with 0 and hockey with 2 collapsed
                    // give the football header with its competitions and events, then the hockey
                    // header alone.
                    if (sport.getEventsCount() > 0) {
                        boolean collapsed = collapsedSports.contains(sport.getId());
                        items.add(new LiveSportHeader(sport.getId(), sport.getName(locale), collapsed));
                        if (!collapsed) {
                            appendCompetitionsAndEventsSnapshots(items, sport.getLiveEvents(), locale);
                        }
                    }
                }
            }
        }
        return items;
    }

    public final void expandOrCollapse(String sportId){
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        synchronized(this){
            if(collapsedSports.contains(sportId)){
                collapsedSports.remove(sportId);
            } else {
                collapsedSports.add(sportId);
            }
            // Passes true whether the sport was just collapsed or expanded; the listener runs
            // while this lock is still held.
            notifyListener(true);
        }
    }

    public final Set<String> getCollapsed() {
        // Returns the live set, not a copy; changes made through it skip the lock and do not
        // notify.
        return this.collapsedSports;
    }

    @Override
    public int getEventsCount() {
        int count = 0;
        synchronized(this){
            Iterator iterator = model.iterator();
            while(iterator.hasNext()) {
                LiveSportData item = (LiveSportData)iterator.next();
                count = count + item.getEventsCount();
            }
        }
        return count;
    }

    public final List<LiveSportData> getModel() {
        return this.model;
    }

    @Override
    public synchronized void insertEvent(String sportId, LiveEventTreeItem item) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(item, "item");
        // A rejected item is dropped, and an unknown sport id is ignored rather than creating the
        // sport.
        if (this.filter == null || this.filter.valid(item)) {
            int sportIndex = getSportIndex(sportId);
            if(sportIndex != -1){
                LiveSportData sport = model.get(sportIndex);
                insertOrUpdateEvent(sport, item);
                // Changes inside a collapsed sport are not shown, so the listener is not called.
                if(!collapsedSports.contains(sportId)){
                    notifyListener(false);
                }
            }
        }
    }

    public final void insertSport$app_storePlRelease(LiveSportData sportData){
        Intrinsics.checkNotNullParameter(sportData, "sportData");
        synchronized(this){
            // Ids already present are ignored; the new clone's events are not sorted by the
            // comparator here, unlike in the constructor.
            if(getSportIndex(sportData.getId()) == -1){
                model.add(sportData.clone(filter));
                // Orders sports by LiveSportData's own comparable ordering, not by the event
                // comparator.
                CollectionsKt.sort(model);
                notifyListener(false);
            }
        }
    }

    @Override
    public void removeEvent(String sportId, String eventId) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        synchronized (this){
            int sportIndex = getSportIndex(sportId);
            if(sportIndex != -1){
                int eventIndex = Companion.getEventIndex$app_storePlRelease(eventId, model.get(sportIndex).getLiveEvents());
                if(eventIndex != -1){
                    model.get(sportIndex).getLiveEvents().remove(eventIndex);
                }
                // Notifies even when the event id was not found, as long as the sport exists and
                // is expanded.
                if(!collapsedSports.contains(sportId)){
                    notifyListener(false);
                }
            }
        }
    }

    public final void removeSport$app_storePlRelease(String sportId){
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        synchronized (this){
            int sportIndex = getSportIndex(sportId);
            if(sportIndex != -1){
                model.remove(sportIndex);
                // Dropping the collapsed flag means a sport added again later starts expanded.
                collapsedSports.remove(sportId);
                notifyListener(false);
            }
        }
    }

    @Override
    public synchronized SportPage.CallbackLiveEvents updateEvent(String sportId, LiveEventTreeItem item) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(item, "item");
        // Same merge as insertEvent; an item the filter now rejects is ignored, which leaves any
        // earlier copy of the event in place.
        if (this.filter == null || this.filter.valid(item)) {
            int sportIndex = getSportIndex(sportId);
            if(sportIndex != -1){
                LiveSportData sport = model.get(sportIndex);
                insertOrUpdateEvent(sport, item);
                if(!collapsedSports.contains(sportId)){
                    notifyListener(false);
                }
            }
        }

        return null;
    }
}
