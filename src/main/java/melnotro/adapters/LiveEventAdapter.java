/*
 * Lists live events in a RecyclerView using LiveScoreViewHolder rows inflated from the betting
 * live item layout. setItems replaces the nullable list and redraws everything, and getItem and
 * getItemCount both treat a null list as empty. Each bind reads the current live locale from
 * ConfigurationManager, so a changed configuration shows up on the next bind without rebuilding
 * the adapter.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import fortuna.core.config.data.Configuration;

import app.matches.holders.LiveScoreViewHolder;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.BettingLiveItemBinding;

import java.util.List;

public final class LiveEventAdapter extends RecyclerView.Adapter {
   /**
    * Receives the clicked row's root view, not the item. Callers resolve the item themselves, for
    * example through getItem.
    */
   public final OnItemClickListener listener;
   public List<LiveEventTreeItem> items;

   public LiveEventAdapter(OnItemClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   public int getItemCount() {
      List currentItems = this.items;
      return currentItems != null ? currentItems.size() : 0;
   }

   public final LiveEventTreeItem getItem(int position) {
      List currentItems = this.items;
      // Returns null when no list has been set. A position outside a set list throws from
      // List.get.
      return currentItems != null ? (LiveEventTreeItem)currentItems.get(position) : null;
   }

   public void bindItem(LiveScoreViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "p0");
      LiveEventTreeItem item = this.getItem(position);
      Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
      // If no configuration is loaded yet, the holder gets a null locale.
      holder.bind(item, configuration != null ? configuration.getLiveLocale() : null);
   }

   public LiveScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "p0");

      BettingLiveItemBinding binding = BettingLiveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      final View root = binding.getRoot();
      final OnItemClickListener clickListener = this.listener;
      // Each row gets its own lambda, but every lambda forwards to the one shared listener.
      root.setOnClickListener(v -> {
         clickListener.onLiveEventClick(v);
      });

      return new LiveScoreViewHolder(binding);
   }

   public final void setItems(List items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((LiveScoreViewHolder) holder, position);
   }

   public interface OnItemClickListener {
      void onLiveEventClick(View view);
   }
}
