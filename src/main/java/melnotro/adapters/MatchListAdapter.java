/*
 * Shows prematch matches grouped by competition as one flat list of TypedItem rows. Each
 * competition has a header row (type 3); when the group is expanded, an optional comment row (type
 * 1) and one row per match (type 2) follow it. updateData rebuilds the rows from (info map,
 * competition) pairs, and expandedGroups keeps the expanded competition ids for each filter id.
 * Header clicks call toggleGroup, which inserts or removes the group's rows in place and reports
 * the changed range. Match clicks report the row's competition and match, and addAllToTicket sends
 * the matches of the rows currently shown to the supporting-odds helper.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.analytics.Analytics;

import fortuna.core.ticket.data.TicketKind;
import fortuna.feature.prematch.model.matches.CompMatchesItem;
import fortuna.feature.prematch.model.matches.MatchItem;

import kotlin.collections.CollectionsKt;
import app.core.SupportCalculator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import melnotro.prematch.MatchRowHolder;
import melnotro.notes.NoteRowHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public final class MatchListAdapter extends RecyclerView.Adapter {
   public static final Companion Companion = new Companion(null);
   public static final int $stable = 8;
   /**
    * Shared by every match row; it maps the clicked view back to its adapter position through
    * recyclerView.
    */
   public final View.OnClickListener matchClickListener;
   public final MatchClickListener listener;
   public final SupportCalculator supportingOddsHelper;
   /**
    * Shared by every header row; it toggles the group at the clicked position.
    */
   public final View.OnClickListener toggleClickListener;
   public final TranslationsRepository translations;

   /**
    * May be null. Then clicks cannot be mapped to positions and are ignored, and the view pool
    * limits are not set.
    */
   public final RecyclerView recyclerView;
   /**
    * The key into expandedGroups that selects which set of expanded competition ids applies.
    */
   public String filterId;
   /**
    * The flat row list. Its order must match what RecyclerView was last notified of, because
    * toggleGroup edits it by index.
    */
   public List<TypedItem> items;
   /**
    * Maps a filter id to the ids of competitions shown expanded under that filter. updateData
    * stores the caller's map directly, so later toggles change that same map.
    */
   public HashMap<String, Set<String>> expandedGroups;

   public interface MatchClickListener extends MatchRowHolder.Listener {
      void onMatchClick(CompMatchesItem competition, MatchItem match);
   }

   public MatchListAdapter(RecyclerView recyclerView, String filterId,
                           MatchClickListener listener, TranslationsRepository translations, SupportCalculator supportingOddsHelper) {
      super();
      Intrinsics.checkNotNullParameter(filterId, "filterId");
      Intrinsics.checkNotNullParameter(listener, "listener");
      Intrinsics.checkNotNullParameter(translations, "translations");
      Intrinsics.checkNotNullParameter(supportingOddsHelper, "supportingOddsHelper");

      this.recyclerView = recyclerView;
      this.filterId = filterId;
      this.listener = listener;
      this.translations = translations;
      this.supportingOddsHelper = supportingOddsHelper;
      this.items = new ArrayList();
      this.expandedGroups = new HashMap();
      // The lambdas capture this, so the static handlers receive the adapter as their first
      // argument.
      this.toggleClickListener = (view) -> onToggleClick(this, view);

      this.matchClickListener = (view) -> onMatchClick(this, view);

      RecyclerView.RecycledViewPool rpp;
      if (recyclerView != null) {
         rpp = recyclerView.getRecycledViewPool();
      } else {
         rpp = null;
      }

      if (rpp != null) {
         // Keeps up to 4 spare match rows (type 2) and 2 spare header rows (type 3) for reuse.
         rpp.setMaxRecycledViews(2, 4);
      }

      if (rpp != null) {
         rpp.setMaxRecycledViews(3, 2);
      }

      // Starts with no competitions. The row list is empty, so this ends in notifyDataSetChanged
      // on an empty list.
      this.updateData(this.filterId, (List)null, new HashMap());
   }

   /**
    * A header click does nothing if its position cannot be resolved, either because there is no
    * recycler view or because the position is -1 (no position).
    */
   public static final void onToggleClick(MatchListAdapter adapter, View it) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      RecyclerView recyclerView = adapter.recyclerView;
      Integer childPosition;
      if (recyclerView != null) {
         childPosition = recyclerView.getChildAdapterPosition(it);
      } else {
         childPosition = null;
      }

      Integer position = childPosition;
      if (position != null && position != -1) {
         adapter.toggleGroup(position);
      }

   }

   /**
    * Reads the row at the clicked position and reports its competition and match; the match is
    * null if the row is not a match row.
    */
   public static final void onMatchClick(MatchListAdapter adapter, View it) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      RecyclerView recyclerView = adapter.recyclerView;
      Integer childPosition;
      if (recyclerView != null) {
         childPosition = recyclerView.getChildAdapterPosition(it);
      } else {
         childPosition = null;
      }

      Integer position = childPosition;
      if (position != null && position != -1) {
         TypedItem item = adapter.items.get(position);
         adapter.listener.onMatchClick(item.getCompMatchesItem(), item.getMatchItem());
      }

   }

   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Positions past the end map to 0, a type no real row uses. onBindViewHolder relies on this to
    * spot the last row.
    */
   public int getItemViewType(int position) {
      TypedItem item = CollectionsKt.getOrNull(this.items, position);
      Integer type;
      if (item != null) {
         type = item.getType();
      } else {
         type = null;
      }

      return type != null ? type : 0;
   }


   /**
    * Competitions with no matches are skipped entirely, header included. The header's count covers
    * matches only, not the comment row.
    */
   public final void addCompetition(CompMatchesItem competition, HashMap<String, Object> competitionInfo, HashMap gr, String fltr) {
      List matchItems = this.buildMatchItems(competition, competitionInfo);
      if (!((Collection)matchItems).isEmpty()) {
         TypedItem commentItem = new TypedItem(3, competition, (MatchItem)null, matchItems.size(), competitionInfo);
         commentItem.setItemsNumber(matchItems.size());

         this.items.add(commentItem);
         Set expandedIds = (Set)gr.get(fltr);
         // The expanded state comes from the map argument under the given filter key, not from the
         // fields.
         boolean isExpanded = expandedIds != null && CollectionsKt.contains((Iterable)expandedIds, competition.getCompetitionid());

         // expanded
         if (isExpanded) {
            CharSequence comment = competition.getComment();
            boolean commentEmpty;
            if (comment != null && comment.length() != 0) {
               commentEmpty = false;
            } else {
               commentEmpty = true;
            }

            // The comment row goes between the header and the matches only when the comment is
            // non-null and non-empty.
            if (commentEmpty ^ true) {
               this.items.add(this.createCommentItem(competition));
            }

            this.items.addAll((Collection)matchItems);
         }
      }

   }

   /**
    * A comment row counts as one row and carries no info map.
    */
   public final TypedItem createCommentItem(CompMatchesItem comp) {
      return new TypedItem(1, comp, (MatchItem)null, 1, (HashMap)null);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TypedItem item = CollectionsKt.getOrNull(this.items, position);
      Integer type = item != null ? item.getType() : null;
      // Dispatches by row type: 3 is a header, 1 a comment, 2 a match. A match row without a match
      // or an info map is left unbound.
      if (type == null || type != 3) {
         if (type == null || type != 1) {
            if (type != null && type == 2 && item.getMatchItem() != null && item.getCompetitionInfo() != null) {
               // All rows of one competition share this info map, so each bind overwrites the same
               // two keys with the same values.
               item.getCompetitionInfo().put("competitionId", item.getCompMatchesItem().getCompetitionid());
               item.getCompetitionInfo().put("competitionName", item.getCompMatchesItem().getNameCompetition());
               // A match counts as last in its group when the next row is a header or there is no
               // next row.
               int nextType = getItemViewType(position + 1);
               // For example, with rows [header, match, match, header], binding position 2 sees
               // type 3 next, so that match is last. Binding the final row looks past the end,
               // gets 0, and is also last.
               boolean isLast = nextType == 3 || nextType == 0;

               ((MatchRowHolder) holder).bindMatch(
                      item.getMatchItem()
                      , TicketKind.MAIN
                      , item.getCompetitionInfo()
                      , isLast
               );
            }
         } else {
            ((NoteRowHolder)holder).bind(item.getCompMatchesItem().getComment(), false);
         }
      } else {
         // The header shows whether its id is in the current filter's expanded set, plus the
         // group's match count.
         Set expandedIds = (Set)this.expandedGroups.get(this.filterId);
         ((MatchRowHolder)holder).bindHeader(item.getCompMatchesItem(), expandedIds != null ? CollectionsKt.contains((Iterable)expandedIds, item.getCompMatchesItem().getCompetitionid()) : false,  item.getItemsNumber());
      }

   }

   /**
    * Any type other than 1 or 3, including 0, gets a match row wired to the match click listener.
    */
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

      Intrinsics.checkNotNullParameter(parent, "parent");
      // view types: 1 comment, 2 match, 3 competition header
      RecyclerView.ViewHolder GGG;
      if (type == 1) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         GGG = new NoteRowHolder(view);
      } else if (type == 3) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_h1, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         view.setOnClickListener(this.toggleClickListener);
         GGG = MatchRowHolder.Companion.createHeaderHolder(view, translations, listener);
      } else {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_match, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         view.setOnClickListener(this.matchClickListener);
         GGG = MatchRowHolder.Companion.createMatchHolder(view, translations, listener);
      }

      return GGG;
   }

   /**
    * Builds one type-2 row per match, and all of them share the competition and its info map. A
    * null match list gives no rows. The list is presized to the match count, or to 10 if the size
    * is unknown.
    */
   public final List buildMatchItems(CompMatchesItem comp, HashMap<String, Object> competitionInfo) {
      List matchItems;
      List matches = comp.getMatches();
      if (matches != null) {
         Iterable matchIterable = (Iterable)matches;

         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(matchIterable, 10)));

         for(Object element : matchIterable) {
            MatchItem match = (MatchItem)element;
            Object typedItem = (Object)(new TypedItem(2, comp, match, 1, competitionInfo));
            destination.add(typedItem);
         }

         matchItems = (List)destination;
      } else {
         matchItems = CollectionsKt.emptyList();
      }

      return matchItems;
   }

   public final HashMap<String, Set<String>> getExpandedGroups() {
      return this.expandedGroups;
   }

   /**
    * Always builds a fresh row list. If no competitions are given and old rows existed, only the
    * removal of the old range is reported. Otherwise every pair goes through addCompetition and
    * the whole list is redrawn.
    */
   public final void updateData(String filterId, List<? extends Pair<? extends HashMap<String, ?>, CompMatchesItem>> competitions, HashMap<String, Set<String>> expandedGroupsId) {

      Intrinsics.checkNotNullParameter(filterId, "filterId");
      Intrinsics.checkNotNullParameter(expandedGroupsId, "expandedGroupsId");

      this.filterId = filterId;
      this.expandedGroups = expandedGroupsId;
      List oldItems = this.items;
      // The old list is kept in oldItems so that its size can be reported as removed.
      this.items = (List)(new ArrayList());
      boolean competitionsEmpty;
      if (competitions != null) {
         competitionsEmpty = ((Collection)competitions).isEmpty();
      } else {
         competitionsEmpty = true;
      }

      if (competitionsEmpty) {
         Collection oldCollection = (Collection)oldItems;
         if (!(oldCollection == null || oldCollection.isEmpty())) {
            this.notifyItemRangeRemoved(0, oldItems.size());
            return;
         }
      }

      if (competitions != null) {
         Iterator iterator = competitions.iterator();

         while(iterator.hasNext()) {
            Pair com = (Pair)iterator.next();
            HashMap comInfo = (HashMap)com.getFirst();
            // Each pair holds the competition info map first and the competition second.
            this.addCompetition((CompMatchesItem)com.getSecond(), comInfo, expandedGroupsId, filterId);
         }
      }

      this.notifyDataSetChanged();

   }

   /**
    * Only header rows toggle; any other position does nothing. The group's current expanded state
    * decides whether it collapses or expands.
    */
   public final void toggleGroup(int position) {
      TypedItem item = this.items.get(position);
      if (item.getType() == 3) {
         CompMatchesItem comp = item.getCompMatchesItem();
         HashMap<String, Object> competitionInfo = item.getCompetitionInfo();

         Set expandedId = this.expandedGroups.get(this.filterId);

         boolean isExpanded;
         if (expandedId != null && CollectionsKt.contains((Iterable)expandedId, comp.getCompetitionid())) {
            isExpanded = true;
         } else {
            isExpanded = false;
         }

         Object sportId;
         if (competitionInfo != null) {
            sportId = competitionInfo.get("sportId");
         } else {
            sportId = null;
         }

         Object sportName;
         if (competitionInfo != null) {
            sportName = competitionInfo.get("sportName");
         } else {
            sportName = null;
         }

         // Logs the state before the toggle, so true means the group is being collapsed.
         Analytics.INSTANCE.logPrematchGroupCollapsing(
                 sportId instanceof String ? (String)sportId : null,
                 sportName instanceof String ? (String)sportName : null,
                   comp.getCompetitionid(),
                   comp.getNameCompetition(),
                   isExpanded
         );

         if (isExpanded) {
            expandedId = (Set)this.expandedGroups.get(this.filterId);
            if (expandedId != null) {
               Collection expandedCollection = (Collection)expandedId;
               String competitionId = comp.getCompetitionid();
               TypeIntrinsics.asMutableCollection(expandedCollection).remove(competitionId);
            }

            // The rows to drop are the match count stored on the header plus one if the
            // competition has a comment. For example, a header at position 4 with 3 matches and a
            // comment gives 4 rows, so indices 8 down to 5 are removed.
            int itemCount = item.getItemsNumber() + (comp.hasComment() ? 1 : 0);

            // Removes from the highest index down, so the indices still to be removed do not
            // shift.
            for(int i = position + itemCount; i >= position + 1; --i) {
               this.items.remove(i);
            }

            // Redraws the header to show its new state, then reports the removed range just after
            // it.
            this.notifyItemChanged(position);
            this.notifyItemRangeRemoved(position + 1, itemCount);
         } else {
            Set<String> expandedSet = this.expandedGroups.get(this.filterId);
            // The first expansion under this filter creates the set, and the put below stores it
            // in the map.
            if (expandedSet == null) {
               expandedSet = new HashSet();
            }

            Iterable matchItems;
            String competitionId = comp.getCompetitionid();
            if (competitionId != null) {
               Collection expandedCollection = (Collection)expandedSet;
               expandedCollection.add(competitionId);
            }

            this.expandedGroups.put(this.filterId, expandedSet);
            List newItems = new ArrayList();
            if (comp.hasComment()) {
               TypedItem commentItem = this.createCommentItem(comp);

               newItems.add(commentItem);
            }

            matchItems = (Iterable)this.buildMatchItems(comp, competitionInfo);

            Iterator iterator = matchItems.iterator();

            while(iterator.hasNext()) {
               TypedItem matchItem = (TypedItem)iterator.next();
               newItems.add(matchItem);
            }

            // New rows go right after the header. For example, a header at 4 with a comment and 3
            // matches gets 4 rows inserted at positions 5 to 8.
            this.items.addAll(position + 1, (Collection)newItems);
            this.notifyItemChanged(position);
            this.notifyItemRangeInserted(position + 1, newItems.size());
         }
      }

   }

   /**
    * Only rows currently in the list count, so matches in collapsed groups are left out. Header
    * and comment rows have no match and are skipped.
    */
   public final void addAllToTicket() {
      List matchItems = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         MatchItem it = ((TypedItem)element).getMatchItem();
         if (it != null) {
            matchItems.add(it);
         }
      }

      // Hands the collected matches to the helper for the main ticket, with a null second
      // argument.
      this.supportingOddsHelper.disableSupportingOdds(matchItems, null, TicketKind.MAIN);
   }

   /**
    * One row of the flat list: type 1 is a comment, 2 a match, 3 a header. Every row holds its
    * competition, and only match rows hold a match.
    */
   public static final class TypedItem {
      public final int type;
      public final CompMatchesItem compMatchesItem;
      public final MatchItem matchItem;
      /**
       * The match count for header rows, and 1 for comment and match rows. toggleGroup uses it to
       * work out how many rows a collapse removes.
       */
      public int itemsNumber;

      /** of type<String, Object> **/
      public final HashMap competitionInfo;

      /**
       * compMatchesItem must be non-null; competitionInfo may be null, as it is on comment rows.
       * Analytics reads sportId and sportName from that map, and binding writes competitionId and
       * competitionName into it.
       */
      public TypedItem(int type, CompMatchesItem compMatchesItem, MatchItem matchItem, int itemsNumber, HashMap competitionInfo) {
         super();
         Intrinsics.checkNotNullParameter(compMatchesItem, "compMatchesItem");
         this.type = type;
         this.compMatchesItem = compMatchesItem;
         this.matchItem = matchItem;
         this.itemsNumber = itemsNumber;
         this.competitionInfo = competitionInfo;
      }

      public final CompMatchesItem getCompMatchesItem() {
         return this.compMatchesItem;
      }

      public final HashMap getCompetitionInfo() {
         return this.competitionInfo;
      }

      public final int getItemsNumber() {
         return this.itemsNumber;
      }

      public final MatchItem getMatchItem() {
         return this.matchItem;
      }

      public final int getType() {
         return this.type;
      }

      /**
       * Two rows are equal only when all five fields match.
       */
      public boolean equals(Object other) {
         boolean result = false;
         boolean equal;
         if (this == other) {
            result = true;
            equal = result;
         } else if (!(other instanceof MatchListAdapter.TypedItem)) {
            equal = result;
         } else {
            MatchListAdapter.TypedItem otherItem = (MatchListAdapter.TypedItem)other;
            if (this.type != otherItem.type) {
               equal = result;
            } else if (!Intrinsics.areEqual(this.compMatchesItem, otherItem.compMatchesItem)) {
               equal = result;
            } else if (!Intrinsics.areEqual(this.matchItem, otherItem.matchItem)) {
               equal = result;
            } else if (this.itemsNumber != otherItem.itemsNumber) {
               equal = result;
            } else if (!Intrinsics.areEqual(this.competitionInfo, otherItem.competitionInfo)) {
               equal = result;
            } else {
               equal = true;
            }
         }

         return equal;
      }

      public final void setItemsNumber(int itemsNumber) {
         this.itemsNumber = itemsNumber;
      }

      public int hashCode() {
         int result = Integer.hashCode(this.type);
         int compHash = this.compMatchesItem.hashCode();
         MatchItem match = this.matchItem;
         int matchHash = match == null ? 0 : match.hashCode();
         // Combines the fields in order (type, competition, match, count, then info), multiplying
         // by 31 at each step. A null match or info map counts as 0.
         result = ((result * 31 + compHash) * 31 + matchHash) * 31 + Integer.hashCode(this.itemsNumber);
         HashMap info = this.competitionInfo;
         int infoHash;
         if (info == null) {
            infoHash = 0;
         } else {
            infoHash = info.hashCode();
         }

         return result * 31 + infoHash;
      }

      public String toString() {
         return "TypedItem(type=" + this.type + ", compMatchesItem=" + this.compMatchesItem + ", matchItem=" + this.matchItem + ", itemsNumber=" + this.itemsNumber + ", competitionInfo=" + this.competitionInfo + ")";
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
