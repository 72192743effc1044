/*
 * Keeps one sport's live events as an overview page, in a private list sorted by the comparator
 * given at construction. insertOrUpdate either replaces the event with the same id, carrying odds
 * state over from its old markets, or appends a new event, and then re-sorts the list. insertEvent
 * and updateEvent notify the listener afterwards. createSnapshot and getScrollOffset apply the
 * optional competition filter to the sorted list before they build or count rows. insertOrUpdate,
 * removeEvent, createSnapshot and getScrollOffset synchronize on the page.
 */
package cz.pelvalin.fortuna.model.live.overview;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.LiveSportData;

import fortuna.core.odds.data.Market;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.list.AsyncListDiffer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


public final class SportPage extends OverviewPage implements Comparable<SportPage> {

   /**
    * Source of the page id, name and order; getCompetitions reads its event list directly instead
    * of liveEvents.
    */
   private final LiveSportData data;
   private final Comparator<cz.pelvalin.fortuna.model.live.LiveEventTreeItem> comparator;
   /**
    * Used for the page name and by getCompetitions; snapshot and scroll methods take their own
    * locale.
    */
   private final String locale;
   /**
    * Competition name to show, or null for all events; matched exactly against each event's
    * competition name in the caller's locale.
    */
   private String filter;
   /**
    * Mutable copy owned by this page and kept in comparator order; getLiveEvents returns this same
    * list.
    */
   private final List<LiveEventTreeItem> liveEvents;
   private final int order;

   /**
    * Result of replacing an existing event: the given sport id plus a copy of the sorted list
    * taken right after the replacement.
    */
   public static final class CallbackLiveEvents {
      private final String sportId;
      private final List<LiveEventTreeItem> eventList;

      public CallbackLiveEvents(String sportId, List<cz.pelvalin.fortuna.model.live.LiveEventTreeItem> eventList) {
         this.sportId = sportId;
         this.eventList = eventList;
      }

      public final List<cz.pelvalin.fortuna.model.live.LiveEventTreeItem> getEventList() {
         return this.eventList;
      }

      public final String getSportId() {
         return this.sportId;
      }

      public static final int $stable = 8;
   }

   public SportPage(LiveSportData data, Comparator<LiveEventTreeItem> comparator, String locale, String filter) {
      super(data.getId(), data.getName(Objects.requireNonNull(locale)));
      this.data = data;
      this.comparator = comparator;
      this.locale = locale;
      this.filter = filter;
      List<cz.pelvalin.fortuna.model.live.LiveEventTreeItem> liveEvents = CollectionsKt.toMutableList((Collection)this.data.getLiveEvents());
      this.liveEvents = liveEvents;
      this.order = data.getOrder();
      Collections.sort(this.liveEvents, this.comparator);
   }

   // Bit 8 of the mask selects the default (no) filter.
   public /* synthetic */ SportPage(LiveSportData data, Comparator comparator, String locale, String filter, int mask, DefaultConstructorMarker marker) {
      this(data, comparator, locale, (mask & 8) != 0 ? null : filter);
   }

   public int compareTo(SportPage other) {
      // Pages sort in ascending order; orders 3 and 5 give -2, so this page comes first.
      return this.order - other.order;
   }

   public final String getFilter() {
      return this.filter;
   }

   public final List<LiveEventTreeItem> getLiveEvents() {
      return this.liveEvents;
   }

   public final void setFilter(String filter) {
      this.filter = filter;
   }

   private final CallbackLiveEvents insertOrUpdate(String sportId, LiveEventTreeItem item) {
      synchronized (this) {
         // disableSupportingOdds runs on every current event and then on the incoming item, before
         // the id lookup.
         disableSupportingOdds(this.liveEvents);
         disableSupportingOdds(CollectionsKt.listOf(item));
         // -1 means no event with this id is on the page yet, which leads to the append branch.
         int eventIndex = OverviewPage.Companion.getEventIndex$app_storePlRelease(item.getId(), this.liveEvents);
         if (eventIndex != -1) {
            List<Market> popularMarkers = this.liveEvents.get(eventIndex).getPopularMarkets();
            List<Market> popularMarkers2 = item.getPopularMarkets();
            // Carry the previous odds state over to the matching markets of the update.
            if (ArraysKt.filterNotNull(new List[]{popularMarkers2, popularMarkers}).size() == 2) {
               Intrinsics.checkNotNull(popularMarkers2);

               for(Market market : popularMarkers2) {
                  Intrinsics.checkNotNull(popularMarkers);
                  // Linear search for the first old market with the same id; when none matches,
                  // found stays null and the new market keeps its own state.
                  Iterator iterator = ((Iterable)popularMarkers).iterator();

                  Object found;
                  while(true) {
                     if (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (!Intrinsics.areEqual(((Market) candidate).getId(), market.getId())) {
                           continue;
                        }

                        found = candidate;
                        break;
                     }

                     found = null;
                     break;
                  }

                  Market previous = (Market)(found);
                  if (previous != null) {
                     market.setupOddsState(previous.getOdds());
                  }
               }
            }

            // The new item takes the old item's slot, then the whole list is re-sorted because the
            // replacement may sort differently.
            this.liveEvents.set(eventIndex, item);
            Collections.sort(this.liveEvents, this.comparator);
            // The callback holds a copy of this page's list, so later inserts and removals do not
            // show through it.
            return new CallbackLiveEvents(sportId, new ArrayList<>(this.liveEvents));
         } else {
            this.liveEvents.add(item);
            Collections.sort(this.liveEvents, this.comparator);
            return null;
         }
      }
   }

   public List<AsyncListDiffer.DiffItem> createSnapshot(String locale) {
      synchronized (this) {
         ArrayList<AsyncListDiffer.DiffItem> list = new ArrayList<>();
         List<LiveEventTreeItem> listItems;
         // Without a filter the live list itself is read under the lock; otherwise only events
         // whose competition name in the given locale equals the filter are kept, in sorted order.
         if (this.filter == null) {
            listItems = this.liveEvents;
         } else {
            listItems = new ArrayList<>();
            for (LiveEventTreeItem listItem : this.liveEvents) {
               if (Intrinsics.areEqual(listItem.getCompetitionName(locale), this.filter)) {
                  listItems.add(listItem);
               }
            }
         }
         this.appendCompetitionsAndEventsSnapshots(list, listItems, locale);
         return list;
      }
   }

   public final List<String> getCompetitions() {
      // Reads the events of data, not liveEvents, so this page's inserts and removals do not
      // affect the result.
      Iterable<LiveEventTreeItem> events = (Iterable)this.data.getLiveEvents();
      Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));

      for(LiveEventTreeItem it : events) {
         String locale = this.locale;
         String competitionName;
         // A null locale or a missing competition name both become an empty string, so every event
         // adds one entry.
         if (locale == null || (competitionName = it.getCompetitionName(locale)) == null) {
            competitionName = "";
         }

         names.add(competitionName);
      }

      // distinct keeps first occurrences in order: names A, B, A give A, B.
      return CollectionsKt.distinct(names);
   }

   public final LiveEventTreeItem getEventTreeItem(String eventId) {
      int index = OverviewPage.Companion.getEventIndex$app_storePlRelease(eventId, this.liveEvents);
      return index != -1 ? this.liveEvents.get(index) : null;
   }

   public int getEventsCount() {
      return this.liveEvents.size();
   }

   public final synchronized int getScrollOffset(String competitionName, String locale) {
      List<LiveEventTreeItem> listItems;
      if (this.filter == null) {
         listItems = this.liveEvents;
      } else {
         listItems = new ArrayList<>();
         for (LiveEventTreeItem listItem : this.liveEvents) {
            if (Intrinsics.areEqual(listItem.getCompetitionName(locale), this.filter)) {
               listItems.add(listItem);
            }
         }
      }
      return this.getCompetitionOffset(listItems, competitionName, locale);
   }

   public void insertEvent(String sportId, LiveEventTreeItem item) {
      this.insertOrUpdate(sportId, item);
      // The callback from insertOrUpdate is dropped; the listener is notified after the lock is
      // released.
      this.notifyListener(false);
   }

   public void removeEvent(String sportId, String eventId) {
      synchronized (this) {
         int index = OverviewPage.Companion.getEventIndex$app_storePlRelease(eventId, this.liveEvents);
         if (index != -1) {
            this.liveEvents.remove(index);
            this.notifyListener(false);
         }

         Unit unit = Unit.INSTANCE;
      }

   }

   public CallbackLiveEvents updateEvent(String sportId, LiveEventTreeItem item) {
      // Unlike insertEvent, this returns the callback; it is null when the event was newly added.
      CallbackLiveEvents result = this.insertOrUpdate(sportId, item);
      this.notifyListener(false);
      return result;
   }

   // Counts the list rows (competition headers and events) before the header of the given competition.
   private final int getCompetitionOffset(List<cz.pelvalin.fortuna.model.live.LiveEventTreeItem> items, String competitionName, String locale) {
      // offset starts at -1 so the first header row is 0. For plain events A1, A2, B1: header A is
      // row 0, A1 is 1, A2 is 2, and header B is 3, which is returned for B. An unknown name gives
      // 0.
      LiveCompetitionHeader header = null;
      int offset = -1;

      for(LiveEventTreeItem listItem : items) {
         // A new header starts at the first event, when favorites end and a plain event follows,
         // or when a named header differs from the event's competition.
         if (header == null || header.getFavorite() && !listItem.isFavorite()
               || header.getName() != null && !Intrinsics.areEqual(header.getName(), listItem.getCompetitionName(locale))) {
            header = listItem.isFavorite() ? LiveCompetitionHeader.Companion.createFavorite() : LiveCompetitionHeader.Companion.createCompetition(listItem.getCompetitionName(locale));
            offset++;
         }

         if (Intrinsics.areEqual(header.getName(), competitionName)) {
            return offset;
         }

         offset++;
      }

      return 0;
   }

   public static final int $stable = 8;
}
