/*
 * Lists live events with their odds in LiveMatchViewHolder rows, using a translations repository,
 * a fixed live locale and one listener for both row clicks and odd clicks. The item list starts
 * empty and setItems rejects null, so the other methods need no null checks. Before each row is
 * bound, sendPopularMarketsToTicket collects the popular markets of all current events. It hands
 * them to a supporting-odds rules object fetched from the Koin root scope.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import kotlin.collections.CollectionsKt;
import org.koin.core.component.KoinComponent;
import app.core.SupportCalculator;
import app.matches.holders.LiveMatchViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import app.prematch.SupportingOddsRules;
import melnotro.viewbinding.LiveOddsItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LiveMarketsAdapter extends RecyclerView.Adapter implements KoinComponent {
   public final String liveLocale;
   public final Listener listener;
   public final TranslationsRepository translationsRepository;
   public List<LiveEventTreeItem> items;

   /**
    * Adds a whole-row click callback to the odd-click callback the holder uses. The same object is
    * attached to the row view and passed to the holder.
    */
   public interface Listener extends LiveMatchViewHolder.LiveOddClickListener {
      void onLiveEventClick(View view);
   }

   public LiveMarketsAdapter(TranslationsRepository translationsRepository, String liveLocale, Listener listener) {
      super();
      Intrinsics.checkNotNullParameter(translationsRepository, "translationsRepository");
      Intrinsics.checkNotNullParameter(liveLocale, "liveLocale");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.translationsRepository = translationsRepository;
      this.liveLocale = liveLocale;
      this.listener = listener;
      this.items = CollectionsKt.emptyList();
   }

   public int getItemCount() {
      return this.items.size();
   }



   /**
    * Resolves the Koin container through KoinComponent's default implementation. It is used here
    * only to look up the supporting-odds helper.
    */
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }


   /**
    * Flattens the popular markets of every item into one list. For example, two events with 3
    * markets and null markets yield a list of 3, which then goes to disableSupportingOdds.
    */
   public final void sendPopularMarketsToTicket() {
      List markets = new ArrayList();
      Iterator iterator = this.items.iterator();

      List marketsToAdd;
      while(iterator.hasNext()) {
         LiveEventTreeItem item = (LiveEventTreeItem)iterator.next();
         List popularMarkets = item.getPopularMarkets();
         marketsToAdd = popularMarkets != null ? popularMarkets : CollectionsKt.emptyList();
         CollectionsKt.addAll((Collection)markets, (Iterable)marketsToAdd);
      }

      Koin koin = this.getKoin();
      // Looked up by the SupportCalculator class in the root scope and used through the
      // SupportingOddsRules interface, so the registered instance must implement that interface.
      SupportingOddsRules supportingOddsHelper = (SupportingOddsRules) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SupportCalculator.class), null, null);


      // Only the market list is supplied; the other two parameters take their declared defaults.
      SupportingOddsRules.DefaultImpls.disableSupportingOdds$default(supportingOddsHelper, markets, null, null, 6, null);
   }

   public final LiveEventTreeItem getItem(int position) {
      // Throws if the position is outside the current list; the list itself is never null.
      LiveEventTreeItem rv = this.items.get(position);
      return rv;
   }

   public void bindItem(LiveMatchViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The markets of all items, not just this row's, are sent on every bind, so this work grows
      // with the list size.
      this.sendPopularMarketsToTicket();
      holder.bind(this.getItem(position), this.liveLocale);
   }

   public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");

      LiveOddsItemBinding binding = LiveOddsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      final View root = binding.getRoot();
      final Listener clickListener = this.listener;
      root.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            clickListener.onLiveEventClick(v);
         }
      });
      return new LiveMatchViewHolder(binding, this.translationsRepository, this.listener);
   }

   public final void setItems(List value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.items = value;
      this.notifyDataSetChanged();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((LiveMatchViewHolder) holder, position);
   }

}
