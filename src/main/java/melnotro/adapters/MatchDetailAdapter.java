/*
 * Lists match details as hot-pick rows backed by MatchDetailViewHolder, and binds each row against
 * the main ticket. setItems replaces the nullable list and redraws everything.
 * addAllMarketsToTicket is the bulk action: it gathers the markets of every listed match and
 * passes them, with the main ticket kind, to the injected SupportCalculator.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.ticket.data.TicketKind;

import kotlin.collections.CollectionsKt;
import app.core.SupportCalculator;
import app.matches.holders.MatchDetailViewHolder;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.HotpickItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MatchDetailAdapter extends RecyclerView.Adapter {
   public final ClickListener listener;
   public final SupportCalculator supportingOddsHelper;
   public final TranslationsRepository translations;
   public List<MatchDetailModel> items;

   /**
    * Row clicks go to onHotPickClick. The holder also receives this same object and uses its
    * inherited callbacks.
    */
   public interface ClickListener extends MatchDetailViewHolder.ClickListener {
      void onHotPickClick(View view);
   }

   public MatchDetailAdapter(TranslationsRepository translations, SupportCalculator supportingOddsHelper, ClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(translations, "translations");
      Intrinsics.checkNotNullParameter(supportingOddsHelper, "supportingOddsHelper");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.translations = translations;
      this.supportingOddsHelper = supportingOddsHelper;
      this.listener = listener;
   }

   public int getItemCount() {
      List list = this.items;
      return list != null ? list.size() : 0;
   }


   /**
    * Null items, or a match whose markets are null, contribute nothing, so the helper always gets
    * a non-null list, possibly empty. For example, matches with 2 markets and null markets give a
    * list of 2.
    */
   public final void addAllMarketsToTicket() {
      Iterable<MatchDetailModel> items = this.getItems();
      List updatedList = null;

      if (items != null) {
         updatedList = new ArrayList<>();

         Iterator iterator = items.iterator();

         // get a list of all markets from all matches
         while(iterator.hasNext()) {
            MatchDetailModel model = (MatchDetailModel)iterator.next();
            Iterable markets = model.getMarkets();
            if (markets == null) {
               markets = CollectionsKt.emptyList();
            }

            CollectionsKt.addAll((Collection)updatedList, markets);
         }
      }

      if (updatedList == null) {
         updatedList = CollectionsKt.emptyList();
      }

      // The second argument is passed as null, and the ticket kind is fixed to the main ticket,
      // matching bindItem.
      this.supportingOddsHelper.disableSupportingOdds(updatedList, null, TicketKind.MAIN);
   }

   public final List<MatchDetailModel> getItems() {
      return this.items;
   }

   public void bindItem(MatchDetailViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      List list = this.items;
      // Throws if no list has been set. getItemCount is 0 in that case, so RecyclerView does not
      // bind rows then.
      Intrinsics.checkNotNull(list);
      holder.bind((MatchDetailModel)list.get(position), TicketKind.MAIN);
   }

   public MatchDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "p0");
      HotpickItemBinding binding = HotpickItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");


      // A handler is created for each row, but each one delegates to the single shared listener
      // with the row's root view.
      binding.getRoot().setOnClickListener(it -> {
         this.listener.onHotPickClick(it);
      });


      // The holder gets the same listener, so both row clicks and holder callbacks reach one
      // object.
      return new MatchDetailViewHolder(binding, this.translations, this.listener);
   }

   public final void setItems(List items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((MatchDetailViewHolder) holder, position);
   }

}
