package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import app.matches.holders.LiveMatchViewHolder;
import melnotro.viewbinding.LiveOddsItemBinding;

import java.util.List;

/**
 * Live event rows with the odds of their popular market, for the home page's live and hot pick
 * lists. A row click is reported as a hot pick click in the hot pick list and as a live event click
 * elsewhere; odd taps go to the listener through each row's OddClickHandler.
 */
public final class HomepageLiveWithOddsAdapter extends RecyclerView.Adapter<LiveMatchViewHolder> {
   public final TranslationsRepository translations;
   public final String locale;
   public final Listener listener;
   public List<LiveEventTreeItem> items;

   public interface Listener extends LiveMatchViewHolder.LiveOddClickListener {
      void onLiveEventClick(View view);

      void onHotPickClick(View view);
   }

   public HomepageLiveWithOddsAdapter(TranslationsRepository translations, String locale, Listener listener) {
      this.translations = translations;
      this.locale = locale;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return items != null ? items.size() : 0;
   }

   public final LiveEventTreeItem getItem(int position) {
      return items.get(position);
   }

   public final void setItems(List<LiveEventTreeItem> items) {
      this.items = items;
      notifyDataSetChanged();
   }

   @Override
   public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LiveOddsItemBinding binding = LiveOddsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      boolean hotPicks = parent.getId() == R.id.recyclerView_hotPicks;
      binding.getRoot().setOnClickListener(v -> {
         if (hotPicks) {
            listener.onHotPickClick(v);
         } else {
            listener.onLiveEventClick(v);
         }
      });
      return new LiveMatchViewHolder(binding, translations, listener);
   }

   @Override
   public void onBindViewHolder(LiveMatchViewHolder holder, int position) {
      holder.bind(items.get(position), locale);
   }
}
